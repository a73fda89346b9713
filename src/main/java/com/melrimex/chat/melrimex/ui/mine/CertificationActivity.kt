/*
 * Collects a user's profile and verification data and submits it through AddPersonalPresenter.
 * initView reads the "reViewStatus" extra; any value other than empty or "null" disables commit
 * and asks the presenter for review progress, whose callback prefills the fields. Each row click
 * opens a picker, the address dialog or an editor activity under a companion request code.
 * onActivityResult writes the answers into views and fields, then re-runs checkHasEmpty to enable
 * commit. While reViewStatus is "0" every editor row ignores clicks, and commit builds a
 * PersonInfoCommitBean from the identity fields, head image URL and the last selfie entries.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.widget.WheelView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.databinding.ActivityAddPersonalAnchorBinding
import com.melrimex.chat.melrimex.dialog.AddressBottomDialog
import com.melrimex.chat.melrimex.dialog.AddressSelector
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceUrlBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitCallBack
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitHttpUpLoad
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddPersonalContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddPersonalPresenter
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_certification.*

import okhttp3.Call
import okhttp3.MultipartBody

import retrofit2.Response

/**
 *  资料认证页面
 */
class CertificationActivity : BaseActivity<AddPersonalPresenter, ActivityAddPersonalAnchorBinding>(),
        AddPersonalContract.View,
        AddressSelector.onCompleteListener,
        AddressSelector.OnDialogCloseListener,
        RetrofitCallBack<BaseResponse<Any>> {
    /**
     * Request codes shared by onClick and onActivityResult: each editor is started with one of
     * these values and its answer is dispatched on the same value. ADD_IMAGE_HEAD is also the
     * Matisse request code. All twelve values are distinct, from 1000 to 1011.
     */
    companion object {
        val ADD_IMAGE_HEAD = 1000
        val ADD_NICKNAME = 1001
        val ADD_MYHEIGHT = 1002
        val ADD_WEIGHT = 1003
        val CONSTELLATION = 1004
        val ADD_CITY = 1005
        val ADD_INTUDUCE = 1006
        val ADD_IMAGE_TARGE = 1007
        val ADD_IMAGE_SIGNATURE = 1008
        val ADD_IMAGE_ID = 1009
        val ADD_IMAGE_VEDEO = 1010
        val ADD_TELPHONE = 1011
    }
    /**
     * Created on the first city click and reused by later clicks; its listeners are detached in
     * onDestroy.
     */
    var addressBottomDialog: AddressBottomDialog? = null
    /**
     * Created by doSendFile on first use; handler1, onResponse and onFailure all act on it only
     * when it is non-null.
     */
    var mLoging: LoadingDialog? = null
    /**
     * Assigned in initView from the launching intent and read by every editor branch of onClick,
     * where "0" blocks editing.
     */
    private lateinit var reViewStatus: String
    /**
     * Stays null until requestQueryPcaDataSuccess runs; while it is null, a city click only shows
     * a toast.
     */
    private var threeAddress: ArrayList<QueryPcaBean.PcaListBean>? = null
    var anchorType = ""
    /**
     * Grows by appending, from review data and from each selfie result; commit reads only the last
     * entry of each list.
     */
    var imageList = arrayListOf<String>()
    var videoList = arrayListOf<String>()
    /**
     * Identity data, filled either by reviewProgressSuccess or by the ID editor result. editID
     * reads "已认证" only when all five are non-empty, and commit passes the three paths in the order
     * 1, 3, 2.
     */
    var idCardfilepath1 = ""
    var idCardfilepath2 = ""
    var idCardfilepath3 = ""
    var idname = ""
    var idnumber = ""
    /**
     * Replaced by the "labelArr" extra returned from the tag editor.
     */
    var labels: ArrayList<String>? = arrayListOf()
    var labels1: ArrayList<String>? = arrayListOf()
    /**
     * Head image URL. It is seeded from the stored user, the review result or a successful upload,
     * and while it is empty commit cannot pass either check.
     */
    var imageHead = ""
    // 将收到的文字消息显示在加载框上
    var handler1: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages whose obj is not a String are ignored, and so are messages that arrive
            // while no dialog exists or the dialog is hidden.
            if (msg.obj is String && mLoging != null) {
                if (mLoging!!.isShowing) {
                    mLoging!!.showTest(msg.obj as String)
                }
            }
        }
    }

    /**
     * Called by the presenter after commitData succeeds; it toasts and finishes, so the user
     * returns to the previous screen.
     */
    override fun commitDataSuccess() {
        getUserBaseBean()
        Logger.e("AddPersonalAnchorActivity", "认证成功")
        showToast(this, "提交成功,请等待审核")
        finish()
    }

    /**
     * 退出登录
     */
    private fun logOut() {
        SpUtil.put(this, "userUuid", "")
        SpUtil.put(this, "token", "")
        SpUtil.putUser(this, "userBase", null)
        SpUtil.put(this, "isLogin", false)
        SpUtil.put(this, "userType", "")
        SpUtil.put(this, "isVip", "0")
        SpUtil.put(this, "isGatTimeLong", 0.toLong())
        SpUtil.put(this, "isLogin", false)
        SpUtil.clearAll(this)
        try {
            JMessageClient.logout()
            com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this, LoginActivity::class.java)
            finish()
            QlApplication.finishAllNotLogin(LoginActivity::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps the province, city and area list that the address dialog is built from.
     */
    override fun requestQueryPcaDataSuccess(empty: QueryPcaBean) {
        threeAddress = empty.pcaList
    }

    /**
     * 认证状态
     */
    override fun reviewProgressSuccess(reviewStatusBean: ReviewStatusBean) {
        // A null verified leaves the page as it is; otherwise the server's values overwrite
        // whatever initView prefilled.
        var verified = reviewStatusBean.verified
        if (verified != null) {
            editTelphone.text = verified.mobile
            editnickName.text = verified.nickName

            // The !! requires the server to send a head image; a null headImg throws here.
            imageHead = verified.headImg!!
            GlideApp.with(this)
                    .load(imageHead)
                    .into(addHeadImage)
            editHeight.text = "${verified.height}"
            editWeight.text = "${verified.bodyWeight}"
            editConstellation.text = "${verified.constellation}"
            editCity.text = "${verified.city}"
            editIntruce.text = "${verified.introduction}"
            editSignature.text = "${verified.sign}"
            // Each identity field is overwritten only when the server value is non-null, so
            // earlier values survive missing fields.
            if (verified.iDCardFront != null) {
                idCardfilepath1 = verified.iDCardFront
            }

            if (verified.iDCardNegative != null) {
                idCardfilepath2 = verified.iDCardNegative
            }
            if (verified.iDCardHandheld != null) {
                idCardfilepath3 = verified.iDCardHandheld
            }
            if (verified.name != null) {
                idname = verified.name
            }
            if (verified.codeNumber != null) {
                idnumber = verified.codeNumber
            }
            // This is the same five-field completeness rule used after the ID editor returns. For
            // example, a missing codeNumber leaves the label at "请完成身份认证" and blocks commit.
            if (idCardfilepath1.isNotEmpty() && idCardfilepath2.isNotEmpty() && idCardfilepath3.isNotEmpty() && idname.isNotEmpty() && idnumber.isNotEmpty()) {
                editID.text = "已认证"
            } else {
                editID.text = "请完成身份认证"
            }

            val videoImage = verified.videoImage
            val selfieVideo = verified.selfieVideo

            // The review data is appended to imageList and videoList. Commit reads the last entry,
            // so a later selfie result takes precedence over these server values.
            if (!videoImage.isNullOrEmpty() && !selfieVideo.isNullOrEmpty()) {
                editVedio.text = "已认证"
                imageList.add(videoImage)
                videoList.add(selfieVideo)
            } else {
                editVedio.text = "请完成视频认证"
            }
        }

    }

    /**
     * Configures the status bar as a side effect before the layout id is returned.
     */
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_certification
    }

    /**
     * An empty status or the literal string "null" counts as no earlier submission, and commit
     * stays enabled. Any other value disables commit until checkHasEmpty passes in
     * onActivityResult, and it requests review progress for the stored user's uuid, which must be
     * non-null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        reViewStatus = intent.getStringExtra("reViewStatus")
        if (reViewStatus.isNotEmpty()) {
            if (reViewStatus != "null") {
                commit.isEnabled = false
                val userBaseBean = getUserBaseBean()
                presenter?.reviewProgress(UserUuid(userBaseBean!!.uuid!!))
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  编辑认证资料"
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        // Registers this activity for every row and for commit; onClick tells the views apart by
        // identity.
        setOnClickListener(this,
                addHeadImage,
                telephone,
                nickName,
                myheight,
                weight,
                constellation,
                city,
                introduce,
                imageTarge,
                imageSignature,
                imageID,
                imageVideo,
                commit)

        // Prefills from the stored user. reviewProgressSuccess may later overwrite these fields
        // with the server's values.
        if (!getUserBaseBean()?.mobile.isNullOrEmpty()) {
            editTelphone.text = getUserBaseBean()?.mobile
        }

        if (!getUserBaseBean()?.nickName.isNullOrEmpty()) {
            editnickName.text = getUserBaseBean()?.nickName
        }

        if (!getUserBaseBean()?.headImg.isNullOrEmpty()) {
            imageHead = getUserBaseBean()?.headImg!!
            GlideApp.with(this)
                    .load(imageHead)
                    .into(addHeadImage)
        }
    }

    /**
     * Detaching both listeners keeps the dialog from calling back into this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        addressBottomDialog?.setCompleteListener(null)
        addressBottomDialog?.setDialogDismissListener(null)
    }

    /**
     * Loads the address data that the city row needs; until it arrives, threeAddress stays null.
     */
    override fun doRequest() {
        presenter?.requestQueryPcaData(Empty())
    }

    /**
     * Presenter failures are not shown to the user.
     */
    override fun showFailMessge(msg: String) {
    }

    override fun createPresenter(): AddPersonalPresenter {
        return AddPersonalPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    /**
     * Every editor branch is skipped when reViewStatus is "0". The commit branch does not check
     * the status and relies on the button's enabled state instead.
     */
    override fun onClick(v: View?) {
        if (v == addHeadImage) {
            // 头像
            if (reViewStatus != "0") {
                // Lets the user pick or capture one image, using the named FileProvider authority
                // for camera output. The path comes back in onActivityResult under ADD_IMAGE_HEAD.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .capture(true)
                        .captureStrategy(
                                CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                        .countable(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(1f)
                        .imageEngine(GlideEngine())
                        .forResult(ADD_IMAGE_HEAD)
            }
        } else if (v == nickName) {
            // 昵称
            if (reViewStatus != "0") {
                var intent = Intent(this, EidtAnchorTextActivity::class.java)
                intent.putExtra("type", ADD_NICKNAME)
                intent.putExtra("titile", "输入昵称")
                intent.putExtra("hinttxt", "输入昵称")
                intent.putExtra("content", editnickName.text.toString())
                startActivityForResult(intent, ADD_NICKNAME)
            }
        } else if (v == telephone) {
            // 手机号
            if (reViewStatus != "0") {
                // The phone editor opens only when the stored user has no mobile, so a number
                // already on the account cannot be changed here.
                var mobile = getUserBaseBean()?.mobile
                if (mobile.isNullOrEmpty()) {
                    var intent = Intent(this, EidtAnchorPhoneActivity::class.java)
                    intent.putExtra("type", ADD_TELPHONE)
                    intent.putExtra("titile", "输入手机号")
                    intent.putExtra("content", editTelphone.text.toString())
                    startActivityForResult(intent, ADD_TELPHONE)
                }
            }
        } else if (v == myheight) {
            // 身高
            if (reViewStatus != "0") {
                // Builds 81 options, from 140 to 220 inclusive. The picker's selectedIndex of 9
                // starts it at 149.
                var list = arrayListOf<String>()
                for (i in 0..80) {
                    list.add((i + 140).toString())
                }
                onConstellationPicker(myheight, list.toTypedArray(), "身高(cm)")
            }
        } else if (v == weight) {
            // 体重
            if (reViewStatus != "0") {
                // Builds 91 options, from 35 to 125 inclusive, so the default index 9 starts at
                // 44.
                var list = arrayListOf<String>()
                for (i in 0..90) {
                    list.add((i + 35).toString())
                }
                onConstellationPicker(weight, list.toTypedArray(), "体重(kg)")
            }
        } else if (v == constellation) {
            // 星座
            if (reViewStatus != "0") {
                var mOptionsItems = resources.getStringArray(R.array.constellation)
                onConstellationPicker(constellation, mOptionsItems, "星座")
            }
        } else if (v == city) {
            // 常住城市
            if (reViewStatus != "0") {
                // The it passed to AddressBottomDialog is the outer threeAddress list, because the
                // elvis branch lies outside the inner let. The dialog is built once with both
                // listeners and shown again on later clicks.
                threeAddress?.let {
                    addressBottomDialog?.let {
                        it.show()
                    }
                            ?: AddressBottomDialog(this, R.style.RecommendDialogStyle, it).let {
                                addressBottomDialog = it
                                it.setDialogDismissListener(this)
                                it.setCompleteListener(this)
                                it.show()
                            }
                } ?: showToast(this, "未得到城市信息")
            }
        } else if (v == introduce) {
            // 个人介绍
            if (reViewStatus != "0") {
                var intent = Intent(this, EidtAnchorTextActivity::class.java)
                intent.putExtra("type", ADD_INTUDUCE)
                intent.putExtra("titile", "输入个人介绍")
                intent.putExtra("hinttxt", "输入个人介绍")
                intent.putExtra("content", editIntruce.text.toString())
                startActivityForResult(intent, ADD_INTUDUCE)
            }
        } else if (v == imageTarge) {
            // 标签
            if (reViewStatus != "0") {
                // Passes the current tag text so the editor can start from it. The answer sets
                // both editImageTarge and labels.
                var intent = Intent(this, EidtMyImageActivity::class.java)
                intent.putExtra("type", ADD_IMAGE_TARGE)
                intent.putExtra("titile", "选择形象标签")
                intent.putExtra("content", editImageTarge.text.toString())
                startActivityForResult(intent, ADD_IMAGE_TARGE)
            }
        } else if (v == imageSignature) {
            // 签名
            if (reViewStatus != "0") {
                var intent = Intent(this, EidtAnchorTextActivity::class.java)
                intent.putExtra("type", ADD_IMAGE_SIGNATURE)
                intent.putExtra("titile", "个性签名")
                intent.putExtra("hinttxt", "个性签名")
                intent.putExtra("content", editSignature.text.toString())
                startActivityForResult(intent, ADD_IMAGE_SIGNATURE)
            }
        } else if (v == imageID) {
            // id
            if (reViewStatus != "0") {
                // Hands all five current identity values to the editor so it can prefill them, and
                // the editor returns all five under new keys.
                var intent = Intent(this, EidtIdCardActivity::class.java)
                intent.putExtra("type", ADD_IMAGE_ID)
                intent.putExtra("titile", "身份认证")
                intent.putExtra("idCardfilepath1", idCardfilepath1)
                intent.putExtra("idCardfilepath2", idCardfilepath2)
                intent.putExtra("idCardfilepath3", idCardfilepath3)
                intent.putExtra("idname", idname)
                intent.putExtra("idnumber", idnumber)
                startActivityForResult(intent, ADD_IMAGE_ID)
            }
        } else if (v == imageVideo) {
            // 自拍认证
            if (reViewStatus != "0") {
                // Its result is appended to imageList and videoList, not substituted for them.
                var intent = Intent(this, EditVideoAndImageActivity::class.java)
                intent.putExtra("type", ADD_IMAGE_VEDEO)
                intent.putExtra("titile", "自拍认证")
                intent.putExtra("content", editVedio.text.toString())
                startActivityForResult(intent, ADD_IMAGE_VEDEO)
            }
        } else if (v == commit) {
            // The values read here are displayed values. Of these, only mobile goes into the bean.
            val weight = editWeight.text.toString()
            val city = editCity.text.toString()
            val constellation = editConstellation.text.toString()
            val height = editHeight.text.toString()
            val signature = editSignature.text.toString()
            val intrduce = editIntruce.text.toString()
            val mobile = editTelphone.text.toString()
            val nickName = editnickName.text.toString()
            // checkHasEmpty2 toasts the first missing item. When it passes, editVedio reads "已认证",
            // which is set only after both lists got entries, so size - 1 is at least 0.
            if (checkHasEmpty2()) {
                val personInfoCommitBean = PersonInfoCommitBean(idnumber,
                        imageHead,
                        idCardfilepath1,
                        idCardfilepath3,
                        idCardfilepath2,
                        mobile,
                        idname, videoList[videoList.size - 1], imageList[imageList.size - 1])

                presenter!!.commitData(personInfoCommitBean)
            }
        }
    }

    /**
     * After every branch, including cancelled results, completeness is checked again. This is the
     * only place commit is re-enabled once initView has disabled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_IMAGE_HEAD) {
            data?.let {
                // Matisse returns data only when an image was chosen. Loading is shown here and
                // hidden by doUplaod on every outcome.
                Matisse.obtainPathResult(data)
                showLoading()
                var list = Matisse.obtainPathResult(data)
                val filepath = list[0]
                doUplaod(list, 0, ADD_IMAGE_HEAD)
            }
        } else if (requestCode == ADD_NICKNAME) {
            (data?.extras?.get("text") as? String)?.let { editnickName.text = it }
        } else if (requestCode == ADD_MYHEIGHT) {
            editHeight.text = (data?.extras?.get("text") as String) + "cm"
        } else if (requestCode == ADD_WEIGHT) {
            editWeight.text = (data?.extras?.get("text") as String) + "kg"
        } else if (requestCode == CONSTELLATION) {
            editConstellation.text = data?.extras?.get("text") as String
        } else if (requestCode == ADD_CITY) {
        } else if (requestCode == ADD_INTUDUCE) {
            if (resultCode == 1000) {   // EidtAnchorTextActivity answers 1000
                data?.let {
                    editIntruce.text = it.extras?.get("text") as String
                }
            }
        } else if (requestCode == ADD_IMAGE_TARGE) {
            if (resultCode == 1000) {   // EidtMyImageActivity answers 1000
                data?.let {
                    editImageTarge.text = it.extras?.get("text") as String
                    // The tag list is replaced, not merged.
                    labels = it.extras?.get("labelArr") as ArrayList<String>
                }
            }
        } else if (requestCode == ADD_IMAGE_SIGNATURE) {
            if (resultCode == 1000) {   // EidtAnchorTextActivity answers 1000
                data?.let {
                    editSignature.text = it.extras?.get("text") as String
                }
            }
        } else if (requestCode == ADD_IMAGE_ID) {
            // Each extra is cast to a non-null String, so the ID editor must return all five keys.
            data?.let {
                idCardfilepath1 = it.extras?.get("filepath1") as String
                idCardfilepath2 = it.extras?.get("filepath2") as String
                idCardfilepath3 = it.extras?.get("filepath3") as String
                idname = it.extras?.get("name") as String
                idnumber = it.extras?.get("idnumber") as String
                var list = arrayListOf<String>()
                list.add(idCardfilepath1)
                list.add(idCardfilepath2)
                list.add(idCardfilepath3)
                // The label is the completeness signal that checkHasEmpty and checkHasEmpty2
                // compare against, so it is recomputed on every return from the editor.
                if (idCardfilepath1.isNotEmpty() && idCardfilepath2.isNotEmpty() && idCardfilepath3.isNotEmpty() && idname.isNotEmpty() && idnumber.isNotEmpty()) {
                    editID.text = "已认证"
                } else {
                    editID.text = "请完成身份认证"
                }
            }
        } else if (requestCode == ADD_IMAGE_VEDEO) {
            data?.let {
                // Appending means the newest selfie becomes the last entry that commit sends. The
                // label checks the whole lists, so entries from the review keep it "已认证" even when
                // this result is empty.
                imageList.addAll(it.extras?.get("photoList") as ArrayList<String>)
                videoList.addAll(it.extras?.get("videoList") as ArrayList<String>)
                if (imageList.isNotEmpty() && videoList.isNotEmpty()) {
                    editVedio.text = "已认证"
                } else {
                    editVedio.text = "请完成视频认证"
                }
            }
        } else if (requestCode == ADD_TELPHONE) {
            data?.let {
                editTelphone.text = it.extras?.get("text") as String
            }
        }
        // Enabling also applies the filled gradient background. Disabling leaves the background as
        // it is.
        if (checkHasEmpty()) {
            commit.setBackgroundResource(R.drawable.border_full_gradient_r25)
            commit.isEnabled = true
        } else {
            commit.isEnabled = false
        }
    }

    /**
     * 检查是否有空值
     */
    private fun checkHasEmpty(): Boolean {
        if (imageHead.isEmpty()) {
            return false
        }

        val telphone = editTelphone.text.toString()
        if (telphone.isEmpty()) {
            return false
        }

        if (editID.text.toString() != "已认证") {
            return false
        }

        if (editVedio.text.toString() != "已认证") {
            return false
        }

        return true
    }

    /**
     * The same four rules in the same order as checkHasEmpty, but each failure shows its own toast
     * and the check stops at the first one.
     */
    private fun checkHasEmpty2(): Boolean {
        if (imageHead.isEmpty()) {
            showToast(this, "请选择头像")
            return false
        }

        val telphone = editTelphone.text.toString()
        if (telphone.isEmpty()) {
            showToast(this, "请输入手机号")
            return false
        }

        if (editID.text.toString() != "已认证") {
            showToast(this, "请完成身份认证")
            return false
        }

        if (editVedio.text.toString() != "已认证") {
            showToast(this, "请完成视频认证")
            return false
        }

        return true
    }

    /**
     * Sends a file through RetrofitHttpUpLoad. The extension of a file named "a.png" becomes the
     * ext parameter "png", and a null file throws at the !!. The handler gets progress text, and
     * the answer arrives in onResponse or onFailure with method 20001.
     */
    private fun doSendFile(file: File?, contentType: String, resourceType: String) {
        if (mLoging == null) {
            mLoging = LoadingDialog(this)
        }
        mLoging?.show()

        val paramsMap = HashMap<String, String>()
        paramsMap.clear()
        paramsMap["contentType"] = contentType
        paramsMap["resourceType"] = resourceType
        paramsMap["ext"] = file!!.extension

        RetrofitHttpUpLoad.getInstance()?.apply {
            var body: MultipartBody = fileToAuthBody(file, 1, paramsMap)!!
            setHandler(handler1)
            addToEnqueue<BaseResponse<Any>>(mHttpService.addAuth(QlApplication.fetchUrl()
                    + "/upload/android/app", body), this@CertificationActivity, 20001)
        }
    }

    /**
     * Joins the three parts with single spaces, so "A", "B" and "C" display as "A B C".
     */
    override fun completeData(province: String, city: String, area: String) {
        val address = "$province $city $area"
        editCity.text = address
        addressBottomDialog?.dismiss()
    }

    override fun dialogClose() {
        addressBottomDialog?.dismiss()
    }

    /**
     * Status "0" counts as success. The result must cast to ResourceUrlBean; if it does not, the
     * exception is swallowed and imageHead stays unchanged. Only method 20001 updates the head
     * image.
     */
    override fun onResponse(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        if ("0" == response?.body()?.status) {
            showToast(this, "上传成功")
            // 获取返回的image URL
            try {
                var resourceUrlBean = response?.body()?.result as ResourceUrlBean

                if (method == 20001) {
                    imageHead = resourceUrlBean.resourceUrl
                    GlideApp.with(this)
                            .load(imageHead)
                            .into(addHeadImage)
                }
            } catch (e: Exception) {
            }
        } else {
            // Assumes the body and its message are present; otherwise the !! throws.
            showToast(this, response?.body()?.message!!)
        }
    }

    /**
     * Dismisses the loading dialog and shows the response's message text.
     */
    override fun onFailure(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        showToast(this, response?.message().toString())
    }

    /**
     * @param s Picker标题
     */
    @SuppressLint("ResourceAsColor")
    fun onConstellationPicker(view: View, stringArray: Array<String>, s: String) {
        val picker = OptionPicker(this, stringArray)
        picker.setCycleDisable(true)
        picker.isHalfScreen = true
        picker.topBackgroundColor = 0xFFEEEEEE.toInt()
        picker.topHeight = 50
        picker.topLineColor = 0xFFEE0000.toInt()
        picker.topLineHeight = 0
        picker.setTitleText(s)
        picker.setTitleTextColor(resources.getColor(R.color.coloredit_anchor_4))
        picker.setTitleTextSize(17)
        picker.setCancelTextColor(resources.getColor(R.color.coloredit_anchor_2))
        picker.setCancelTextSize(17)
        picker.setSubmitTextColor(resources.getColor(R.color.coloredit_anchor_1))
        picker.setPressedTextColor(resources.getColor(R.color.coloredit_anchor_1))
        picker.setLineSpaceMultiplier(3.0.toFloat())
        picker.setSubmitTextSize(17)
        picker.setTextPadding(30)
        picker.setTextColor(
                resources.getColor(R.color.black),
                resources.getColor(R.color.coloredit_anchor_4)
        )
        picker.setTextSize(16)
        val dividerConfig = WheelView.DividerConfig()
        dividerConfig.setColor(resources.getColor(R.color.colorC5)) //线颜色
        dividerConfig.setAlpha(140) //线透明度
        dividerConfig.setRatio((1.0 / 9.0).toFloat())      //线比率
        dividerConfig.setThick(0.5f) //线粗细
        picker.setDividerConfig(dividerConfig)

        picker.setBackgroundColor(0xFFE1E1E1.toInt())
        // Index 9 is the tenth option, so the constellation picker starts at the tenth entry of
        // its array resource.
        picker.selectedIndex = 9
        picker.isCanceledOnTouchOutside = true
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                if (view == constellation) {
                    editConstellation.text = item
                } else if (view == myheight) {
                    editHeight.text = item
                } else if (view == weight) {
                    editWeight.text = item
                }
            }
        })
        picker.show()
    }

    /**
     * 上传头像图片
     */
    private fun doUplaod(data: List<String>, index: Int, addImageHead: Int) {

        var filepatch = data[index]
        var file = File(filepatch)
        if (!file.exists()) {
            filepatch = "file://$filepatch"
            file = File(filepatch)
        }
        if (!file.exists()) {
            showToast(this, "文件不存在")
            hideLoading()
            return
        }

        // Posts the raw file with fixed query values contentType=image, resourceType=2 and
        // ext=jpg. The user uuid and token headers come from stored preferences.
        OkHttpUtils
                .postFile()
                .url(QlApplication.fetchUploadUrl()
                        + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
                .addHeader("user_uuid", getUserUuid(this))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .file(file)
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        // On status "0" the server's URL becomes imageHead, which is what commit
                        // sends. The preview, though, is loaded from the local path data[index].
                        var uploadBean = JsonUtil.parseJsonToBean<UploadBean>(response, UploadBean::class.java)
                        if (uploadBean.status == "0") {
                            imageHead = uploadBean.result.resourceUrl
                            GlideApp.with(this@CertificationActivity)
                                    .load(data[index])
                                    .placeholder(R.drawable.header)
                                    .error(R.drawable.header)
                                    .into(addHeadImage)
                        } else {
                            // Any status other than "0" is reported as an upload failure.
                            showToast(this@CertificationActivity, "上传失败")
                        }
                        // Loading is hidden after both success and failure, matching the
                        // showLoading call in onActivityResult.
                        hideLoading()
                    }

                    // Network errors leave imageHead at its previous value, so a head image that
                    // was set earlier still counts for commit.
                    override fun onError(call: Call?, e: Exception, id: Int) {
                        hideLoading()
                        showToast(this@CertificationActivity, "上传失败")
                    }

                })
    }
}
