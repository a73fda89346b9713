/*
 * Shows a popup list of ChatRoomControl entries in a vertical RecyclerView, and a touch outside
 * the popup closes it. The constructor sets up the popup and then binds the list in initData, so
 * the content view from onCreateContentView must already exist when init runs. setList later swaps
 * the rows through the adapter.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.ui.adapter.ChatRoomControWaitingAdapter
import com.melrimex.chat.melrimex.view.MyRecyLview

import razerdp.basepopup.BasePopupWindow

class Chat_Wait_ToSpeakListDialog(context: Context, list: ArrayList<ChatRoomControl>) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Null until initData runs, and setList does nothing while it is null.
     */
    var chatRoomItemMessageAdapter: ChatRoomControWaitingAdapter? = null

    /**
     * Holds the constructor list that is handed to the adapter; setList does not reassign it.
     */
    var chatRoomControlList: ArrayList<ChatRoomControl> = list

    init {
        setAllowDismissWhenTouchOutside(true)
        setPopupWindowFullScreen(false)
        setPopupFadeEnable(true)
        setBackground(R.color.colorTranslucent)
        initData()
    }


    override fun onCreateContentView(): View {
        // The inflated layout must contain the chatList view that initData looks up.
        val view = createPopupById(R.layout.dialog_chat_waiting_to_speak_list_dialo)
        return view
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    private fun initView() {

    }

    private fun initData() {
        val context = context
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        val lview = findViewById<MyRecyLview>(R.id.chatList);
        lview.setLayoutManager(manager);
        chatRoomItemMessageAdapter = ChatRoomControWaitingAdapter(R.layout.dialog_chat_waiting_to_speak_list_item, chatRoomControlList);
        lview.setAdapter(chatRoomItemMessageAdapter);
    }




    fun setList (chatRoomControlList1: ArrayList<ChatRoomControl>) {
        chatRoomItemMessageAdapter?.replaceData(chatRoomControlList1);
    }
}
