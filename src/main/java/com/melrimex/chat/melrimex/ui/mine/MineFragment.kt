/*
 * Shows the signed-in user's profile page and sends each tap on it to another screen. Every time
 * the fragment resumes or is shown again, it asks MinePresenter for the person info. The presenter
 * answers through the MineContract.View callbacks: setUserInfoData caches the profile, fills the
 * header, level card and balance, and keeps the profile in userBase for the click handlers, and
 * setBrowseMeList fills the horizontal visitor list. The switch toggles a disturb setting: a tap
 * sends a DisturbBean through the presenter, setDisturb flips the switch when the reply arrives,
 * and a two-second delay keeps the switch disabled between taps.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.dialog.custom.DisturbRemindDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.MineContract
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.MinePresenter
import com.melrimex.chat.melrimex.ui.adapter.BrowseMeAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.ItemDecorationUtil
import com.melrimex.chat.melrimex.utils.LevelSet
import com.melrimex.chat.melrimex.utils.SpUtil
import com.ta.utdid2.android.utils.StringUtils
import com.umeng.analytics.MobclickAgent

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.IntegerCallback
import cn.jpush.im.api.BasicCallback

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment(), MineContract.View {
    override fun setQueryPcaData(queryPcaBean: QueryPcaBean) {
    }

    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
        TODO("not implemented")
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
        TODO("not implemented")
    }

    override fun setBrowseMeList(browseMeBean: BrowseMeBean) {
        // Both the header count and the adapter use users with a non-null assertion, so a reply
        // whose users list is null throws here.
        tvBrowse.text = "谁暗恋我（${browseMeBean.users!!.size}）"
        browseMeAdapter = BrowseMeAdapter(R.layout.item_browse,browseMeBean.users!!)
        browseMeAdapter.setOnItemClickListener { adapter, view, i ->
            MobclickAgent.onEvent(activity, "WHOSHOWMI")
           // isVip is read from SpUtil with "0" as the default, so a user with no stored flag
           // counts as non-VIP. With no activity, the let yields null, which also differs from
           // "0", but the launch below is then skipped.
           if(activity?.let { SpUtil.get(it, "isVip", "0") } != "0"){
                val bundle = Bundle()
                val bean = browseMeBean.users!![i]
                // The uuid and nickName of the tapped row are passed under the keys targetUuid and
                // nikeName, spelled exactly as here.
                bundle.putSerializable("targetUuid", bean.uuid) //传入的uuid
                bundle.putSerializable("nikeName", bean.nickName)
                activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
            }else{
                if (activity != null){
                    // Non-VIP users are sent to the recharge screen instead of the detail page.
                    dialogShow()

                }
           }
        }
        rvIconList.adapter =browseMeAdapter

    }

    // Built anew on every setBrowseMeList call; reading it before the first call throws, because
    // the property is lateinit.
    private  lateinit var browseMeAdapter: BrowseMeAdapter
    private var mTitle: String? = null
    // Public so that the nested callback classes can send requests through it.
    val mPresenter: MinePresenter by lazy {
        MinePresenter()
    }

    // Created on first access in initView, where the fragment already has an activity.
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    // The last fetched profile, null until setUserInfoData first runs. The balance and profile
    // clicks and both nested callbacks read it.
    var userBase: UserBaseBean? = null

    companion object {
        /**
         * The title is stored only in the mTitle field; the arguments bundle attached here stays
         * empty.
         */
        fun getInstance(title: String): MineFragment {
            val fragment = MineFragment()
            val args = Bundle()
            fragment.arguments = args
            fragment.mTitle = title
            return fragment
        }
    }

    override fun setDisturb(respondDisturbBean: RespondDisturbBean) {
        activity?.let { BaseActivity.getUserMine(it) }

        // The switch is flipped rather than set from the reply's contents, so each reply toggles
        // it exactly once.
        if (!switchTv.isSelected) {
            switchTv.isSelected = true
        } else {
            switchTv.isSelected = false
        }
    }

    override fun initView() {
        // Attaching must come before any presenter request, because onResume sends one right after
        // the view is built.
        mPresenter.attachView(this)
        // retainInstance keeps this fragment instance across activity recreation.
        retainInstance = true
        rvIconList.layoutManager = linearLayoutManager
        rvIconList.addItemDecoration(ItemDecorationUtil.setItemDecoration(0, 0, 0, 11))

        setOnClickListener(this,
                clMine,
                clBalance,
                clVip,
                clFeedBack,
                clSet,
                clMyFans,
                clMyAttention,
                addUs,
                switchTv,
                fragment_mine_addUs_conl2,
                mybill,
            shareLayout)
    }

    override fun onResume() {
        super.onResume()
        // The profile is fetched again on every resume, so the balance and switch state follow
        // changes made on other screens.
        mPresenter.requestUserInfoData(GetPersonInfo(), getUserBaseBean()?.type)
    }

    override fun setModifyUserInfoData() {
    }

    @SuppressLint("SetTextI18n")
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        // 缓存用户信息
        putUser(getPersonInfoBean.userBase)
        //balance 钻石数量
        activity?.let { SpUtil.put(it, "balance", getPersonInfoBean.userBase.balance) }

        // Kept in the field so that later clicks and callbacks see this same profile.
        userBase = getPersonInfoBean.userBase
        GlideApp.with(this)
                .load(userBase?.headImg)
                .circleCrop()
                .placeholder(R.drawable.header)
                .error(R.drawable.header)
                .into(ivUserIcon)
        tvUserName.text = userBase?.nickName
        tvUserId.text = "ID:${userBase?.userNumber}"
        textView23.text = getPersonInfoBean.fansCount
        textView22.text = getPersonInfoBean.attentionCount
        addus_txt.text ="实名认证"
        // A user counts as VIP only when isVip is non-empty and not "0". The same test below picks
        // the level badge from LevelSet or the empty icon.
        tv_sign_onvip.text = if (!StringUtils.isEmpty(userBase?.isVip) && "0" != userBase?.isVip) {
            "享专属特权"
        } else {
            "您还未充值"
        }
        //头像标识
        sign_vip.setImageResource(if (!StringUtils.isEmpty(userBase?.isVip) && "0" != userBase?.isVip) {
             LevelSet.getVipLevel(userBase?.vipLevel!!)
        } else {
            R.mipmap.ic_null
        })
        dimandtextCount.text = "剩余${userBase!!.balance}钻石"
        // The switch state is derived from the fetched profile, so each refresh overrides a state
        // toggled locally.
        if (userBase!!.onLine == "5"){
             switchTv.isSelected = true
        }else{
             switchTv.isSelected = false
        }
        //职位卡片
        cardView.setCardBackgroundColor(getResources().getColor(LevelSet.getCardBack(userBase!!.level)))
        //职位图片
        imageLevle_left.setImageResource(LevelSet.getImageLeft(userBase!!.level));
        //字体职位
        levle_text.text = "${userBase!!.level}"
    }


    override fun onClick(v: View?) {
        when (v) {
            fragment_mine_addUs_conl2 -> {
                val intent = Intent(activity, AddUsActivity::class.java)
                intent.putExtra("title", "加入陪陪")
                startActivity(intent)
            }
            clMine -> {
                val bundle = Bundle()
                bundle.putSerializable("bean", userBase)
                activity?.let { startActivity(it, bundle, MineActivity::class.java) }
            }
            clBalance -> {
                val bundle = Bundle()
                // For example, a null balance or a balance of 0 sends count 0, and a balance of
                // 120 sends 120.
                if (userBase?.balance == null) {
                    bundle.putInt("count", 0)
                } else if (userBase?.balance != null && userBase?.balance?.toInt() == 0) {
                    bundle.putInt("count", 0)
                } else {
                    bundle.putInt("count", userBase?.balance!!)
                }
                activity?.let { startActivity(it, bundle, DiamondActivity::class.java) }
            }
            clVip -> {
                activity?.let { startActivity(it, RechargeActivity::class.java) }
            }
            clFeedBack -> {
                activity?.let { startActivity(it, HelpAndAdviceActivity::class.java) }
            }
            clSet -> {
                activity?.let { startActivity(it, SetActivity::class.java) }
            }
            clMyFans -> {
                startActivity(Intent(activity, MyFansActivity::class.java))
            }
            clMyAttention -> {
                startActivity(Intent(activity, AttentionActivity::class.java))
            }
            addUs -> {
                val intent = Intent(activity, AddUsActivity::class.java)
                intent.putExtra("title", "实名认证")
                startActivity(intent)
            }
            switchTv -> {
                // Turning the switch on first asks for confirmation in DisturbRemindDialog.
                // Turning it off sends the request at once.
                if (!switchTv.isSelected) {
                    showDisturbRemindDialog()
                } else {
                    sendDistubstutus(switchTv.isSelected)
                }
                // The switch stays disabled for 2000 ms even if the dialog is dismissed; runnable
                // enables it again.
                switchTv.isEnabled = false
                switchTv.postDelayed(runnable, 2000)
            }
            mybill -> {
                startActivity(Intent(activity, UserBillActivity::class.java))
            }
            shareLayout ->{
                activity?.let { startActivity(it, ShareInfoActivity::class.java)}
            }
        }


    }

    private fun sendDistubstutus(selected: Boolean) {
        // The request value is the inverse of the current state. An unselected switch sends "1",
        // and a selected one sends "0".
        mPresenter.requestDisturb(DisturbBean((if (!selected) "1" else "0")))
    }

    class SetUserInfoDataCallback(private val fragment: MineFragment) : IntegerCallback() {
        /**
         * Only a successful query acts. The global no-disturb flag is set to 1 when the query
         * returned 0 and onLine is "5", and to 0 when the query returned 1 and onLine is not "5",
         * so the two sides are brought into line. userBase must already be loaded.
         */
        override fun gotResult(code: Int, msg: String?, value: Int?) {
            if (code == 0) {
                if (value != null && value == 0 && fragment.userBase!!.onLine == "5") {
                    JMessageClient.setNoDisturbGlobal(1, object : BasicCallback() {
                        override fun gotResult(code: Int, msg: String?) {
                        }
                    })
                } else if (value != null && value == 1 && fragment.userBase!!.onLine != "5") {
                    JMessageClient.setNoDisturbGlobal(0, object : BasicCallback() {
                        override fun gotResult(code: Int, msg: String?) {
                        }
                    })
                }

            }
        }

    }

    class SendDistubstutusCallback(private val fragment: MineFragment, private val selected: Boolean) : BasicCallback() {
        override fun gotResult(code: Int, msg: String?) {
            if (code == 0) {
                // This uses the same mapping as sendDistubstutus: selected sends "0", and
                // unselected sends "1". Any nonzero code shows a toast and sends nothing.
                fragment.mPresenter.requestDisturb(DisturbBean((if (selected) "0" else "1")))
            } else {
                fragment.showToast("Jmessage error")
            }
        }
    }

    private fun showDisturbRemindDialog() {
        val dialog = DisturbRemindDialog(activity)
        dialog.setNoOnclickListener(object : DisturbRemindDialog.onNoOnclickListener {
            override fun onNoClick() {
                dialog.dismiss()
            }
        })
        dialog.setYesOnclickListener(object : DisturbRemindDialog.onYesOnclickListener {
            override fun onYesClick() {
                // The state is read at confirmation time, so this is normally the unselected state
                // and sends "1".
                sendDistubstutus(switchTv.isSelected)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun lazyLoad() {

    }

    override fun dismissLoading() {

    }

    override fun showError(msg: String, errorCode: Int) {

    }

    override fun showLoading() {
    }

    //重新显示到最前端中
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown through hide/show does not get onResume, so the profile is refreshed
        // here instead.
        if (!hidden) {
            //当前fragment重新show出来时会被调用，据此可以做数据刷新
            mPresenter.requestUserInfoData(GetPersonInfo(), getUserBaseBean()?.type)
        }
    }

    // A single instance, so that onDestroyView can remove the very callback that onClick posted.
    val runnable = Runnable {
        switchTv.isEnabled = true
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }


    override fun onDestroyView() {
        // Removes a pending re-enable so that it cannot touch a view that is already gone. The
        // safe call tolerates a missing view.
        switchTv?.removeCallbacks(runnable)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with attachView in initView, so presenter replies stop reaching this fragment.
        mPresenter.detachView()
        super.onDestroy()
    }

    private fun dialogShow() {
        if (activity != null){
            // Opens RechargeActivity2, the screen that non-VIP users reach from the visitor list.
            activity?.let { BaseFragment.startActivity(it, RechargeActivity2::class.java) }

        }
    }
}
