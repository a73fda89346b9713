/*
 * Shows a single-column grid of recommended users fetched through HomeUserPresenter, paged by a
 * shared Page object. initView builds the list, swipe-to-refresh and click handlers and sets the
 * Page, after which lazyLoad asks the presenter for data. Results come back through
 * requestMoreDataSuccess, which replaces the list on page "1" and appends otherwise.
 * Pull-to-refresh resets the page to "1", the empty-state button repeats the current request, and
 * tapping a user opens AnchorDetailActivity with that user's identifiers. Tab buttons hand control
 * to the hosting MainActivity.
 */
package com.melrimex.chat.melrimex.ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Button

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentUserHome2Binding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.HomeUser2Adpater
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.HomeUserContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.HomeUserPresenter
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import kotlinx.android.synthetic.main.fragment_user_home2.*

class HomeUserFragment2 : BaseFragment<HomeUserPresenter, FragmentUserHome2Binding>(), HomeUserContract.View {
    var recommendAdapter: HomeUser2Adpater? = null

    // Stops the refresh spinner first so it ends on every reply, including the empty-state path.
    // An empty or null first page switches to the empty view and returns before the adapter is
    // touched.
    override fun requestMoreDataSuccess(listData: RecommenderListBean) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        val userDtos = listData.userDtos
        if(page.page.equals("1")){
            if (userDtos == null || userDtos.isEmpty()) {
                showEmpty()
                return
            }
        }
        mLayoutStatusView?.showContent()
        // Page "1" means a fresh load or a pull-to-refresh, so the adapter's contents are
        // replaced; any other page is appended.
        if (page.page.equals("1")) {
            recommendAdapter?.replaceData(userDtos)
        } else {
            recommendAdapter?.addData(userDtos)
        }
    }
    // Wires the empty view's refresh button to onClick, where it repeats the request for the
    // current page.
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        val button = view!!.findViewById<Button>(R.id.refreshBT)
        setOnClickListener(this, button)


    }
    companion object {
        /**
         * The title goes straight into mTitle; the arguments Bundle is left empty.
         */
        fun getInstance(title: String): HomeUserFragment2 {
            var fragment: HomeUserFragment2 = HomeUserFragment2()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }
    override fun createPresenter() : HomeUserPresenter=HomeUserPresenter(this)

    private var mTitle: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(this, tab1, tab2, tab3)
        setMLayoutStatusView(multipleStatusView)
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme),
                ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull resets the page string to "1" so that the reply in requestMoreDataSuccess
        // replaces rather than appends.
        rLayout.setOnRefreshListener {
            isfirst = false
            page.page = "1"
            getPresenter()?.requestMoreData(page)
        }

        // Must run before lazyLoad or onClick read the lateinit page; the first value is the page
        // number that other methods compare with "1".
        page = Page("1", "20", "A")
        try {
            myRecyCle.layoutManager = gridLayoutManager
        }catch (e:Exception){}

        myRecyCle.addItemDecoration(GridSpacingItemDecoration(1, 15, true))
        // The adapter is built over totalList, and the click handler below indexes totalList by
        // the clicked position.
        recommendAdapter = HomeUser2Adpater(R.layout.home_user_item, totalList)
        recommendAdapter?.openLoadAnimation(1)
        myRecyCle.adapter = recommendAdapter
        recommendAdapter?.onItemClickListener = object : MyBaseQuickAdaptetr.OnItemClickListener {
            override fun onItemClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?, view: View?, position: Int) {
                // Passes the clicked user's uuid and nickName under the keys "targetUuid" and
                // "nikeName".
                val intent = Intent(activity, AnchorDetailActivity::class.java)
                intent.putExtra("targetUuid", totalList.get(position).uuid)
                intent.putExtra("nikeName", totalList.get(position).nickName)

                startActivity(intent)
            }

        }

    }
    var isfirst=false
    // Requests whatever page is current, which initView set to "1".
    override fun lazyLoad() {
        getPresenter()?.requestMoreData(page)
    }

    override fun showLoading() {
        showFLoading()
    }

    override fun hideLoading() {
        hideFLoading()
    }
    private var gridLayoutManager = GridLayoutManager(activity, 1)

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_home2
    private lateinit var page: Page
    private var totalList = ArrayList<UserBaseBean>()
    // Tabs 1 to 3 map to indexes 0, 1 and 2 on the host's swithChatTwo; the cast requires the host
    // activity to be MainActivity.
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tab1 -> {
                (activity as MainActivity).swithChatTwo(0, true)
            }
            R.id.tab2 -> {
                (activity as MainActivity).swithChatTwo(1, true)
            }
            R.id.tab3 -> {
                (activity as MainActivity).swithChatTwo(2, true)
            }
            R.id.refreshBT -> {
                getPresenter()?.requestMoreData(page)
            }
        }
    }
}
