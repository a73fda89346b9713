/*
 * Declares a class with no fields or members, so an instance carries nothing beyond its type.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

class ReadAllMessage
