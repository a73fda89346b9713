/*
 * An empty class whose instances carry no fields, only their type.
 */
package com.melrimex.chat.melrimex.entity

class AllMessagesReadEvent
