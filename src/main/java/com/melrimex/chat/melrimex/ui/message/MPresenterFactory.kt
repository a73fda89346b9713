/*
 * Function object that creates a new VideoCallPresenter each time it is invoked.
 */
package com.melrimex.chat.melrimex.ui.message

import com.melrimex.chat.melrimex.mvp.presenter.VideoCallPresenter

object MPresenterFactory: () -> VideoCallPresenter {
    override fun invoke(): VideoCallPresenter {
        return VideoCallPresenter()
    }
}
