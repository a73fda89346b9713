/*
 * Empty subclass of the JPush IM CustomContent, adding no fields or methods.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import cn.jpush.im.android.api.content.CustomContent

class VideoCallSimpleMessage:CustomContent() {
}
