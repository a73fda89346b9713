/*
 * Binds conversations to rows. convert runs for each bound row and reads three sources: the
 * Conversation itself, the draft map the owning screen fills through putDraftToMap and
 * delDraftFromMap, and the stored chat-room count. Drafts live only in this adapter instance, so
 * they survive rebinding but not a new adapter. Neither draft method notifies the adapter, so the
 * caller must refresh a row before a changed draft shows. ancherStaticUserName is also set from
 * outside and read on every bind.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.ChatRoomInfo
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The conversation list of MessageFragment: one row per conversation with its picture, title,
 * latest message (or the unsent draft kept here by conversation id), time and unread count. The
 * system-notice row (a chat room) counts its unread messages in "CHAT_ROOM_MESSAGE_COUNT"; the row
 * of ancherStaticUserName is marked as the pinned anchor.
 */
class MessageAdapter(data: MutableList<Conversation>) :
        BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_conversation, data) {

    /**
     * Compared by equality with each UserInfo target's userName in convert; a change affects rows
     * only when they are bound again.
     */
    var ancherStaticUserName: String? = null

    private val draftMap = HashMap<String, String>()

    /**
     * A null or unknown id finds nothing and returns null.
     */
    fun getDraft(conversationId: String?): String? = draftMap[conversationId]

    /**
     * Replaces any earlier draft of the same conversation. An empty draft is stored, but convert
     * treats it as none and shows the latest message.
     */
    fun putDraftToMap(conversation: Conversation, draft: String) {
        draftMap[conversation.id] = draft
    }

    /**
     * A null conversation is ignored, and removing an id that has no draft does nothing.
     */
    fun delDraftFromMap(conversation: Conversation?) {
        if (conversation != null) {
            draftMap.remove(conversation.id)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Conversation) {
        val target = item.targetInfo
        val head = helper.getView<ImageView>(R.id.ivConversationHead)
        // Only user conversations load a picture, from the extra "headImg"; chat rooms and any
        // other target get the logo.
        if (target is UserInfo) {
            GlideApp.with(mContext).load(target.getExtra("headImg")).circleCrop()
                    .placeholder(R.drawable.header).error(R.drawable.header).into(head)
        } else {
            head.setImageResource(R.mipmap.logo2)
        }
        helper.setText(R.id.tvConversationName, if (target is ChatRoomInfo) target.name else item.title)

        val draft = draftMap[item.id]
        val latest = item.latestMessage
        // Order of precedence: a non-empty draft, then empty text when there is no message, then a
        // text message's own text, then the generic label for any other content.
        val content = when {
            !draft.isNullOrEmpty() -> mContext.getString(R.string.conversation_draft, draft)
            latest == null -> ""
            latest.content is TextContent -> (latest.content as TextContent).text
            else -> mContext.getString(R.string.conversation_other_message)
        }
        helper.setText(R.id.tvConversationContent, content)
        // A new formatter is built on each bind, and createTime is read as epoch milliseconds by
        // Date. For example, a message at 9:05 on 3 March shows "03-03 09:05".
        helper.setText(R.id.tvConversationTime,
                if (latest == null) "" else SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(latest.createTime)))

        // The cast expects the stored value to be an Int; 0 is used when nothing is saved.
        val unread = if (target is ChatRoomInfo) {
            SpUtil[mContext, "CHAT_ROOM_MESSAGE_COUNT", 0] as Int
        } else {
            item.unReadMsgCnt
        }
        // The flag of setGone means shown: the badge appears only for a count above zero, and the
        // pinned mark only on the user row whose userName equals ancherStaticUserName.
        helper.setText(R.id.tvConversationUnread, unread.toString())
                .setGone(R.id.tvConversationUnread, unread > 0)
                .setGone(R.id.tvConversationTop, target is UserInfo && target.userName == ancherStaticUserName)
    }
}
