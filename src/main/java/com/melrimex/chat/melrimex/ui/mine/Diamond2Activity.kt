/*
 * Lists diamond recharge packages in a two-column grid and starts payment for the one tapped.
 * queryDiamond fills the list through queryDiamondSuccess. A tap submits an order either through
 * getOrderSubmitData, whose result setOrderSubmitData hands to WechatPay, or through
 * getOrderSubmitDataCxc, whose result opens CxcPayActivity for a result. Completion arrives as a
 * PayEnvity event or as that activity result, and both request fresh user info, which
 * setUserInfoData turns into a balance gain against startBalance. The gains added up in minusIndex
 * go back to the caller when the screen closes.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.fentenix.sdk.main.FenteNix
import com.fentenix.ui.widget.IPayLoadingDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.RechargeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import com.melrimex.chat.melrimex.mvp.presenter.RechargePresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.DiamondAdapter
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.wxapi.CxcPayActivity
import com.melrimex.chat.melrimex.wxapi.PayEnvity
import com.melrimex.chat.melrimex.wxapi.WechatPay
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_diamond2.*

import java.util.HashMap

class Diamond2Activity : BaseActivity(), RechargeContract.View {

    private val mPresenter: RechargePresenter by lazy {
        RechargePresenter()
    }

    var diamondAdapter: DiamondAdapter? = null
    /**
     * Diamond count from the "count" extra, used only as the starting figure shown in tvDiamond.
     */
    var count = 0
    /**
     * Running total of balance gains across refreshes; onBackPressed returns it as the "text"
     * extra.
     */
    var minusIndex = 0
    override fun queryVipSuccess(any: VipItemList) {
        TODO("not implemented")
    }

    override fun getOrderSubmitDataSuccessCxc(orderSubmit: CXCOrderSubmitBean) {
        startActivityForResult(Intent(this, CxcPayActivity::class.java)
                .putExtra("orderSubmit", orderSubmit)
                .putExtra("tex", "钻石充值")
                ,CxcPayActivity.requstCode)

    }

    override fun queryDiamondSuccess(any: DiamandItemList) {
        diamondList = any.recharges
        // Only lists of three or more swap their first two entries, e.g. [A, B, C] becomes [B, A,
        // C]; the new first entry is then preselected.
        if (diamondList.isNotEmpty() && diamondList.size > 2) {
            val diamond = diamondList.get(0)
            val diamond1 = diamondList.get(1)
            diamondList.set(0,diamond1)
            diamondList.set(1,diamond)
        }
        if (diamondList.isNotEmpty()) {
            diamondList.get(0).isSelect = true
        }
        diamondAdapter ?.replaceData(diamondList)
        mLoging?.dismiss()
        // The empty or content state follows the received recharges list, not the adapter.
        if (any.recharges.size < 1) {
            multipleStatusView.showEmpty()
        } else {
            multipleStatusView.showContent()
        }
    }

    override fun setActivityMessageData(activityMessageBean: GetPersonInfoBean) {
        println("")
    }


    private var gridLayoutManager = GridLayoutManager(this, 2)

    private var diamondList = kotlin.collections.ArrayList<DiamandItemBean>()

    /**
     * Balance baseline taken from a UserBaseBean event; setUserInfoData measures gains against it.
     */
    var startBalance = 0

    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    override fun layoutId(): Int {
        return R.layout.activity_diamond2
    }

    override fun initData() {
        count = intent.getIntExtra("count", 0)
        getUserMine(this)
        // 初始化爱贝支付
        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID")
        tvDiamond.text = count.toString()
    }

    fun onEventMainThread(activation: UserBaseBean) {
        startBalance = activation.balance!!
    }

    override fun initView() {
        setLightTextStatebar()
        // Keeps the screen on and lets this window appear over the lock screen, dismissing the
        // keyguard and turning the screen on.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 设置常亮
        // 锁屏时显示并点亮屏幕
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // The view is attached before queryDiamond so the presenter's callbacks can reach this
        // activity.
        mPresenter.attachView(this)
        mPresenter.queryDiamond(Any())

        rvList.layoutManager = gridLayoutManager
        // The adapter starts on the empty diamondList; queryDiamondSuccess later fills it through
        // replaceData.
        diamondAdapter = DiamondAdapter(R.layout.item_diamond_new, diamondList)
        rvList.addItemDecoration(GridSpacingItemDecoration(2, 20, true))
        val inflater = layoutInflater
        val parent: ViewGroup = rvList.parent as ViewGroup
        val view = inflater.inflate(R.layout.item_diamond_bottom, parent, false)
        diamondAdapter?.addFooterView(view)

        // Selection is exclusive: every entry is cleared before the tapped one is flagged, then
        // the whole grid redraws.
        diamondAdapter?.setOnItemClickListener { _, _, position ->
            diamondList.forEach {
                it.isSelect = false

            }

            diamondList.get(position).isSelect = true

            val uuid = diamondList.get(position).uuid
            val money = diamondList.get(position).money.toString()
            // The order carries the package uuid and its money as text; the other fields are
            // fixed.
            val orderSubmit = OrderSubmit("1", "", uuid, money, "")

            val map = HashMap<String, String>()
            map.put("money", diamondList.get(position).money.toString())
            MobclickAgent.onEvent(this, "buy_Diamond_byDiamond2Activity_success", map)
            diamondAdapter ?.notifyDataSetChanged()
            // When the running package name matches R.string.package_name the order goes to the
            // WeChat flow; otherwise it goes to the CXC flow answered by getOrderSubmitDataCxc.
            if (AppUtils.getPackageName(this@Diamond2Activity) == getString(R.string.package_name)) {

                mPresenter.getOrderSubmitData(orderSubmit, false)

            } else {

                mPresenter.getOrderSubmitDataCxc(orderSubmit, false)

            }

        }
        rvList.adapter = diamondAdapter

        setOnClickListener(this, rLayout, close)
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        // Gain is the fresh balance minus startBalance. With startBalance 100, a balance of 160
        // and tvDiamond showing 20, minusIndex grows by 60 and the label becomes 80.
        val l = getPersonInfoBean.userBase.balance!! - startBalance
        minusIndex += l
        tvDiamond.text = "${l + tvDiamond.text.toString().toInt()}"
        SpUtil.put(this, "balance", getPersonInfoBean.userBase.balance)
        putUser(getPersonInfoBean.userBase, this)
    }

    override fun setOrderSubmitData(transid: OrderSubmitBean) {
        val payStr = "transid=" + transid.transid + "&appid=" + "YOUR_FENTENIX_APP_ID" //此处使用，与上面一致
        payWithWexin(transid)

    }

    override fun showError(msg: String, errorCode: Int) {
        mLoging!!.dismiss()
        // A network error shows the empty state; any other error code is shown as a toast.
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR ->
                mLayoutStatusView?.showEmpty()
            else -> showToast(msg)
        }
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun onClick(v: View?) {
        if (v == close) {
            onBackPressed()
        } else if (v == rLayout) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        val it = Intent()
        it.putExtra("text", minusIndex)
        // The result code is GiftDialog.REQUESTCODE rather than RESULT_OK, so the caller must
        // check for that value.
        setResult(GiftDialog.REQUESTCODE, it)
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Closes any FenteNix loading dialog once the screen leaves the foreground.
        IPayLoadingDialog.dismissDialog()
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun doRequest() {
    }

    /**
     * 微信支付的回调事件
     *
     * @param event
     */
    fun onEventMainThread(event: PayEnvity) {
        // Events are matched on the same key passed to WechatPay.paywith, so payment results meant
        // for other screens are ignored.
        if(event.pay_key.equals("Diamond2Activity")) {
            MobclickAgent.onEvent(this, "buy_vip_success", "钻石充值成功2")
            // The zero delay still defers the user info request to a later pass of the main
            // thread's message loop.
            tvDiamond.postDelayed({ mPresenter.requestUserInfoData(GetPersonInfo()) }, 0)
        }
    }

    /**
     * 微信支付
     */
    private fun payWithWexin(transid: OrderSubmitBean) {
        WechatPay.getInstance().paywith(transid,"Diamond2Activity")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes whenever CxcPayActivity returns, whatever resultCode it set.
        if (requestCode == CxcPayActivity.requstCode) {
            getUserMine(this)
            mPresenter.requestUserInfoData(GetPersonInfo())
        }
    }

}
