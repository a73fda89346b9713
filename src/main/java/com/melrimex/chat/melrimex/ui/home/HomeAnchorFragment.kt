/*
 * Shows the anchor's home screen: a tab strip over a ViewPager of four child lists, buttons for
 * one-key matching, search and ranking, and a toggle for the anchor's online status. initView
 * builds the child fragments and wires the clicks, and lazyLoad then attaches those fragments to
 * the pager, so initView has to run first. Profile and status requests go through RetrofitManager
 * with an io-to-main scheduler. Their callbacks write results into views and into SpUtil keys such
 * as "whitelist" and "anchor_online_status". The status field carries the online toggle from one
 * onClick to the next.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.qqtheme.framework.util.LogUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.flyco.tablayout.SlidingTabLayout
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.Onekey_MatchingForAnchorActivity
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.dialog.custom.GuildeDialog
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorStatus
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.DimensUtils
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil
import jp.wasabeef.glide.transformations.GrayscaleTransformation

class HomeAnchorFragment : BaseFragment() {
    private var mTitle: String? = null
    /**
     * Holds "0" or "1" and is read with toInt() when the status toggle is tapped, so any other
     * value would throw there; getAnchorInfo and the toggle callback are the only code that change
     * it.
     */
    var status = "0"
    private lateinit var mNewFragment: NewFragment
    private lateinit var mRichFragment: RichFragment
    private lateinit var mNewFragment2: WhoSawMeFragment
    private lateinit var mHaveChatFragment: ActiveUserFragment
    /**
     * Page list for MyAdapter, in tab order; it is lateinit, so reading it before initView runs
     * throws.
     */
    private lateinit var fragments: ArrayList<BaseFragment>
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    companion object {
        /**
         * The title is kept only in the mTitle field, and the Bundle attached as arguments is left
         * empty.
         */
        fun getInstance(title: String): HomeAnchorFragment {
            val fragment = HomeAnchorFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    /**
     * Shows a GuildeDialog pinned near the top of the screen; tapping its "know" button only
     * dismisses it.
     */
    private fun showGuideImage() {
        val dialog = GuildeDialog(activity)
        dialog.setOnclick(object : GuildeDialog.onKnowclickListener {
            override fun onKnowClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
        val attributes = dialog.window.attributes
        // Uses 100 px converted to dip as the vertical offset from the top; activity!! throws if
        // the fragment is detached.
        attributes.y = activity?.let { DimensUtils.pxToDip(it, 100f) }!!
        dialog.window.setGravity(Gravity.TOP)
    }

    override fun initView() {
        // Stores "1" only when userBaseBean.whitelist is exactly "1"; null or any other value
        // stores "0", and a later profile response from getAnchorOneKeyImage overwrites the same
        // key.
        if(userBaseBean?.whitelist=="1"){
            SpUtil.put(activity!!,"whitelist","1")
        }else{
            SpUtil.put(activity!!,"whitelist","0")
        }
        mNewFragment = NewFragment()
        mRichFragment = RichFragment()
        mNewFragment2 = WhoSawMeFragment()
        mHaveChatFragment = ActiveUserFragment()
        // This order must match the title array in lazyLoad: index 0 NewFragment, 1
        // ActiveUserFragment, 2 WhoSawMeFragment, 3 RichFragment.
        fragments = arrayListOf(mNewFragment, mHaveChatFragment, mNewFragment2, mRichFragment)
        requireView().findViewById<ImageView>(R.id.myoneKey).visibility= View.VISIBLE
        setOnClickListener(this,
            requireView().findViewById<ImageView>(R.id.myoneKey),
            requireView().findViewById<ImageView>(R.id.ivRankingLeft),
            requireView().findViewById<ImageView>(R.id.ivRankingRight))
        // The left ranking icon becomes visible for any stored userType other than "1", including
        // the default "0" and a missing activity.
        if (activity?.let { SpUtil.get(it, "userType", "0") } != "1") {
            requireView().findViewById<ImageView>(R.id.ivRankingLeft).visibility = View.VISIBLE
        }
        // Starts the profile request whose callback then decides the final visibility of myoneKey.
        getAnchorOneKeyImage()
    }

    /**
     * Only the shown transition does any work: it re-sends the profile request, and super is not
     * called when hidden is true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val anchor_online_status = activity?.let { SpUtil.get(it, "anchor_online_status", "1") } as String
        if (hidden) {
            return
        }
        getAnchorOneKeyImage()
        super.onHiddenChanged(hidden)
    }

    /**
     * 主播下线
     */
    @SuppressLint("CheckResult")
    private fun setOffLine() {
        // Sends an empty body; a status of "0" in the response is logged as debug and anything
        // else as an error, while failures are not handled here.
        RetrofitManager.service.setOffline(Empty())
            .compose(SchedulerUtil.ioToMain())
            .subscribe {
                if (it.status == "0") {
                    LogUtils.debug(it.message.toString())
                } else {
                    LogUtils.error(it.message.toString())
                }
            }

    }
    /**
     * 获取主播信息
     */
    @SuppressLint("CheckResult")
    private fun getAnchorInfo() {
        val mBaseActivity = activity as BaseActivity
        var mUserInfo = mBaseActivity.userBaseBean

        // Runs only when the cached user type is "1"; the avatar URL is read before the request
        // and reused by both image loads in the callback.
        if (mUserInfo?.type ==(1.toString())) {
            val img = mUserInfo!!.headImg
            RetrofitManager.service.getPersonInfoData(GetPersonInfo())
                .compose(SchedulerUtil.ioToMain())
                .subscribe {
                    if (it.status == "0") {
                        activity?.let { act ->
                            GlideApp.with(act)
                                .load(img)
                                .circleCrop()
                                .placeholder(R.drawable.header)
                                .into(requireView().findViewById<ImageView>(R.id.onlineImg))
                        }

                        LogUtils.debug("test","POST http://203.0.113.1:7000 >>>>>>>>  ${it.result.userBase.onLine}")
                        // Each code is saved under "anchor_online_status" and mapped to a label.
                        // For example, "2" stores "2", shows the manglu string and calls
                        // setOffLine; "3" and "4" behave the same with their own labels, "0" also
                        // greys the avatar, and unknown codes change nothing.
                        when (it.result.userBase.onLine) {
                            "0" -> {
                                val transformations = MultiTransformation(GrayscaleTransformation(), CircleCrop())
                                activity?.let { act -> SpUtil.put(act, "anchor_online_status", "0") }
                                requireView().findViewById<TextView>(R.id.tvOnline).text = getString(R.string.offline)
                                activity?.let { act ->
                                    GlideApp.with(act)
                                        .load(img)
                                        .apply(RequestOptions.bitmapTransform(transformations))
                                        .placeholder(R.drawable.header)
                                        .into(requireView().findViewById<ImageView>(R.id.onlineImg))
                                }

                            }
                            "1" -> {
                                activity?.let { act -> SpUtil.put(act, "anchor_online_status", "1") }
                                requireView().findViewById<TextView>(R.id.tvOnline).text = getString(R.string.online)
                            }
                            "2" -> {
                                activity?.let { act -> SpUtil.put(act, "anchor_online_status", "2") }
                                requireView().findViewById<TextView>(R.id.tvOnline).text = getString(R.string.manglu)
                                setOffLine()
                            }
                            "3" -> {
                                activity?.let { act -> SpUtil.put(act, "anchor_online_status", "3") }
                                requireView().findViewById<TextView>(R.id.tvOnline).text = getString(R.string.march)
                                setOffLine()
                            }
                            "4" -> {
                                activity?.let { act -> SpUtil.put(act, "anchor_online_status", "4") }
                                requireView().findViewById<TextView>(R.id.tvOnline).text = getString(R.string.activity)
                                setOffLine()
                            }
                            "5" -> {
                                activity?.let { act -> SpUtil.put(act, "anchor_online_status", "5") }
                                requireView().findViewById<TextView>(R.id.tvOnline).text = getString(R.string.disturb)
                            }
                            else -> {
                            }
                        }
                        // Only codes "0" and "1" update the offtext badge and the status field;
                        // for "0" the badge is white with black text and status becomes "0".
                        if (it.result.userBase.onLine == "0") {
                            activity?.let { act -> SpUtil.put(act, "anchor_online_status", "0") }
                            requireView().findViewById<TextView>(R.id.offtext).background =
                                ((activity as BaseActivity).resources.getDrawable(R.drawable.white_text))
                            requireView().findViewById<TextView>(R.id.offtext).setTextColor((activity as BaseActivity).resources.getColor(R.color.black))
                            requireView().findViewById<TextView>(R.id.offtext).text = "在线"
                            status = "0"
                        } else if (it.result.userBase.onLine == "1") {
                            activity?.let { act -> SpUtil.put(act, "anchor_online_status", "1") }
                            requireView().findViewById<TextView>(R.id.offtext).background =
                                ((activity as BaseActivity).resources.getDrawable(R.drawable.black_text))
                            requireView().findViewById<TextView>(R.id.offtext).setTextColor((activity as BaseActivity).resources.getColor(R.color.white))
                            requireView().findViewById<TextView>(R.id.offtext).text = "离线"
                            status = "1"
                        }
                    }

                }
        }
    }


    override fun lazyLoad() {
        // The adapter uses childFragmentManager so the pages are nested in this fragment rather
        // than the activity.
        requireView().findViewById<ViewPager>(R.id.vpView).adapter = childFragmentManager?.let { MyAdapter(it) }
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        requireView().findViewById<ViewPager>(R.id.vpView).offscreenPageLimit = 4
        // These titles pair by index with the fragments list; changing one order without the other
        // mislabels tabs.
        val mTitles = arrayOf("最新", "活跃", "来访", "土豪")
        requireView().findViewById<SlidingTabLayout>(R.id.tlTitle).setViewPager(requireView().findViewById(R.id.vpView), mTitles)


    }


    override fun onClick(v: View?) {

        if (v == requireView().findViewById<ImageView>(R.id.ivOnOroff)) {
            // Requests the opposite of the current status: with status "0" it sends
            // AnchorStatus("1"), and on status "0" in the response it stores "0", shows ivoffline
            // and sets status to "1". A failed request is ignored, leaving the icon and status
            // unchanged.
            RetrofitManager.service.updateAnchorOnlineStatus(AnchorStatus((1 - status.toInt()).toString()))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({

                    if (it.status == "0") {
                        // The else-if is needed because the first branch changes status to "0";
                        // two separate ifs would flip it straight back.
                        if (status == "1") {
                            activity?.let { act -> SpUtil.put(act, "anchor_online_status", "1") }
                            requireView().findViewById<ImageView>(R.id.ivOnOroff).setImageResource(R.drawable.ivonline)
                            status = "0"
                        } else if (status == "0") {
                            activity?.let { act -> SpUtil.put(act, "anchor_online_status", "0") }
                            requireView().findViewById<ImageView>(R.id.ivOnOroff).setImageResource(R.drawable.ivoffline)
                            status = "1"
                        }

                    }
                }, {
                })
        }else if(v==requireView().findViewById<ImageView>(R.id.myoneKey)){
               //跳转到主播抢单
            startOneKey()
        }else if(v==requireView().findViewById<ImageView>(R.id.ivRankingLeft)){
            //跳转到搜索
            startActivity(Intent(activity,SearchActivity::class.java))
        }else if(v==requireView().findViewById<ImageView>(R.id.ivRankingRight)){
            //跳转到排行榜
            startActivity(Intent(activity,RankingActivity::class.java))
        }


    }

    @SuppressLint("CheckResult")
    private fun startOneKey() {
       // Asks the server to enter one-key mode and opens the matching activity with the returned
       // call record and room id; errors are ignored and no screen opens.
       RetrofitManager.service.anchor_into_onekey_model()
           .compose(SchedulerUtil.ioToMain())
           .subscribe({
               val result = it.result
               val bundle=Bundle()
               bundle.putString("type", "1")

               bundle.putBoolean("isOnekey", true)
               // A null result passes null for callRecordUuid and sessionId, while targetUuid is
               // the current user's own uuid.
               bundle.putString("callRecordUuid",result?.callRecordUuid)
               bundle.putString("sessionId", result?.roomid)
               bundle.putString("targetUuid", userBaseBean?.uuid)
               activity?.let { act -> BaseFragment.startActivity(act, bundle, Onekey_MatchingForAnchorActivity::class.java) }
           }, {
           })



    }


    /**
     * Selects tab i as if tapped, by clicking the parent of its title view; i must lie in 0..3 or
     * the title lookup fails.
     */
    fun scollto(i: Int) {
        (requireView().findViewById<SlidingTabLayout>(R.id.tlTitle).getTitleView(i).parent as View).performClick()
    }

    /**
     * An inner class so it can read the fragments list; getItem returns the same instances each
     * time rather than new ones.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    @SuppressLint("CheckResult")
    private fun getAnchorOneKeyImage() {
        // Fetches the current user's profile by uuid; success, a non-"0" status and a network
        // error all end with myoneKey hidden.
        RetrofitManager.service.getPersonInfoData(GetPersonInfo(getUserUuid(this)))
            .compose(SchedulerUtil.ioToMain())
            .subscribe({
                // The response can arrive after the view is destroyed, and requireView() would
                // then throw, so the callback stops early.
                if (view == null) return@subscribe
                if(it.status=="0"){
                    val level = it.result.userBase.level
                    whitelist=it.result.userBase.level.toString()
                    // Replaces the "whitelist" value written in initView with the profile's level.
                    activity?.let { act -> SpUtil.put(act,"whitelist",it.result.userBase.level) }
                    if(!it.result.userBase?.resourceUrl.isNullOrEmpty()){

                        requireView().findViewById<ImageView>(R.id.myoneKey).visibility= View.GONE

                    }else{
                        requireView().findViewById<ImageView>(R.id.myoneKey).visibility= View.GONE

                    }

                }else{
                    requireView().findViewById<ImageView>(R.id.myoneKey).visibility= View.GONE
                }
            }, { _: Throwable ->
                if (view == null) return@subscribe
                requireView().findViewById<ImageView>(R.id.myoneKey).visibility= View.GONE
            })

    }

    /**
     * Set from the profile level in getAnchorOneKeyImage and initialised to "1" until a response
     * arrives.
     */
    private var whitelist="1"



}
