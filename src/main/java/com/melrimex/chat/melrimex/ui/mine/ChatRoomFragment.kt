/*
 * Shows a pull-to-refresh, paged list of chat rooms and opens a voice or video room screen when a
 * row is tapped. Loads start in lazyLoad, on swipe refresh, from the empty-state button, and when
 * scrolling stops at the end of the list. Each of these sends the shared page object to the
 * presenter, whose success callback fills totalList. Page 1 replaces the list and later pages
 * append to it. The page number only moves forward after a full page, so a short page is fetched
 * again and its rows are swapped for the new result.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentChatRoomBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtos
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.ui.adapter.ChatRoomAdapater
import com.melrimex.chat.melrimex.ui.anchor.mvp.ChatRoomContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.ChatRoomPresenter
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.view.MyRecyLview
import kotlinx.android.synthetic.main.fragment_chat_room.view.*

class ChatRoomFragment : BaseFragment<ChatRoomPresenter, FragmentChatRoomBinding>(), ChatRoomContract.View {
    var recommendAdapter: ChatRoomAdapater? = null

    // Holds the page number and page size as strings. Its page field is rewritten in place, so
    // every request passes this same object with whatever page is current.
    var page: ChatPage = ChatPage("1","10","")
    // Rows received so far, in display order; pendingRows counts back from its end.
    var totalList: ArrayList<ChatRoomDtosItem> = ArrayList()
    // Rows at the end of totalList that came from a short page, replaced when that page is fetched again.
    private var pendingRows = 0

    companion object {
        fun getInstance(title: String): ChatRoomFragment {
            val fragment = ChatRoomFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    // Handles one page of results; the refresh spinner is stopped first in every case.
    override fun getChatRoomListSuccess(any: ChatRoomDtos) {
        val rLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.rLayout)
        rLayout.isRefreshing = false
        // An empty result on a later page changes nothing, so the list, pendingRows and page
        // number stay as they were.
        if (any.chatRoomDtos.isNullOrEmpty()) {
            if (page.page=="1"){
                totalList.clear()
                recommendAdapter?.replaceData(totalList)
                showEmpty()
            }
        } else {
            mLayoutStatusView?.showContent()
            if (page.page=="1"){
                totalList.clear()
                totalList.addAll(any.chatRoomDtos)
                recommendAdapter?.replaceData(totalList)
            }else{
                // Drops the rows a short page added earlier, then appends the refetched page.
                // Example with rows 10: page 3 returned 4 rows, so pendingRows became 4 and the
                // page stayed 3. Refetching page 3 then gives 6 rows, so the 4 are removed, the 6
                // are added and pendingRows becomes 6.
                totalList.subList(totalList.size - pendingRows, totalList.size).clear()
                recommendAdapter?.notifyDataSetChanged()
                recommendAdapter?.addData(any.chatRoomDtos)
            }
            pendingRows = if (any.chatRoomDtos.size==page.rows.toInt()) 0 else any.chatRoomDtos.size
            // A full page means more may follow, so move on to the next one
            if (any.chatRoomDtos.size==page.rows.toInt()){
                page.page=(page.page.toInt()+1).toString()
            }
        }

    }

    private val gridLayoutManager: GridLayoutManager = GridLayoutManager(activity, 1)

    // Shows the empty state and routes its refresh button to onClick, which restarts from page 1.
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this, requireView().findViewById<Button>(R.id.refreshBT))
    }

    override fun createPresenter(): ChatRoomPresenter {
        return ChatRoomPresenter(this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mLayoutStatusView = requireView().findViewById(R.id.multipleStatusView)

        requireView().rLayout.setProgressViewOffset(true, 50, 200)
        requireView().rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme))
        requireView().rvList1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first visible position plus the number of attached child views equals
                    // the list size only when the last row is on screen. For example, first
                    // visible 5 with 5 children on a 10-row list triggers a load.
                    val totalItemCount: Int = requireView().rvList1.childCount
                    val size = totalList.size
                    // The cast holds because the GridLayoutManager set below is a subclass of
                    // LinearLayoutManager.
                    val lastVisibleItem: Int =
                            (requireView().rvList1.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() +
                                    totalItemCount
                    // Load the next page once the end of the list is reached
                    if (lastVisibleItem==size){
                        presenter?.getChatRoomList(page)
                    }

                }
            }
        })

        requireView().rvList1.layoutManager = gridLayoutManager;
        recommendAdapter = ChatRoomAdapater(R.layout.chat_room_item_more, totalList)
        recommendAdapter!!.openLoadAnimation(1)
        recommendAdapter!!.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    if (ChatRoomVoiceActivity.nochat?.chatRoomDtosItem?.roomId==(recommendAdapter!!.data[position]).roomId){
                        showToast("上次房间未关闭")
                    }

                    // roomType "2" opens the voice screen and "1" the video screen; any other type
                    // does nothing.
                    when(recommendAdapter!!.data[position].roomType){
                        "2"->{
                            ChatRoomVoiceActivity.startChatRoomVoiceActivity(activity!!, (recommendAdapter!!.data[position]),"",(recommendAdapter!!.data[position]).roomType,view)
                        }
                        "1"->{
                            ChatRoomVideoActivity.startChatRoomVideoActivity(activity!!, (recommendAdapter!!.data[position]),"",(recommendAdapter!!.data[position]).roomType,view)
                        }
                    }
                }

        requireView().rLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting to page 1 makes the success callback replace the whole list instead of
                // appending to it.
                page.page="1"
                presenter?.getChatRoomList(page)
            }
        });
        requireView().rvList1.adapter = recommendAdapter
        recommendAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.mLL -> {

                }
            }
            val item = adapter.data[position] as ChatRoomDtosItem

        }
    }

    override fun lazyLoad() {
        presenter?.getChatRoomList(page)
    }

    override fun showLoading() {
        showFLoading()
    }

    override fun hideLoading() {
        hideFLoading()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.refreshBT -> {
                page.page="1"
                presenter?.getChatRoomList(page)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_chat_room
}
