/*
 * Shows a two-column grid of diamond recharge packages fetched through RechargePresenter, and lets
 * the user tap one to submit a recharge order. The app's package name picks the payment path: the
 * WeChat pay path goes through setOrderSubmitData, the CXC path opens CxcPayActivity. The
 * presenter is attached in initView and detached in onDestroy, and its callbacks fill the list,
 * the balance text and the error state. The shown balance is the server balance minus
 * myindexminus, which initData fixes once. User info is requested again on resume, after a
 * matching pay event and when CxcPayActivity returns.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.fentenix.sdk.main.FenteNix
import com.fentenix.ui.widget.IPayLoadingDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.RechargeContract
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemBean
import com.melrimex.chat.melrimex.mvp.model.bean.DiamandItemList
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmitBean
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
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_diamond.*

class DiamondActivity : BaseActivity(), RechargeContract.View {
	var count = 0
	var myindexminus = 0

	private val mPresenter: RechargePresenter by lazy { RechargePresenter() }

	private val linearLayoutManager: LinearLayoutManager by lazy {
		LinearLayoutManager(this@DiamondActivity, LinearLayoutManager.VERTICAL, false)
	}

	// Two spans, matching the span count given to GridSpacingItemDecoration in initView.
	private var gridLayoutManager = GridLayoutManager(this, 2)

	var diamondAdapter: DiamondAdapter? = null

	private var diamondList = arrayListOf<DiamandItemBean>()


	override fun dismissLoading() {
	}

	override fun doRequest() {
	}

	// CXC path: the order goes to CxcPayActivity under CxcPayActivity.requstCode, so
	// onActivityResult can refresh the user when it returns.
	override fun getOrderSubmitDataSuccessCxc(orderSubmit: CXCOrderSubmitBean) {
		var i = Intent(this, CxcPayActivity::class.java)

		i.putExtra("orderSubmit", orderSubmit)

		i.putExtra("tex", "钻石充值")

		startActivityForResult(i, CxcPayActivity.requstCode)
	}


	override fun layoutId(): Int {
		setLightTextStatBar(true)
		return R.layout.activity_diamond
	}

	override fun queryVipSuccess(any: VipItemList) {
		TODO("not implemented")
	}

	// diamondList is set to the server's list object itself, so the swap below also changes
	// any.recharges. The size check further down still works because swapping keeps the size.
	override fun queryDiamondSuccess(any: DiamandItemList) {
		diamondList = any.recharges

		// swap the first two items
		if (diamondList.isNotEmpty() && diamondList.size >= 2) {
			val temp = diamondList[0]
			diamondList[0] = diamondList[1]
			diamondList[1] = temp
		}

		if (diamondList.isNotEmpty()) {
			diamondList[0].isSelect = true
		}

		diamondAdapter?.replaceData(diamondList)

		mLoging!!.dismiss()

		if (any.recharges.size < 1) {
			multipleStatusView.showEmpty()
		} else {
			multipleStatusView.showContent()
		}
	}

	override fun setActivityMessageData(activityMessageBean: GetPersonInfoBean) {
		println("")
	}

	override fun onBackPressed() {
		super.onBackPressed()
		IPayLoadingDialog.dismissDialog()
	}

	override fun showLoading() {
	}


	override fun initData() {
		count = intent.getIntExtra("count", 0)
		tvDiamond.text = count.toString()

		// The cached balance minus the count extra, kept as an offset. With a cached balance of
		// 100 and count 30 it is 70; if the server later reports 120, setUserInfoData shows 50. If
		// the cached balance is null, the offset is 0.
		myindexminus = userBaseBean.balance?.minus(count) ?: 0

		FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID")
	}

	override fun initView() {
		mPresenter.attachView(this)

		setSupportActionBar(toolbar)

		supportActionBar?.title = "钻石充值"

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		supportActionBar?.setHomeButtonEnabled(true)

		toolbar.setNavigationOnClickListener {

			onBackPressed()

		}

		setOnClickListener(this)

		mPresenter.queryDiamond(Any())

		rvList.layoutManager = gridLayoutManager

		rvList.addItemDecoration(GridSpacingItemDecoration(2, 16, true))

		diamondAdapter = DiamondAdapter(R.layout.item_diamond_new, diamondList)

		// Inflated against the list's parent without attaching, so the adapter owns the footer;
		// the footer holds the lWX button handled in onClick.
		val footer = layoutInflater.inflate(R.layout.item_diamond_bottom, rvList.parent as ViewGroup, false)

		diamondAdapter!!.addFooterView(footer)

		var tvWX = footer.findViewById<LinearLayout>(R.id.lWX)

		tvWX.setOnClickListener(this)

		goto_vip1.setOnClickListener(this)

		// The position indexes diamondList directly. Each tap clears every flag, selects the
		// tapped item, logs its money, redraws, and then submits an order for it.
		diamondAdapter!!.setOnItemClickListener { _, _, position ->

			for (i in diamondList) {
				i.isSelect = false
			}
			diamondList[position].isSelect = true

			val orderSubmit = OrderSubmit("1", "",
				diamondList[position].uuid, diamondList[position].money.toString(), "")

			var map = HashMap<String, String>()

			map.put("money", diamondList[position].money.toString())

			MobclickAgent.onEvent(this@DiamondActivity, "buy_Diamond_byDiamondActivity", map)

			diamondAdapter?.notifyDataSetChanged()

			// A package name equal to package_name takes the WeChat order path; any other name
			// takes the CXC path.
			if (AppUtils.getPackageName(this) == getString(R.string.package_name)) {
				mPresenter.getOrderSubmitData(orderSubmit, true)
			} else {
				mPresenter.getOrderSubmitDataCxc(orderSubmit, true)
			}

		}

		rvList.adapter = diamondAdapter

		mPresenter.requestUserInfoData(GetPersonInfo())

		mLoging = LoadingDialog(this)

		mLoging!!.show()
	}

	override fun onResume() {
		super.onResume()

		mPresenter.requestUserInfoData(GetPersonInfo())

	}

	override fun onStop() {
		super.onStop()
		IPayLoadingDialog.dismissDialog()
	}


	// Stores the fresh balance in SpUtil and in the BaseActivity user, then shows it reduced by
	// myindexminus. A negative result is shown as 0, for example 60 - 70 shows "0". balance!!
	// throws if the server sends no balance.
	override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
		SpUtil.put(this, "balance", getPersonInfoBean.userBase.balance)
		BaseActivity.putUser(getPersonInfoBean.userBase, this)
		val balance = getPersonInfoBean.userBase.balance!!
		tvDiamond.text = (balance - myindexminus).toString()
		if (balance - myindexminus < 0) {
			tvDiamond.text = "0"
		}

	}

	// Pays through WeChat with the tag "DiamondActivity", which comes back as pay_key in
	// onEventMainThread.
	override fun setOrderSubmitData(transid: OrderSubmitBean) {

		payWithWexin(transid) //微信支付

		var encrypt = "transid=" + transid.transid + "&appid=YOUR_FENTENIX_APP_ID"
	}


	// Only pay events carrying this page's tag are logged as a success and trigger a balance
	// refresh.
	fun onEventMainThread(event: PayEnvity) {
		if (event.pay_key.equals("DiamondActivity")) {
			MobclickAgent.onEvent(
				this@DiamondActivity,
				"buy_Diamond_byDiamondActivity_success",
				"从钻石充值页面充值成功")
			this.mPresenter.requestUserInfoData(GetPersonInfo())
		}
	}

	// A network error shows the empty state, and any other error is shown as a toast. The loading
	// dialog is dismissed in both cases.
	override fun showError(msg: String, errorCode: Int) {
		if (mLoging != null) {
			mLoging!!.dismiss()
		}
		if (errorCode == ErrorStatus.NETWORK_ERROR) {
			mLayoutStatusView?.showEmpty()
		} else {
			showToast(this, msg)
		}
	}

	// lWX opens a WeChat official-account profile through the WeChat SDK, and any exception there
	// is shown as the noweixin toast. goto_vip1 opens RechargeActivity.
	override fun onClick(v: View?) {
		when (v?.getId()) {
			R.id.lWX -> {
				try {
					// 通过WXAPIFactory工厂获取IWXApI的示例
					var api: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
					var req: JumpToBizProfile.Req = JumpToBizProfile.Req()
					req.toUserName = "YOUR_WECHAT_ACCOUNT_ID"// 公众号原始ID
					req.extMsg = ""; // 可选，打开开发者页面时附带的信息
					req.profileType = 0
					api.sendReq(req)
				} catch (e: Exception) {
					var txt: String = getString(R.string.noweixin)
					showToast(this, txt)
				}
			}

			R.id.goto_vip1 -> {
				startActivity(Intent(this, RechargeActivity::class.java))
			}
		}
	}

	// The FenteNix loading dialog is dismissed on start, on stop and on back. This keeps it from
	// staying on screen across leaving or returning to the page.
	override fun onStart() {
		super.onStart()
		IPayLoadingDialog.dismissDialog()
	}

	// The view is detached before super.onDestroy so that presenter callbacks stop reaching this
	// activity.
	override fun onDestroy() {
		mPresenter.detachView()
		super.onDestroy()
	}


	private fun payWithWexin(transid: OrderSubmitBean) {
		WechatPay.getInstance().paywith(transid, "DiamondActivity")
	}

	// Only the CXC payment result is handled: the cached user is reloaded and user info is fetched
	// again, so the balance text updates.
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == CxcPayActivity.requstCode) {
			BaseActivity.getUserMine(this)

			mPresenter.getUserInfoData(GetPersonInfo())
		}

	}

}
