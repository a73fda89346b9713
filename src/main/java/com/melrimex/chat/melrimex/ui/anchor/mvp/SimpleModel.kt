/*
 * Implements SimpleContract.Model with no members of its own.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

class SimpleModel : SimpleContract.Model {

}
