/*
 * Lists the kinds an Event can carry in its type field.
 */
package com.melrimex.chat.melrimex.entity

enum class EventType {
    createConversation,
    deleteConversation,
    draft, //草稿
    addFriend;
}
