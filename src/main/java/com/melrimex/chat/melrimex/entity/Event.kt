/*
 * Describes a conversation-level change with a kind, an optional conversation, draft text and
 * friend id. Callers chain Builder setters, each returning the same Builder, then call build.
 */
package com.melrimex.chat.melrimex.entity

import cn.jpush.im.android.api.model.Conversation

class Event(
        val type: EventType?,
        val conversation: Conversation?,
        val draft: String?,
        val friendId: Long?
) {

    /**
     * Returns an empty Builder, and nothing from this event is copied into it.
     */
    fun newBuilder(): Builder {
        return Event.Builder()
    }

    class Builder {
        private var type: EventType? = null
        private var conversation: Conversation? = null
        private var draft: String? = null
        /**
         * Defaults to 0, so a built event carries 0 rather than null when no friend id was set.
         */
        private var friendId: Long = 0

        fun setType(type: EventType): Builder {
            this.type = type
            return this
        }

        fun setConversation(conv: Conversation?): Builder {
            this.conversation = conv
            return this
        }

        fun setDraft(draft: String): Builder {
            this.draft = draft;
            return this
        }

        fun setFriendId(friendId: Long): Builder {
            this.friendId = friendId;
            return this
        }

        /**
         * type, conversation and draft stay null unless their setters were called.
         */
        fun build(): Event {
            return Event(type, conversation, draft, friendId)
        }
    }
}
