/*
 * Shows chat rooms in a two-column grid, loading them page by page through BlindPresenter, which
 * answers through getChatRoomListSuccess or showFailMessge. A single mutable ChatPage is shared by
 * every request. Pull-to-refresh and the empty-state refresh button reset its page to "1", while
 * lazyLoad and reaching the end of the list request whatever page it currently holds. A first-page
 * result replaces the adapter data and a later page is appended, with the page number moving
 * forward only after a full page arrives. Tapping a room opens it in ChatRoomVideoActivity.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentBlindBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtos
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.ui.adapter.BlideAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.mvp.BlindContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.BlindPresenter
import com.melrimex.chat.melrimex.utils.ResourceUtils
import kotlinx.android.synthetic.main.fragment_blind.*

class BlindFragemnt : BaseFragment<BlindPresenter, FragmentBlindBinding>(), BlindContract.View {
    companion object {
        fun getInstance(title: String): BlindFragemnt {
            val fragment = BlindFragemnt()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    // Handles one page of rooms. Whether to replace or append is decided by the page number that
    // was sent with the request, which page still holds.
    override fun getChatRoomListSuccess(any: ChatRoomDtos) {
        rLayout.isRefreshing = false
        // An empty result on page "1" clears the grid and shows the empty view, while an empty
        // later page changes nothing, so the rooms already shown stay.
        if (any.chatRoomDtos.isNullOrEmpty()) {
            if (page.page == "1") {
                totalList.clear()

                recommendAdapter?.run {
                    replaceData(totalList)
                }
                showEmpty()
            }
        } else {
            mLayoutStatusView?.showContent()
            if (page.page == "1") {
                totalList = ArrayList()
                totalList.addAll(any.chatRoomDtos)
                recommendAdapter?.run {
                    replaceData(totalList)
                }
            } else {
                recommendAdapter?.run {
                    addData(any.chatRoomDtos)
                }
            }

            // With rows "10", ten rooms on page "2" set page to "3" for the next scroll request,
            // while seven rooms leave it at "2", so the same page is asked for again.
            if (any.chatRoomDtos.size == page.rows.toInt()) {
                page.page = "" + (page.page.toInt() + 1)
            }
        }

    }

    // Registers this fragment as the click handler for the refresh button, so a tap reaches
    // onClick and reloads from page one.
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this, refreshBT)
    }

    var recommendAdapter: BlideAdapter? = null
    // Page number and row count are kept as strings and parsed with toInt() when compared or
    // advanced.
    var page: ChatPage = ChatPage("1", "10", "0")
    var totalList: ArrayList<ChatRoomDtosItem> = ArrayList()


    private val gridLayoutManager = GridLayoutManager(activity, 2)
    override fun createPresenter(): BlindPresenter {
        return BlindPresenter(this)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()

    }

    override fun initView(savedInstanceState: Bundle?) {
        mLayoutStatusView = multipleStatusView
        rLayout.setProgressViewOffset(true, 50, 200);
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme))
        rvList1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops and the first visible position plus the number of attached
                // child views equals the size of totalList, the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var lastVisibleItem = rvList1.childCount
                    var totalItemCount = totalList.size
                    // The layout manager set below is a GridLayoutManager, which is a subclass of
                    // LinearLayoutManager, so this cast succeeds.
                    var linearLayoutManager = rvList1.layoutManager as LinearLayoutManager
                    var firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

                    if ((firstVisibleItem + lastVisibleItem) == totalItemCount) {
                        presenter?.getChatRoomList(page)
                    }
                }
            }
        })
        rvList1.layoutManager = gridLayoutManager
        recommendAdapter = BlideAdapter(R.layout.item_blind, totalList, "")
        recommendAdapter!!.openLoadAnimation(1)

        recommendAdapter!!.setOnItemClickListener(object : MyBaseQuickAdaptetr.OnItemClickListener {
            override fun onItemClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?, view: View?, position: Int) {
                var nochat = ChatRoomVideoActivity.nochat
                // If the tapped room is the one ChatRoomVideoActivity.nochat still holds, a toast
                // is shown, but the room is opened anyway.
                if (nochat?.chatRoomDtosItem?.roomId == recommendAdapter!!.data[position].roomId) {
                    showToast("上次房间未关闭")
                }
                ChatRoomVideoActivity.startChatRoomVideoActivity(activity!!, recommendAdapter!!.data[position], anchor = "", identity = "0", rootView = requireView())
            }

        })
        // The spinner is cleared after three seconds whatever happens, since showFailMessge leaves
        // it running and only a successful response stops it.
        rLayout.setOnRefreshListener {
            page.page = "1"
            presenter?.getChatRoomList(page)
            rvList1.postDelayed({
                rLayout.isRefreshing = false
            }, 3000)
        }
        rvList1.adapter = recommendAdapter
        recommendAdapter!!.setOnItemChildClickListener(object : MyBaseQuickAdaptetr.OnItemChildClickListener {
            override fun onItemChildClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?, view: View?, position: Int) {
                when (view?.id) {

                }
                var data = adaptetr!!.data[position] as ChatRoomDtosItem
            }

        })

    }

    override fun lazyLoad() {
        presenter?.getChatRoomList(page)
        // Uses the same three-second timeout as pull-to-refresh for the first load.
        rvList1.postDelayed({
            rLayout.isRefreshing = false
        }, 3000)
    }

    override fun showLoading() {
        showFLoading()

    }

    override fun hideLoading() {
        hideFLoading()
    }

    /**
     * 请求接口fail ，提示 错误信息
     */
    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blind
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            // Restarts from page one so that the result replaces the grid contents.
            R.id.refreshBT -> {
                page.page = "1"
                presenter?.getChatRoomList(page)
            }
        }
    }

}
