/*
 * Screen for buying a VIP package. It loads package options through RechargePresenter, shows them
 * in a three-column grid plus four fixed cards, and submits an order for the chosen package. The
 * submit then goes one of two ways: WeChat Pay through WechatPay, or CxcPayActivity when the app's
 * package name differs from the configured one. After either route reports back, the activity
 * reloads the user's profile and redraws the name, VIP status, remaining days and avatar. The
 * fields type and rechageId carry the current selection from every click path into the go_pay
 * handler.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.view.View

import com.fentenix.sdk.main.FenteNix
import com.fentenix.ui.widget.IPayLoadingDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.RechargeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.SortAscBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import com.melrimex.chat.melrimex.mvp.presenter.RechargePresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.BuyVipFull2Adapter
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.TimeFormat
import com.melrimex.chat.melrimex.wxapi.CxcPayActivity
import com.melrimex.chat.melrimex.wxapi.PayEnvity
import com.melrimex.chat.melrimex.wxapi.WechatPay
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_recharge2.*

import java.text.ParseException
import java.util.Date

class RechargeActivity : BaseActivity(), RechargeContract.View {
    /**
     * Last package response from queryVipSuccess. onClick reads the fixed cards' uuids from it by
     * index 0 to 3. It stays null until the query succeeds.
     */
    var any1: VipItemList? = null
    /**
     * The order is handed to CxcPayActivity. Its result returns through onActivityResult, matched
     * by CxcPayActivity.requstCode.
     */
    override fun getOrderSubmitDataSuccessCxc(orderSubmit: CXCOrderSubmitBean) {
        val intent = Intent(this, CxcPayActivity::class.java)
        intent.putExtra("orderSubmit",orderSubmit)
        intent.putExtra("tex", "VIP充值")
        startActivityForResult(intent, CxcPayActivity.requstCode)

    }

    override fun queryDiamondSuccess(any: DiamandItemList) {
        TODO("not implemented")
    }

    /**
     * Dismisses the dialog shown in initView. An empty or null list only shows a toast, so
     * dataList and the grid keep their previous contents.
     */
    override fun queryVipSuccess(any: VipItemList) {
        mLoging!!.dismiss()

        if(any.recharges.isNullOrEmpty()){
            showToast(this,"数据错误")
            return
        }

        // From here on, dataList is the response list, so item clicks index into it by adapter
        // position.
        dataList=any.recharges
        any1=any
        for(i in dataList){
            // Only items whose mainDesc equals this label are flagged as selected. Every other
            // item is explicitly cleared.
            if(i.mainDesc=="年卡会员"){
                i.isSelect=true
            }else{
                i.isSelect=false
            }
        }
        type="0"
        // The default package is the last item, whichever item was flagged. For example, with
        // three items rechageId becomes dataList[2].uuid.
        rechageId=dataList[dataList.size-1].uuid
        adapter?.replaceData(any.recharges)

    }

    /**
     * Uuid of the package to order. It is empty until the response or a click sets it.
     */
    var rechageId:String = ""
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun layoutId(): Int {
        setLightTextStatBar(true)
        return R.layout.activity_recharge2
    }
    override fun setUserInfoData(result: GetPersonInfoBean) {

    }

    override fun initData() {

        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID")
    }

    /**
     * The presenter is attached in initView and detached in onDestroy.
     */
    private val mPresenter by lazy { RechargePresenter() }
    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar);
        supportActionBar?.title = "充值VIP"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Three grid columns, matching the span count given to GridSpacingItemDecoration.
        recharge_recy1.layoutManager=gridLayoutManager
        adapter = BuyVipFull2Adapter(
            R.layout.buy_vip_full_recy_item_new, dataList
        )
        recharge_recy1.adapter=adapter
        recharge_recy1.addItemDecoration(GridSpacingItemDecoration(3,20,true))

        // The response arrives in queryVipSuccess, or in showError on failure. Both of them
        // dismiss mLoging.
        mPresenter.queryVip(SortAscBean("desc "))

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Every listed view goes to onClick, which tells the views apart by identity.
        setOnClickListener(this,*arrayOf(cl99,cl98,cl68,cl4444,go_pay,vip1))


        mLoging=LoadingDialog(this)
        mLoging!!.show()
        // Selecting a package starts the payment right away
        adapter!!.setOnItemClickListener { adapter, view, position ->

            rechageId=dataList[position].uuid
            // Clearing every flag first leaves exactly one item selected.
            for (i in dataList){
                i.isSelect=false
            }
            dataList[position].isSelect=true
            this@RechargeActivity.adapter?.notifyDataSetChanged()
            // Positions 0 to 2 map to type "0", "1" and "2". Any later position keeps the previous
            // type.
            if(position==0) type="0"
            if(position==1) type="1"
            if(position==2) type="2"
            // Reuses the go_pay branch of onClick, so picking a package submits the order at once.
            go_pay.performClick()

        }


    }
    /**
     * Built during field initialization, with the activity as the context.
     */
    private var gridLayoutManager = android.support.v7.widget.GridLayoutManager(
        this,
        3
    )
    private var dataList = java.util.ArrayList<VipItemBean>()
    var adapter: BuyVipFull2Adapter? = null
    /**
     * Used when an order is submitted before anything sets the selection. queryVipSuccess replaces
     * it with "0".
     */
    private var  type:String="2"
    private var orderSubmit: OrderSubmit? =null
    override fun doRequest() {
        mPresenter.getUserInfoData(GetPersonInfo())

    }

    override fun onClick(v: View?) {
        // Each card sets the type, highlights itself, resets the other three cards, takes a uuid
        // by a fixed index and submits. If any1 is null, the uuid becomes an empty string.
        if(v==cl99){
            type="2"
            cl99.setBackgroundResource(R.drawable.shape_vip_press)
            cl98.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl68.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl4444.setBackgroundResource(R.drawable.color_white_for_vip_item)
            rechageId=any1?.recharges?.get(0)?.uuid ?: ""
            go_pay.performClick()

        }
        else if(v==cl98){

            type="1"
            cl98.setBackgroundResource(R.drawable.shape_vip_press)
            cl99.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl68.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl4444.setBackgroundResource(R.drawable.color_white_for_vip_item)
            rechageId=any1?.recharges?.get(1)?.uuid ?: ""
            go_pay.performClick()

        }
        else if(v==cl68){
            type="0"
            cl68.setBackgroundResource(R.drawable.shape_vip_press)
            cl98.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl99.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl4444.setBackgroundResource(R.drawable.color_white_for_vip_item)
            rechageId=any1?.recharges?.get(2)?.uuid ?: ""
            go_pay.performClick()

        }
        else if(v==cl4444){
            type="0"
            cl4444.setBackgroundResource(R.drawable.shape_vip_press)
            cl98.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl99.setBackgroundResource(R.drawable.color_white_for_vip_item)
            cl68.setBackgroundResource(R.drawable.color_white_for_vip_item)
            rechageId=any1?.recharges?.get(3)?.uuid ?: ""
            go_pay.performClick()

        }

        else if(v==go_pay){

            // Order fields are "0", the selected type, the package uuid and two empty strings.
            orderSubmit= OrderSubmit("0", type, rechageId, "", "")
            MobclickAgent.onEvent(this, "buy_vip")
            // A matching package name goes to getOrderSubmitData, answered in setOrderSubmitData.
            // Any other name goes to the Cxc variant, answered in getOrderSubmitDataSuccessCxc.
            if (AppUtils.getPackageName(this) == getString(R.string.package_name)) {
                mPresenter.getOrderSubmitData(orderSubmit!!, false)
            }else {
                mPresenter.getOrderSubmitDataCxc(orderSubmit!!, false)
            }
        }
        else if(v==vip1){
            // Asks WeChat to open an account profile. Any exception, for example from createWXAPI
            // or sendReq, shows the noweixin message instead.
            try {
                val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
                val req = JumpToBizProfile.Req()
                req.toUserName = "YOUR_WECHAT_PROFILE_ID"
                req.extMsg = ""
                req.profileType = 0
                iwxapi.sendReq(req)
            }catch (e:Exception){
                val string = getString(R.string.noweixin)
            showToast(this,string)

            }
        }


    }

    /**
     * Hands the returned transid to WeChat Pay. Exceptions are only printed, so the user sees
     * nothing when the call fails.
     */
    override fun setOrderSubmitData(transid: OrderSubmitBean) {



        var data ="transid="+transid.transid+"&appid=YOUR_FENTENIX_APP_ID"

        try{
            payWithWexin(transid)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Also closes the loading dialog, since a failed package query would otherwise leave it open.
     * Network errors additionally switch the status view to its empty state.
     */
    override fun showError(msg: String,errorCode:Int) {

        showToast(this,msg)
        mLoging!!.dismiss()
        if(errorCode==ErrorStatus.NETWORK_ERROR){
            mLayoutStatusView?.showEmpty()
        }
    }

    @Throws(ParseException::class)
    override fun setActivityMessageData(activityMessageBean: GetPersonInfoBean) {
        val nickName = activityMessageBean.userBase.nickName
        println(nickName)
        var textvip = ""
        // A suffix is added only when isVip is "1" and vipLevel is 0 to 3. Any other level gets no
        // suffix.
        textvip = if (activityMessageBean!!.userBase.isVip == "1") {
            when (activityMessageBean!!.userBase.vipLevel) {
                0 -> "(青铜会员)"
                1 -> "(黄金会员)"
                2 -> "(白银会员)"
                3 -> "(青铜会员)"
                else -> ""
            }
        } else ""
        userName.text = activityMessageBean!!.userBase.nickName + textvip
        if (activityMessageBean!!.userBase.isVip.equals("0")) {
            weather_vip.text = "加入VIP享专属特权"
            userVip.text = "未开通"
        } else {
            // The expiry date comes from the locally stored user, not from this response. Its
            // first ten characters are read as yyyy-MM-dd.
            var dateNow = getUserBaseBean()!!.gmtVipExpire!!
            dateNow = dateNow.substring(0, 10)
            val date = TimeFormat.makeDateStringAndNowToDays(dateNow, "yyyy-MM-dd", Date())
            // A day count containing "-" is shown as expired. Any other result is shown as the
            // days remaining.
            if (date.contains("-")) {
                weather_vip.text = "已过期"
            } else {
                weather_vip.text = "还剩$date" + "天"
            }
            val drawable =
                resources.getDrawable(R.mipmap.vip_draw_left)
            userVip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            userVip.setText("已开通")

            userVip.setTextColor(ResourceUtils.getColor(R.color.colorF6DD94))
            // The cached user and the "isVip" preference are only updated in this branch. A
            // response with isVip "0" leaves them untouched.
            val userBase = getUserBaseBean()
            userBase.isVip = activityMessageBean.userBase.isVip
            putUser(userBase, this)
            SpUtil.put(
                this,
                "isVip",
                activityMessageBean.userBase?.isVip
            )
        }

        // Shows the header drawable while loading and if the image fails.
        GlideApp.with(this).load(activityMessageBean.userBase.headImg).placeholder(
            R.drawable.header
        ).error(R.drawable.header).into(headImg)
        println(activityMessageBean.userBase.isVip)

    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
    /**
     * The tag passed here must equal the pay_key checked in onEventMainThread, or a finished
     * payment will not refresh the screen.
     */
    private fun payWithWexin(transid: OrderSubmitBean) {
        var tex:String="RechargeActivity"
        WechatPay.getInstance().paywith(transid, tex);

    }

    /**
     * Events whose key belongs to another screen are ignored. A match logs the purchase and
     * reloads the user data.
     */
    fun onEventMainThread(event: PayEnvity) {
        if (event.pay_key == "RechargeActivity") {
            MobclickAgent.onEvent(this, "buy_vip_success", "vip充值成功")
            BaseActivity.getUserMine(this)
            mPresenter.getUserInfoData(GetPersonInfo())
        }
    }

    override fun onStop() {
        super.onStop()
        // The fenteNix loading dialog is closed whenever the screen stops, so it does not outlive
        // the activity.
        IPayLoadingDialog.dismissDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh runs for any result code, so a cancelled Cxc payment also reloads the
        // profile.
        if (requestCode == CxcPayActivity.requstCode) {
            BaseActivity.getUserMine(this)
            mPresenter.getUserInfoData(GetPersonInfo())
        }
    }
}
