/*
 * Shows the anchor's own profile page: on each resume it asks MinePresenter for profile data and
 * the photo and video lists, and the presenter's callbacks fill the header, counts, status labels
 * and the no-disturb switch. Clicks open the related screens or, for the switch, send a no-disturb
 * request, and the reply to that request flips the switch. The status screen is opened for a
 * result with request code 3, and its reply updates the label and the in-memory userBase. userBase
 * and mPresenter are public, and the two callback classes in this package read them.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.dialog.custom.DisturbRemindDialog
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.MineContract
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.mvp.presenter.MinePresenter
import com.melrimex.chat.melrimex.ui.anchor.AnchorPhotoActivity
import com.melrimex.chat.melrimex.ui.anchor.AnchorVideoActivity
import com.melrimex.chat.melrimex.ui.anchor.StatusActivity
import com.melrimex.chat.melrimex.ui.login.AgreenmentActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.fragment_mine_anchor.*

/**
 * @desc:   主播我的UI
 */
class MineAnchorFragment : BaseFragment(), MineContract.View {

    private var mTitle: String? = null
    // Set from the profile reply in setUserInfoData, or from getUserBaseBean in onHiddenChanged
    // while still null; its onLine holds the status code compared against "0" to "5" below.
    var userBase: UserBaseBean? = null
    companion object {
        /**
         * The title is kept only in mTitle; the arguments bundle is left empty.
         */
        fun getInstance(title: String): MineAnchorFragment {
            val fragment =
                MineAnchorFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    //相册与视频数据
    private var imageList: ArrayList<Image> = arrayListOf()
    // Each list reply replaces these lists, and the whole list is passed to the photo or video
    // screen, so those screens get what the last reply held, or an empty list before the first
    // reply.
    private var videoList: ArrayList<Video> = arrayListOf()

    // Called after a no-disturb request succeeds. The switch is flipped here and not on click, so
    // it changes state only once the server has answered. The stored user data is also refreshed
    // through getUserMine.
    override fun setDisturb(respondDisturbBean: RespondDisturbBean) {
        //主播数据更新
        activity?.let { BaseActivity.getUserMine(it) }
        if (!switchTv.isSelected) {
            switchTv.isSelected = true
        } else {
            switchTv.isSelected = false
        }
    }

    // The count label shows the size of the list just received; for example, three videos give
    // "3".
    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
        videoList = vo.videoList
        tvCountVideo.text = vo.videoList.size.toString()
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
        imageList = im.imageList
        tvCountPhoto.text = im.imageList.size.toString()
    }

    override fun setBrowseMeList(browseMeBean: BrowseMeBean) {
        println("")
    }

    override fun setQueryPcaData(queryPcaBean: QueryPcaBean) {
        //省市区，不需要

    }

    // Created on first use. initView attaches this view to it and onDestroy detaches it, and
    // SendDisturbCallback also sends requests through it.
    val mPresenter by lazy { MinePresenter() }

    override fun setModifyUserInfoData() {
        //修改用户资料

    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_anchor

    override fun initView() {
        mPresenter.attachView(this)
        // setRetainInstance keeps this instance, with its lists and userBase, when the activity is
        // recreated; onClick below branches on the views listed next.
        setRetainInstance(true)
        setOnClickListener(
            this,
            ivEdit,
            clPhotoCount,
            clVideoCount,
            clDiamond,
            clSet,
            clStatus,
            clFeedBack,
            clMyFans,
            shiyong,
            clMyAttention,
            clUpLoad,
            switchTv,
            shareLayout,
            createChatLayout
        )
    }

    // The requests run on every resume, so coming back from the edit, photo or video screens
    // refreshes the header and counts. The replies arrive in setUserInfoData and the two list
    // callbacks.
    override fun onResume() {
        //请求个人资料 UUID
        mPresenter.requestUserInfoData(GetPersonInfo(getUserUuid()), userBaseBean?.type)
        mPresenter.getQueryVideoListo(GetQueryPersonInfo(getUserUuid()))
        mPresenter?.getQueryImgeListo(GetQueryPersonInfo(getUserUuid()))

        super.onResume()
    }

    override fun lazyLoad() {

    }


    // When the fragment is shown or hidden, the status label comes from the stored
    // "anchor_online_status" value, which defaults to "1": "0" shows online and any other value
    // shows offline. While userBase is null, getUserBaseBean must return non-null here, or the !!
    // throws.
    override fun onHiddenChanged(hidden: Boolean) {
        if (this@MineAnchorFragment.userBase == null) {
            this@MineAnchorFragment.userBase = getUserBaseBean()!!
        }
        var status = activity?.let { SpUtil[it, "anchor_online_status", "1"] } as String
        when {
            status == "0" -> {
                tvStatusShow.text = "在线"
                if (this@MineAnchorFragment.userBase?.onLine ?: null == "0") {

                }
            }

            else -> {
                tvStatusShow.text = "离线"
                if (this@MineAnchorFragment.userBase?.onLine ?: null == "1") {

                }
            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onClick(v: View?) {
        when (v) {
            shiyong -> {
                activity?.let {
                    val bundle: Bundle = Bundle()
                    bundle.putString(
                        "titile",
                        "操作指南"
                    )
                    bundle.putString(
                        "webUrl",
                        "https://cdn.app.example/newfunctionuse/index.html"
                    )
                    BaseFragment.startActivity(it, bundle, AgreenmentActivity::class.java)
                }

            }
            //编辑资料
            ivEdit -> {
                activity?.let {
                    BaseFragment.startActivity(it, MineAnchorActivity::class.java)
                }
            }
            //我的相册
            clPhotoCount -> {
                activity?.let {
                    val bundle = Bundle()
                    // Passes the profile type, the last image list and the uuid. The type and uuid
                    // come from getUserBaseBean, not from userBase.
                    bundle.putString("anchor_photo", getUserBaseBean()?.type)
                    bundle.putSerializable("photoList", imageList)
                    bundle.putSerializable("targetUuid", getUserBaseBean()?.uuid)
                    BaseFragment.startActivity(it, bundle, AnchorPhotoActivity::class.java)
                }
            }
            //我的视频
            clVideoCount -> {
                activity?.let {
                    var bundle = Bundle()
                    bundle.putString("anchor_video", getUserBaseBean()?.type)
                    bundle.putSerializable("videoList", videoList)
                    BaseFragment.startActivity(it, bundle, AnchorVideoActivity::class.java)
                }
            }
            //我的钻石
            clDiamond -> {
                activity?.let {
                    BaseFragment.startActivity(it, MyInfoComeActivity::class.java)
                }

            }
            //主播状态
            clStatus -> {
                activity?.let {
                    this.selectStatus()
                }
            }
            //设置
            clSet -> {
                activity?.let {
                    BaseFragment.startActivity(it, SetActivity::class.java)
                }
            }
            //勿扰开关
            switchTv -> {
                // Turning the switch on needs the dialog's confirmation, while a selected switch
                // sends its request at once. Neither path flips the switch here; setDisturb does
                // that once the reply comes.
                if (!switchTv!!.isSelected) {
                    showDisturbRemindDialog()
                } else {
                    sendDistubstutus(switchTv!!.isSelected)
                }
                // The switch stays disabled for 2000 ms so repeated taps can't send more requests.
                // runnable enables it again, even when the dialog was declined.
                switchTv?.isEnabled = false
                switchTv?.postDelayed(runnable, 2000)
            }
            //常见问题
            clFeedBack -> {
                activity?.let {
                    BaseFragment.startActivity(it, HelpAndAdviceActivity::class.java)
                }

            }
            //我的粉丝
            clMyFans -> {
                startActivity(Intent(activity, MyFansActivity::class.java))
            }
            clMyAttention -> {
                startActivity(Intent(activity, AttentionActivity::class.java))
            }
            clUpLoad -> {
                activity?.let {
                    BaseFragment.startActivity(it, UpLoadActivity::class.java)
                }
            }
            shareLayout -> {
                activity?.let {
                    BaseFragment.startActivity(it, ShareInfoActivity::class.java)
                }
            }
            createChatLayout ->{
                activity?.let {
                    BaseFragment.startActivity(it, CreateWhichActivity::class.java)
                }
            }
        }
    }

    // Held in a field so that the same Runnable is posted each time.
    val runnable = Runnable { switchTv?.isEnabled = true }

    /**
     * 开启勿扰
     */
    private fun showDisturbRemindDialog() {
        // Only Yes sends the request, passing the switch's current unselected state, which gives
        // "1". No just closes the dialog, and the switch stays as it was.
        val disturbRemindDialog = DisturbRemindDialog(activity)
        disturbRemindDialog.setNoOnclickListener {
            disturbRemindDialog.dismiss()
        }
        disturbRemindDialog.setYesOnclickListener {
            sendDistubstutus(switchTv!!.isSelected)
            disturbRemindDialog.dismiss()
        }
        disturbRemindDialog.show()

    }

    // Maps the switch state to the request value: selected sends "0" and unselected sends "1". For
    // example, tapping an unselected switch and confirming sends DisturbBean("1"); the reply then
    // reaches setDisturb, which selects the switch.
    private fun sendDistubstutus(status: Boolean) {
        mPresenter.requestDisturb(DisturbBean(if (status) "0" else "1"))

    }

    // Only the reply to selectStatus (request code 3) that carries a status string is handled; any
    // other result is ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.extras?.getString("anchor_status_string") != null) {
                val str = data.extras?.getString("anchor_status_string")
                // The status screen answers "0" for online and "1" for offline, the reverse of onLine.
                tvStatusShow.text = if (str == "0") "在线" else "离线"
                // Only the in-memory userBase changes; the profile reply requested in the next
                // onResume replaces it.
                this@MineAnchorFragment.userBase?.onLine = if (str == "0") "1" else "0"

                LogUtils.debug("MineAnchorFragment", "返回数据")
            }
        }
    }

    /**
     * 选择主播状态
     */
    private fun selectStatus() {
        // userBase goes to StatusActivity as a Serializable under "user_Base". It is null if
        // neither a profile reply nor onHiddenChanged has set it yet.
        val intent = Intent(activity, StatusActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("user_Base", this@MineAnchorFragment.userBase)
        intent.putExtras(bundle)
        activity?.let {
            // Started from the fragment and not from the activity, so the result comes back to
            // this fragment's onActivityResult with code 3.
            startActivityForResult(intent, 3)
        }
    }


    // headImg loads as a circle, with the header drawable shown while loading and on error.
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        //当修改资料后走getInfo回调 然后刷新用户信息

        GlideApp.with(this)
            .load(getPersonInfoBean.userBase.headImg)
            .circleCrop()
            .placeholder(R.drawable.header)
            .error(R.drawable.header)
            .into(ivHead)
        tvName.text = getPersonInfoBean.userBase.nickName
        tvId.text = "ID:" + getPersonInfoBean.userBase.userNumber
        textView24.text = getPersonInfoBean.fansCount
        textView25.text = getPersonInfoBean.attentionCount
        this.userBase = getPersonInfoBean.userBase
        // onLine "0" and "1" set both labels, while "2" to "5" set only tvOnline and leave
        // tvStatusShow as it was. A null onLine becomes the string "null" and matches no branch.
        when {
            this.userBase?.onLine.toString() == "0" -> {
                tvStatusShow.text = "离线"
                tvOnline.text = "离线"
            }
            this.userBase?.onLine.toString() == "1" -> {
                tvStatusShow.text = "在线"
                tvOnline.text = "在线"

            }
            this.userBase?.onLine.toString() == "2" -> {
                tvOnline.text = getString(R.string.manglu)
            }
            this.userBase?.onLine.toString() == "3" -> {
                tvOnline.text = getString(R.string.march)
            }
            this.userBase?.onLine.toString() == "4" -> {
                tvOnline.text = getString(R.string.activity)
            }
            this.userBase?.onLine.toString() == "5" -> {
                tvOnline.text = getString(R.string.disturb)
            }
        }
        // Selected only when onLine is "5", so the next profile reply overwrites any flip made by
        // setDisturb.
        if (this.userBase?.onLine.toString() == "5") {
            switchTv.isSelected = true
        } else {
            switchTv.isSelected = false
        }
        ivHead?.setOnClickListener {

        }
    }


    // An error from any presenter request only shows a toast, and loading isn't shown.
    override fun showError(msg: String, errorCode: Int) {
        showToast(msg)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {

    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
}
