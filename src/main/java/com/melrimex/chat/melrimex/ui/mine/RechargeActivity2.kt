/*
 * Runs a VIP purchase screen: a pager of five benefit pages sits above a three-column grid of
 * recharge plans that RechargePresenter loads. queryVip fills the grid, and tapping a plan stores
 * its uuid and a type code. The pay button sends an OrderSubmit through the presenter, which
 * answers either with a CXC order that opens CxcPayActivity for a result, or with a transid order
 * handed to WechatPay under this activity's name. After a CXC result or a matching PayEnvity
 * event, user info is fetched again, and a non-"0" isVip is saved to the stored user and SpUtil.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.WindowManager
import com.fentenix.sdk.main.FenteNix
import com.fentenix.ui.widget.IPayLoadingDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.RechargeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.SortAscBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import com.melrimex.chat.melrimex.mvp.presenter.RechargePresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.BuyVipFullBottomAdapter
import com.melrimex.chat.melrimex.utils.BannerIndicator
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.wxapi.CxcPayActivity
import com.melrimex.chat.melrimex.wxapi.PayEnvity
import com.melrimex.chat.melrimex.wxapi.WechatPay
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_recharge_new.*

class RechargeActivity2: BaseActivity(), RechargeContract.View ,View.OnClickListener{
    var any1: VipItemList? = null

    // Holds the five benefit pages built in initView; MyAdapter reads it, so it must be filled
    // before the pager adapter is attached.
    lateinit var fragmentList: ArrayList<BuyVipFragment>

    private var orderSubmit: OrderSubmit?=null

    // Three columns, matching the span count passed to GridSpacingItemDecoration.
    private var gridLayoutManager = GridLayoutManager(this,3)
    // Plans shown in the grid; queryVipSuccess replaces the whole list, and click positions index
    // into it.
    private var dataList= arrayListOf<VipItemBean>()

    private val mPresenter by lazy {
        RechargePresenter()
    }

    // uuid of the chosen plan, sent as the third OrderSubmit argument; it stays empty until plans
    // load or one is tapped.
    var rechageId = ""

    override fun layoutId(): Int {
        setLightTextStatBar(true)
        return R.layout.activity_recharge_new
    }
    override fun dismissLoading() {
    }
    override fun initData() {
        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID")
    }


    private var type="0"//所选套餐类型
    override fun initView() {
        setOnClickListener(this,close,topay,recharge_lay)
        setLightTextStatebar()
        // Keeps the screen on and lets the window show over the lock screen, dismiss the keyguard
        // and turn the display on.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        // Attached before queryVip is called, so the presenter's replies reach this view.
        mPresenter.attachView(this)
        fragmentList = arrayListOf(
                BuyVipFragment().also {
                    it.setData(VipBean(R.mipmap.member_benefits_new1,"私信价格减半","与心仪女神放心聊"))
                },
                BuyVipFragment().also {
                    it.setData(VipBean(R.mipmap.member_benefits_new2,"尊贵勋章","专属勋章显章"))
                },
                BuyVipFragment().also {
                    it.setData(VipBean(R.mipmap.member_benefits_new3,"私密动态","查看女神照片视频"))
                },
                BuyVipFragment().also {
                    it.setData(VipBean(R.mipmap.member_benefits_new4,"附近精选","附近女神精心推荐"))
                },
                BuyVipFragment().also {
                    it.setData(VipBean(R.mipmap.member_benefits_new5,"增加魅力值","感受让所有女神主动撩你的畅快"))
                })

        vpView.adapter = MyAdapter(supportFragmentManager)
        // Keeps one page on each side of the current page alive.
        vpView.offscreenPageLimit=1
        (buy_vip_indicator1 as BannerIndicator).setUpWidthViewPager(vpView)
        recharge_recy.layoutManager = gridLayoutManager
        adapter = BuyVipFullBottomAdapter(R.layout.buy_vip_full_recy_item_bottom, dataList)
        recharge_recy.adapter = adapter
        recharge_recy.addItemDecoration(GridSpacingItemDecoration(3, 20, true))

        // The reply arrives in queryVipSuccess on success or in showError on failure.
        mPresenter.queryVip(SortAscBean("desc"))
        // Single selection: it clears every flag, marks the tapped plan and redraws. Positions 0,
        // 1 and 2 set type to the same digit, and any later position leaves type as it was.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            rechageId = dataList[position].uuid
            dataList.forEach { it.isSelect = false }
            dataList[position].isSelect = true
            this@RechargeActivity2.adapter?.notifyDataSetChanged()
            if (position==0){type="0"}
            if (position==1){type="1"}
            if (position==2){type="2"}

        }
    }

    override fun queryDiamondSuccess(any: DiamandItemList) {

    }
    override fun showLoading() {

    }
    override fun queryVipSuccess(any: VipItemList) {
        // A null or empty list shows a toast and leaves the grid and current selection untouched.
        if (any.recharges == null || any.recharges.isEmpty()) {
            showToast(this, "数据错误")
            return
        }

        dataList = any.recharges as ArrayList<VipItemBean>
        // Highlights each plan whose mainDesc equals the fixed label; if none match, nothing is
        // highlighted.
        dataList.forEach {
            if (it.mainDesc=="年卡会员"){
                it.isSelect = true
            }else{
                it.isSelect = false
            }

        }
        // type and rechageId are reset to the first plan, whichever item the loop highlighted.
        type = "0"
        rechageId = dataList[0].uuid
        adapter?.replaceData(any.recharges)
    }
    override fun doRequest() {

        mPresenter.getUserInfoData(GetPersonInfo())
    }

    override fun onStop() {
        super.onStop()
        // Closes any payment loading dialog once the screen is no longer visible.
        IPayLoadingDialog.dismissDialog()
    }

    override fun onClick(v: View?) {

        when(v){
            recharge_lay->onBackPressed()
            close->onBackPressed()
            topay->{
                // Built from the current selection; for example, after tapping position 1 with
                // uuid "a1", the order carries type "1" and id "a1".
                orderSubmit = OrderSubmit("0", type, rechageId,"","")
                MobclickAgent.onEvent(this, "buy_vip")
                orderSubmit?.let { mPresenter.getOrderSubmitData(it,false) }
            }
        }

    }
    // onActivityResult matches this request code to refresh the user when the payment screen
    // returns.
    override fun getOrderSubmitDataSuccessCxc(orderSubmit: CXCOrderSubmitBean) {
        val intent=Intent(this, CxcPayActivity::class.java)
        intent.putExtra("orderSubmit",orderSubmit)
        intent.putExtra("tex","VIP充值")
        startActivityForResult(intent, CxcPayActivity.requstCode)
    }
    override fun setOrderSubmitData(transid: OrderSubmitBean) {
        var s = "transid=" + transid.transid + "&appid=YOUR_FENTENIX_APP_ID"
        // Any exception thrown while starting the payment is caught and dropped, so nothing is
        // shown.
        try {
            payWithWexin(transid)
        } catch (e: Exception) {

        }
    }
    // Reacts only to events tagged "RechargeActivity2", the key payWithWexin gives WechatPay. It
    // logs a success event and reloads user data.
    fun onEventMainThread(event: PayEnvity) {
        if (event.pay_key.equals("RechargeActivity2")) {
            MobclickAgent.onEvent(this, "buy_vip_success","vip充值成功2")
            BaseActivity.getUserMine(this)
            mPresenter.getUserInfoData(GetPersonInfo())
        }
    }

    override fun setUserInfoData(result: GetPersonInfoBean) {
    }

    override fun setActivityMessageData(activityMessageBean: GetPersonInfoBean) {

        System.out.println(activityMessageBean.userBase.nickName)
        // Only a non-"0" isVip is written back, so this method never lowers the stored flag.
        if (activityMessageBean.userBase.isVip != "0") {
            val userBaseBean =getUserBaseBean()
            userBaseBean.isVip= activityMessageBean.userBase.isVip
            BaseActivity.putUser(userBaseBean, this)
            SpUtil.put(this, "isVip",activityMessageBean.userBase?.isVip)
        }
        System.out.println(activityMessageBean.userBase.isVip)
    }

    override fun showError(msg: String, errorCode: Int) {
        // A network error switches the status layout to its empty view, and any other error shows
        // the message as a toast.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            getMLayoutStatusView()?.showEmpty()
        } else {
            showToast(this, msg)
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so that late replies no longer reach this view.
        mPresenter.detachView()
        super.onDestroy()
    }



    //微信充值
    private fun payWithWexin(transid: OrderSubmitBean) {
        WechatPay.getInstance().paywith(transid,"RechargeActivity2")
    }

    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(p0: Int): Fragment {
            // Returns the same fragment instances from fragmentList rather than creating new ones.
            return fragmentList[p0]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

    }
    var adapter: BuyVipFullBottomAdapter? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs whatever the resultCode is, so a cancelled payment also reloads the user.
        if(requestCode== CxcPayActivity.requstCode){
            BaseActivity.getUserMine(this)
            mPresenter.getUserInfoData(GetPersonInfo())
        }
    }
}
