/*
 * Shows a paged list of gift records fetched through a presenter, with pull-to-refresh, loading at
 * the end of the scroll, and a retry button in the empty state. page.page holds the next page to
 * request as a string. Each successful non-empty response either replaces or extends the list and
 * then advances the page, while refresh and retry reset it to "1". The loading flag is raised
 * before each request and cleared in both the success and failure callbacks, so scroll and refresh
 * do not start overlapping requests. Tapping an avatar opens a user or anchor detail screen,
 * depending on the current user's type.
 */
package com.melrimex.chat.melrimex.ui.message

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.classic.common.MultipleStatusView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FramentGiftWallBinding
import com.melrimex.chat.melrimex.mvp.model.bean.GiftItemBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftwallBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.ui.adapter.GiftWallAdpater
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.GiftWallContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.GiftWallPresenter
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.view.MyRecyLview

class GiftWallFragment : BaseFragment<GiftWallPresenter, FramentGiftWallBinding>(), GiftWallContract.View {
    /**
     * A span count of 1 gives a single column. GridLayoutManager extends LinearLayoutManager,
     * which is why the cast in the scroll listener works.
     */
    private var gridLayoutManager: GridLayoutManager = GridLayoutManager(activity, 1);
    var recommendAdapter: GiftWallAdpater? = null
    var page: Page = Page("1", "10", "")
    /**
     * The adapter's data source; a first-page load replaces it with a fresh list.
     */
    var totalList: ArrayList<GiftItemBean> = ArrayList()
    private var loading = false

    companion object {
        fun getInstance(title: String): GiftWallFragment {
            val fra = GiftWallFragment()
            val bundle = Bundle()
            fra.arguments = bundle
            return fra
        }
    }

    override fun getLayoutId(): Int = R.layout.frament_gift_wall


    override fun initView(savedInstanceState: Bundle?) {
        // The flag is raised before the first request so that scrolling or refreshing cannot start
        // a second one until a callback clears it.
        loading = true
        presenter?.getGiftWall(page)
        retainInstance = true
        showFLoading()
        // Scales the refresh spinner and sets its start and end offsets to 50 and 200 pixels.
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).setProgressViewOffset(
            true,
            50,
            200
        )
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout)
            .setColorSchemeColors(
                ResourceUtils.getColor(
                    R.color.colorTheme
                )
            )
        view!!.findViewById<MyRecyLview>(R.id.rvList1).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // visibleCount counts attached children, including partly visible ones. Example:
                // with 10 items, first visible position 6 and 4 children, 6 + 4 == 10, so the next
                // page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleCount: Int =
                        view!!.findViewById<MyRecyLview>(R.id.rvList1).getChildCount();
                    val totalCount: Int = totalList.size
                    val firstVisibleItem: Int =
                        (view!!.findViewById<MyRecyLview>(R.id.rvList1).getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Reached the end of the list: load the next page
                    if (firstVisibleItem + visibleCount == totalCount && !loading) {
                        loading = true
                        presenter?.getGiftWall(page)
                    }
                }
            }
        })
        view!!.findViewById<MyRecyLview>(R.id.rvList1).setLayoutManager(gridLayoutManager)
        recommendAdapter = GiftWallAdpater(R.layout.gift_item, totalList)
        recommendAdapter!!.openLoadAnimation(1)
        // Item clicks are ignored
        recommendAdapter!!.setOnItemClickListener { adapter, view, position ->

        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).setOnRefreshListener {
            // A pull during an in-flight request is ignored and the spinner is hidden at once.
            if (loading) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
                return@setOnRefreshListener
            }
            page.page = "1"
            loading = true
            presenter?.getGiftWall(page)
        }
        view!!.findViewById<MyRecyLview>(R.id.rvList1).setAdapter(recommendAdapter)
        // headImg1 is the sender's avatar and opens UserDetailActivity only when the current
        // user's type is "1". headImg2 is the receiver's avatar and opens AnchorDetailActivity
        // only when the type is "0". Any other type does nothing.
        recommendAdapter!!.setOnItemChildClickListener { adaptetr, view, i ->
            val giftItemBean = adaptetr.data.get(i) as GiftItemBean
            when (view?.id) {
                R.id.headImg1 -> {
                    if (getUserBaseBean().type == "1") {
                        val bundle = Bundle()
                        bundle.putString("targetUuid", giftItemBean.sendUuid)
                        bundle.putString("nikeName", giftItemBean.sendNickName)
                        activity?.let {
                            com.melrimex.chat.melrimex.base.BaseFragment.startActivity(it, bundle, UserDetailActivity::class.java)
                        }
                    }
                }
                R.id.headImg2 -> {
                    if (getUserBaseBean().type == "0") {
                        val bundle = Bundle()
                        bundle.putString("targetUuid", giftItemBean.receiveUuid)
                        bundle.putString("nikeName", giftItemBean.receiveNickName)
                        activity?.let {
                            com.melrimex.chat.melrimex.base.BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java)
                        }
                    }
                }
            }
        }
    }


    override fun getGiftWallSuccess(giftwallBean: GiftwallBean) {
        loading = false
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        // An empty response on a later page changes nothing and does not advance the page, so the
        // next scroll to the end asks for the same page again.
        if ((giftwallBean.giftwall == null || giftwallBean.giftwall.isEmpty()) && giftwallBean.firstGiftWall == null) {
            if (page.page == "1") {
                showEmpty()
            }
        } else {
            getMLayoutStatusView()?.showContent()
            if (page.page == "1") {
                // On the first page, firstGiftWall, when present, goes at index 0, ahead of the
                // regular entries.
                totalList = ArrayList()
                giftwallBean.firstGiftWall?.let { totalList.add(it) }
                totalList.addAll(giftwallBean.giftwall)
                recommendAdapter?.replaceData(totalList)
            } else {
                // Adding to totalList as well keeps its size equal to the shown item count, which
                // the end-of-list check compares against.
                totalList.addAll(giftwallBean.giftwall)
                recommendAdapter?.addData(giftwallBean.giftwall)
            }
            // For example, after page "1" loads, the next request asks for "2".
            page.page = (page.page.toInt() + 1).toString()
        }
    }

    /**
     * Uses safe calls because the view may already be gone. The page is not advanced, so a later
     * request asks for the same page. The empty state appears only when nothing has loaded yet.
     */
    override fun showFailMessge(msg: String) {
        loading = false
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.isRefreshing = false
        activity?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
        if (totalList.isEmpty() && view != null) showEmpty()
    }

    fun showEmpty() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        // Routes the retry button to this fragment's onClick.
        setOnClickListener(this, view!!.findViewById<Button>(R.id.refreshBT))

    }

    override fun lazyLoad() {

    }


    override fun showLoading() {
        showFLoading()
    }

    override fun hideLoading() {
        hideFLoading()
        // Also stops the pull-to-refresh spinner, so both loading indicators are cleared together.
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
    }

    override fun createPresenter(): GiftWallPresenter {
        return GiftWallPresenter(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Retry starts again from page 1 without checking loading; its success result replaces
            // the whole list.
            view!!.findViewById<Button>(R.id.refreshBT) -> {
                page.page = "1"
                showLoading()
                loading = true
                presenter?.getGiftWall(page)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

}
