/*
 * Shows the people the current user follows, loading them page by page through AttentionPresenter
 * into a vertical RecyclerView that supports pull-to-refresh and loading more at the bottom. The
 * shared mutable Page in mPage holds the next page to fetch. Refresh resets it to "1",
 * setAttentionData advances it after each non-empty response, and the scroll listener sends its
 * current value. Results come back through setAttentionData, setRecommendListData and showError.
 * When nothing is followed, showEmpty switches to an empty state, and for users whose stored type
 * is not "1" it also shows recommended users in a two-column grid.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AttentionContract
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.AttentionPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.AttentionAdapter
import com.melrimex.chat.melrimex.ui.adapter.Recommend2Adapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.activity_fans.*
import java.util.Timer
import java.util.TimerTask

class AttentionActivity : BaseActivity(), AttentionContract.View{
    /**
     * Left empty; this screen fills its list only through setAttentionData.
     */
    override fun setFansData(attentionListBean: AttentionListBean) {

    }

    /**
     * Sends mPage as it currently stands, so the request fetches whichever page is next rather
     * than restarting at the first.
     */
    override fun doRequest() {
        mPage?.let { mPresenter.requestAttentionListData(it) }
    }

    private lateinit var mAttentionAdapter: AttentionAdapter
    private val mPresenter: AttentionPresenter by lazy { AttentionPresenter() }
    override fun layoutId(): Int = R.layout.activity_fans
    /**
     * Holds the total from the latest response; the scroll listener stops requesting once the page
     * value exceeds it.
     */
    private var totalPage: Int = 0
    /**
     * Read from SpUtil under "userBase" in initView; its type picks the empty-page variant, and
     * its uuid and isVip are passed to AnchorDetailActivity.
     */
    private var userBase:UserBaseBean?=null
    override fun initData() {
    }
    private var mPage: Page? = null
    /**
     * Backs AttentionAdapter; it is cleared only when a response arrives while mPage is on "1".
     */
    private var mTotalList = ArrayList<UserBaseBean>()
    /**
     * Backs the recommendation grid and is refilled on every setRecommendListData call.
     */
    private var mTotalRecommenderList = ArrayList<UserBaseBean>()
    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = "我关注的人"
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        mLayoutStatusView = multipleStatusView
        mLoging = LoadingDialog(this)
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(
                ResourceUtils.getColor(R.color.colorTheme),
                ResourceUtils.getColor(R.color.colorGradientEnd))
        // Starts at page "1"; refresh, scrolling and setAttentionData all change this one object
        // in place.
        mPage = Page("1", "20", "")

        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        //设置下拉刷新的监听
        rLayout.setOnRefreshListener {
            // Stops the spinner at once and resets to page "1" so that setAttentionData clears the
            // old list before appending.
            rLayout.isRefreshing = false
            mPage!!.page = "1"
            mPage?.let {
                mPresenter.requestAttentionListData(it)
            }
        }
        userBase = SpUtil.getUser(this@AttentionActivity,"userBase")
        // Captured once here, so the click handler below uses this snapshot even if the stored
        // user changes later.
        val userBaseBean = getUserBaseBean()
        rvList.layoutManager = linearLayoutManager
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
        mAttentionAdapter = AttentionAdapter(R.layout.item_attention2, mTotalList)
        mAttentionAdapter.setOnItemClickListener { _, _, i ->
             if (userBaseBean?.isVip=="0" && userBaseBean.type=="0"){
                 startActivity(this@AttentionActivity,RechargeActivity2::class.java)
                 return@setOnItemClickListener
             }
            // Type "0" opens AnchorDetailActivity with the caller's own uuid and VIP flag plus the
            // target; any other type opens UserDetailActivity with only the target uuid and
            // nickname.
            if (userBaseBean.type=="0"){
                val bundle = Bundle()
                bundle.putString("user_uuid", userBase?.uuid)
                bundle.putString("itself_isVip", userBase?.isVip)
                bundle.putString("targetUuid",mTotalList[i].uuid)
                bundle.putString("nikeName",mTotalList[i].nickName)
                BaseFragment.startActivity(activity = this@AttentionActivity, bundle = bundle,clz = AnchorDetailActivity::class.java)
            }else{
                val bundle = Bundle()
                bundle.putString("targetUuid",mTotalList[i].uuid)
                bundle.putString("nikeName",mTotalList[i].nickName)
                BaseFragment.startActivity(activity = this@AttentionActivity, bundle = bundle,clz = UserDetailActivity::class.java)
            }
        }
        mAttentionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rvList.adapter = mAttentionAdapter
        //RecyclerView的滚动事件  用来处理上拉加载
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling has stopped, and then only if the visible children plus
                // the first visible position equal the item count, meaning the last row is on
                // screen.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                //当前屏幕的所有itemview总数
                val childCount = rvList.childCount
                //rv 可滚动区域的所有item 总数
                val itemCount = rvList.layoutManager!!.itemCount
                //第一个可见的view 的position =+visibleCount= 总数 说明已经滚动到底部

                if (childCount + (rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != itemCount) return

                //当前页的索引（加载成功后已指向下一页）
                var curPage: Int = mPage!!.page.toInt()
                // totalPage holds the total from the last response; nothing more is requested once
                // the page value passes it.
                if (curPage <= totalPage) {
                    //通知调用者翻页了
                    mPage?.let {
                        // mPage already points past the loaded page, so this fetches the next one.
                        // For example, with total 3, after page 1 loads the page is "2", so page 2
                        // is requested; after page 3 loads it is "4" and requests stop.
                        it.page = (curPage).toString()
                        mPresenter.requestAttentionListData(it)
                    }

                }
            }
        })
    }
    private var gridLayoutManager:GridLayoutManager = GridLayoutManager(this, 2)
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    override fun setAttentionData(attentionListBean: AttentionListBean) {
        totalPage=attentionListBean.total
        // Clearing depends on mPage still reading "1", which is true only for a refresh or the
        // first load.
        if (mPage?.page =="1"){
            mTotalList.clear()
        }
        if (attentionListBean.attentionDtos!=null && !attentionListBean.attentionDtos.isEmpty())
            // Advances only on a non-empty result, e.g. "1" becomes "2". An empty page leaves the
            // value unchanged, so the next scroll repeats the same request.
            mPage?.run { page = (page?.toInt()?.plus(1)).toString() }
        mTotalList.addAll(attentionListBean.attentionDtos)

        // Because of the increment above, the page still reads "1" here only when the first page
        // came back empty.
        if (attentionListBean.attentionDtos.isEmpty() && mPage!!.page == "1"){
            mLayoutStatusView?.showEmpty()
            showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
        rLayout.isRefreshing = false
        rvList.adapter?.notifyDataSetChanged()
    }

    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        // Only network errors switch to the empty page; any other error just stops the spinner.
        if (errorCode == ErrorStatus.NETWORK_ERROR){
            showEmpty()
        }
    }

    /**显示加载*/
    override fun showLoading() {
        rLayout.isRefreshing = true
    }

    /**隐藏加载*/
    override fun dismissLoading() {
        rLayout.isRefreshing = false
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching here stops the presenter from calling into a destroyed view.
        mPresenter.detachView()
    }
    private fun dialogShow(){
        val dialog = RemindDiamandDialog(this)
        dialog.setNoOnclickListener {
        }
        dialog.setYesOnclickListener{
            val bundle = Bundle()
            // The balance is passed as "count" only when it is non-null.
            getUserBaseBean().balance?.let { bundle.putInt("count", it) }
            startActivity(this@AttentionActivity, bundle, RechargeActivity::class.java)
        }
        dialog.show()
        // The title and content are set after show() has been called.
        dialog.setTC(getString(R.string.dialog_title_vip),getString(R.string.dialog_constent_neary))
    }
    /**显示空页面，非主播用户同时展示推荐列表*/
    fun showEmpty(){
        // The retry button is hidden before the click listener is registered.
        refreshBT.visibility=View.GONE
        // Type "1" gets only the empty state and a toast; every other type also gets the
        // recommendation grid.
        if (userBase?.type=="1"){
            mLayoutStatusView?.showEmpty()
            setOnClickListener(this,refreshBT)
            showToast(this,"您还没有关注用户")
        }else{
            mLayoutStatusView?.showEmpty()
            setOnClickListener(this,refreshBT)
            rvList5.layoutManager=gridLayoutManager
            // showEmpty can run several times, so the spacing decoration is added only while none
            // is present, to avoid stacking gaps.
            if (rvList5.itemDecorationCount == 0) rvList5.addItemDecoration(GridSpacingItemDecoration(2, 2, true))
            // A new adapter is built on each call, bound to the same list that
            // setRecommendListData refills.
            val recommendedAdapter = Recommend2Adapter(R.layout.item_recommend2, mTotalRecommenderList)
            recommendedAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            recommendedAdapter.setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                bundle.putString("targetUuid",mTotalRecommenderList[position].uuid)
                bundle.putString("nikeName",mTotalRecommenderList[position].nickName)
                bundle.putString("user_uuid", userBase?.uuid)
                bundle.putString("itself_isVip", userBase?.isVip)

                BaseFragment.startActivity(bundle = bundle, activity = this@AttentionActivity, clz =AnchorDetailActivity::class.java)


            }
            rvList5.adapter = recommendedAdapter
        }

    }
    override fun onClick(v: View?) {
        when (v) {
            refreshBT -> {
                mLoging?.show()
                // Requests a fresh Page at "1" instead of mPage, so mPage keeps its current value
                // and setAttentionData still clears and decides emptiness based on mPage.
                mPresenter.requestAttentionListData(Page("1", "20", ""))
                // The loading dialog is dismissed after 1000 ms whether or not a response has
                // arrived.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        mLoging?.dismiss()
                    }
                }, 1000)
            }
        }
    }

    override fun setRecommendListData(listData: RecommenderListBean) {
        val userDtos=listData.userDtos
        mTotalRecommenderList.clear()
        // Copies indexes 0 to 3 only when there are more than four users. For example, 7 users
        // yields 4 entries, while 4 or fewer leaves the list empty.
        if (userDtos.size>4){
            for (i in 0..3){
                mTotalRecommenderList.add(userDtos[i])
            }
        }
        // Rebuilds the empty page so that the grid picks up the new list.
        showEmpty()
    }
}
