/*
 * Groups empty model, presenter and view interfaces that add no members beyond the base MVP
 * interfaces they extend.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView

interface ShareInfoContract {
    interface Model : IBaseModel{

    }

    interface Presenter : IBasePresenter{

    }

    interface View : IBaseView{

    }
}
