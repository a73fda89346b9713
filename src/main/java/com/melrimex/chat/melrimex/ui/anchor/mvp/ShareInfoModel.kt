/*
 * Implements the empty ShareInfo model contract and adds no members.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

class ShareInfoModel : ShareInfoContract.Model {

}
