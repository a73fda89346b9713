/*
 * Shows a home-screen tab of live show rooms for one area: a banner of activities on top, then
 * three room lists (a two-column grid, a horizontal recommended strip, and another two-column
 * grid). initView builds the lists and adapters, then startRequst asks the presenter for all three
 * lists and the banner. Pull-to-refresh repeats the same requests. The presenter answers through
 * requestLiveShowDataSuccess with a tag "1", "2" or "3" naming the target list, and through
 * requstRecommendBannerDataSuccess for the banner, whose taps open different screens by activity
 * type.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentLiveShowRecommandBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBeanItem
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.LiveShowAdapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.LiveShowRecommandContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.LiveShowRecommandPresenter
import com.melrimex.chat.melrimex.ui.login.AgreenmentActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideImageLoader
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.FullyGridLayoutManager
import kotlinx.android.synthetic.main.fragment_live_show_recommand.*

@SuppressLint("ValidFragment")
class LiveShowRecommandFragemnt : BaseFragment<LiveShowRecommandPresenter, FragmentLiveShowRecommandBinding>(), LiveShowRecommandContract.View {





    // The first banner result sets the banner up and starts it; after that this is true and later
    // results only swap the images.
    private var isLoadBanner = false


    // Each adapter feeds one RecyclerView (recyView1 to recyView3) and is picked by the tag "1",
    // "2" or "3" in requestLiveShowDataSuccess.
    var recommendAdapter1: LiveShowAdapter? = null
    var recommendAdapter2: LiveShowAdapter? = null
    var recommendAdapter3: LiveShowAdapter? = null


    private var userBase: UserBaseBean? = null

    // Each adapter starts on its own empty list here; later results replace the adapter data
    // instead of appending to it.
    private var totalList1 = ArrayList<ShowRoomListBeanItem>()
    private var totalList2 = ArrayList<ShowRoomListBeanItem>()
    private var totalList3 = ArrayList<ShowRoomListBeanItem>()

    private var isfirst = true

    // The top and bottom lists use two-column grids, and the middle list uses a horizontal linear
    // layout.
    private var gridLayoutManager = FullyGridLayoutManager(activity, 2)
    private var gridLayoutManager3 = FullyGridLayoutManager(activity, 2)

    private val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

    // getInstance sets this, and initView sets it again from the arguments bundle, so the value is
    // there even when the fragment is recreated from its arguments only.
    var area: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_live_show_recommand

    override fun lazyLoad() {

    }

    companion object {
        /**
         * Area is set on the instance as a field and also kept in the arguments bundle.
         */
        fun getInstance(area: String): LiveShowRecommandFragemnt {
            val fragemnt = LiveShowRecommandFragemnt()
            val bundle = Bundle()
            bundle.putString("area", area)
            fragemnt.arguments = bundle
            fragemnt.area = area
            fragemnt.arguments = bundle
            return fragemnt
        }
    }

    override fun createPresenter(): LiveShowRecommandPresenter {
        return LiveShowRecommandPresenter(this)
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

    // Images are added in the same order as activityDtoList, so banner position i matches
    // activityDtoList[i]; for example, with three activities, tapping the second image reads
    // activityDtoList[1] in setBannerClick.
    override fun requstRecommendBannerDataSuccess(activityMessageBean: ActivityMessageBean) {
        val list = ArrayList<Any>()
        for (i in activityMessageBean.activityDtoList) {
            println("88888 " + i)
            list.add(i.headImg)
        }
        if (!isLoadBanner) {
            banner.setIndicatorGravity(6)
            banner.setBannerStyle(1)
            // The listener is set again on every result, so taps index into the list that matches
            // the images now shown.
            setBannerClick(activityMessageBean)
            banner.setImages(list)?.setImageLoader(GlideImageLoader())?.start()
            isLoadBanner = true
        } else {
            setBannerClick(activityMessageBean)
            banner.update(list)
        }

    }

    // The string tag picks the target list; a null or empty showRoomList leaves that list's
    // current items as they are.
    override fun requestLiveShowDataSuccess(showRoomListBean: ShowRoomListBean, string: String) {

        // The refresh spinner stops on every result, including an empty one, so a refresh with no
        // rooms still ends.
        rLayout.isRefreshing = false

        if (showRoomListBean.showRoomList != null && showRoomListBean.showRoomList.isNotEmpty()) {
            if (string == "1") {
                recommendAdapter1?.replaceData(showRoomListBean.showRoomList)
            }

            if (string == "2") {
                recommendAdapter2?.replaceData(showRoomListBean.showRoomList)
                // The recommendation header appears only once the middle list has received items.
                textRecommand.visibility = View.VISIBLE
            }


            if (string == "3") {
                recommendAdapter3?.replaceData(showRoomListBean.showRoomList)
            }
        }

    }


    // Each read builds a fresh first-page request for the current area
    private var page: ShowPage
        get() = ShowPage("1", "10", area)
        set(value) = TODO()


    @TargetApi(Build.VERSION_CODES.M)
    override fun initView(savedInstanceState: Bundle?) {
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        // The area from the arguments replaces the field value before any request reads page.
        arguments?.getString("area")?.let { area = it }
        mLayoutStatusView = multipleStatusView
        // These three views send taps to onClick below.
        setOnClickListener(this, search_bar, mychat1, mychat2)
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull-to-refresh sends the same four requests as the first load.
        rLayout.setOnRefreshListener {
            isfirst = false
            page.page = "1"
            startRequst()
        }
        try {
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyView1.layoutManager = gridLayoutManager
            recyView2.layoutManager = linearLayoutManager
            recyView3.layoutManager = gridLayoutManager3
        } catch (e: Exception) {

        }
        recyView1.addItemDecoration(GridSpacingItemDecoration(1, 1, true))
        recyView2.addItemDecoration(GridSpacingItemDecoration(1, 1, true))
        recyView3.addItemDecoration(GridSpacingItemDecoration(1, 1, true))
        // The middle list uses its own item layout; the top adapter is the only one given true as
        // its last argument.
        recommendAdapter1 = LiveShowAdapter(R.layout.show_live_item, totalList1, true)
        recommendAdapter2 = LiveShowAdapter(R.layout.show_live_item_recommand, totalList2, false)
        recommendAdapter3 = LiveShowAdapter(R.layout.show_live_item, totalList3, false)


        recommendAdapter1?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        recommendAdapter2?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        recommendAdapter3?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // A tap opens the room for the item at the tapped position; the view is passed along to
        // the room screen.
        recommendAdapter1?.setOnItemClickListener { adapter, view, position ->
            ShowRoomActivity.startenterRoomShowActivity(activity!! as Activity, adapter.getItem(position) as ShowRoomListBeanItem, "", view)
        }

        recommendAdapter2?.setOnItemClickListener { adapter, view, position ->
            ShowRoomActivity.startenterRoomShowActivity(activity!! as Activity, adapter.getItem(position) as ShowRoomListBeanItem, "", view)
        }

        recommendAdapter3?.setOnItemClickListener { adapter, view, position ->
            ShowRoomActivity.startenterRoomShowActivity(activity!! as Activity, adapter.getItem(position) as ShowRoomListBeanItem, "", view)
        }
        recyView1.adapter = recommendAdapter1
        recyView2.adapter = recommendAdapter2
        recyView3.adapter = recommendAdapter3

        setScroView()

        // Requests go out only after the adapters exist, because the success callbacks reach them
        // through safe calls and would skip the update if they were still null.
        startRequst()

        GlideApp.with(this).load("https://cdn.app.example/appicon/pd.png").into(mychat1)
        GlideApp.with(this).load("https://cdn.app.example/appicon/xq.png").into(mychat2)
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private fun setScroView() {
    }

    private fun startRequst() {
        // Each read of page builds a new ShowPage for page "1" with size "10" in the current area,
        // so every request asks for the first ten rooms.
        presenter?.requestTopLiveShowData(page)
        presenter?.requestMiddleLiveShowData(page)
        presenter?.requestBottomLiveShowData(page)
        presenter?.requstRecommendBannerData(ActivityMessage("0"))
    }

    // Views are matched by identity against the three views registered in initView; any other view
    // is ignored.
    override fun onClick(v: View?) {
        when {

            v == search_bar -> startActivity(Intent(activity, SearchActivity::class.java))

            // The cast needs the fragment to be hosted in MainActivity, or the tap throws a
            // ClassCastException.
            v == mychat1 -> (activity as MainActivity).swithChatTwo(1, true)

            v == mychat2 -> (activity as MainActivity).swithChatTwo(2, true)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()

    }

    // Banner taps are routed by the activity type: "2" opens recharge, "3" opens a web page, and
    // any other value opens the banner detail screen with the activity's name and image.
    fun setBannerClick(activityMessageBean: ActivityMessageBean) {

        banner.setOnBannerListener { position ->
            if (activityMessageBean.activityDtoList[position].type == "2") {
                val bundle = Bundle()
                // The balance goes in as an Int "count" only when it is present; otherwise the
                // recharge screen gets an empty bundle.
                userBaseBean?.balance?.apply {
                    bundle.putInt("count", this.toInt())
                }
                BaseActivity.startActivity(activity, bundle, RechargeActivity2::class.java)
            } else if (activityMessageBean.activityDtoList[position].type == "3") {
                // If an activity of type "3" has no htmlUrl, tapping it does nothing.
                if (activityMessageBean.activityDtoList[position].htmlUrl != null) {
                    val bundle = Bundle()
                    bundle.putString("titile", activityMessageBean.activityDtoList[position].activityName)
                    bundle.putString("webUrl", activityMessageBean.activityDtoList[position].htmlUrl)
                    BaseActivity.startActivity(activity, bundle, AgreenmentActivity::class.java)
                }
            } else {
                // The detail screen receives only the activity name and image, as extras copied
                // from bundle1.
                val intent = Intent(activity, BannerDetailActivity::class.java)
                val bundle1 = Bundle()
                bundle1.putString("activityName", activityMessageBean.activityDtoList[position].activityName)
                bundle1.putString("activityImg", activityMessageBean.activityDtoList[position].activityImg)
                intent.putExtras(bundle1)
                activity?.startActivity(intent)
            }
        }
    }


}
