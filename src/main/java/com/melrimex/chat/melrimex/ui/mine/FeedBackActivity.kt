/*
 * Collects a feedback message, a phone number and an optional picture, and hands them to
 * SendFeedBackPresenter as a SendFeedBack. Tapping bottom_img opens the Matisse picker with
 * request code 1, and onActivityResult passes the returned intent to doUplaod. doUplaod posts the
 * file with OkHttpUtils; when the reply has status "0" it stores the returned resource URL in
 * head_img and shows the picture in bottom_img. Submit reads head_img at the moment of the tap, so
 * a picture is sent only if its upload finished first. The presenter is attached in initData and
 * detached in onDestroy.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.FeedBackContract
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendFeedBack
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.presenter.SendFeedBackPresenter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_feedback.*

import okhttp3.Call

class FeedBackActivity : BaseActivity(),FeedBackContract.View{

    // URL of the uploaded picture; stays empty when no picture was chosen
    var head_img:String = ""
    override fun layoutId(): Int {
        return R.layout.activity_feedback
    }

    private val mPresenter by lazy {
        SendFeedBackPresenter()
    }
    override fun doRequest() {

    }

    override fun initData() {
        mPresenter.attachView(this)

    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = resources.getString(R.string.feedback)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        //返回
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Both views share this activity as their listener, and onClick tells them apart by
        // comparing the clicked view by identity.
        setOnClickListener(this@FeedBackActivity,btSubmit,bottom_img)
    }

    /**
     * The presenter calls this when the submission succeeds; it shows a confirmation toast and
     * closes the screen.
     */
    override fun setSendFeedBackData(flagBean: FlagBean) {
        showToast(this@FeedBackActivity, "提交成功")
        finish()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this@FeedBackActivity, msg)

    }

    override fun onClick(view: View?) {
        when(view) {
            bottom_img -> {
                // Allows one image plus camera capture; taken photos are saved through the named
                // FileProvider authority, and the result returns to onActivityResult under request
                // code 1.
                Matisse.from(this@FeedBackActivity)
                        .choose(MimeType.ofImage())
                        .capture(true)
                        .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                        .countable(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(GlideEngine())
                        .forResult(1)
            }
            btSubmit -> {
                val feedBackMsg = etFeedBack.text.toString()
                val phoneNumber = etMobile.text.toString()
                // Both fields are required, and the message is checked first, so when both are
                // empty only the message prompt appears. An empty head_img sends the feedback
                // without a picture.
                if (feedBackMsg.isEmpty()) {
                    showToast(this@FeedBackActivity, "请输入反馈意见")
                    return
                } else if (phoneNumber.isEmpty()) {
                    showToast(this@FeedBackActivity, "请输入手机号")
                    return
                } else {
                    mPresenter.getSendFeedBackData(SendFeedBack(feedBackMsg,phoneNumber,head_img))
                }
            }
        }
    }

    /**
     * Only a null intent is filtered out. Request code 1 starts the spinner before doUplaod, and
     * doUplaod hides it again on each of its exit paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null)
            return
        when(requestCode) {
            1 -> {
                showLoading()
                doUplaod(data)
            }
        }
    }
    private fun doUplaod(data: Intent) {
        // Only the first path is used, which matches maxSelectable(1).
        val headerImagePath = Matisse.obtainPathResult(data)[0]
        var file = File(headerImagePath)
        if (!file.exists()) {
            file = File("file://" + headerImagePath)
        }
        if (!file.exists()) {
            showToast(this@FeedBackActivity, "文件不存在")
            dismissLoading()
            return
        }
        // The upload URL is fetchUploadUrl() plus fixed query parameters; the user_uuid and token
        // headers identify the caller.
        OkHttpUtils.postFile().url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
                .addHeader("user_uuid", getUserUuid(this@FeedBackActivity))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this@FeedBackActivity))
                .file(file).build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        val uploadBean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                        // The preview is loaded from the local file rather than from the uploaded
                        // URL, with R.drawable.header as both placeholder and error image.
                        if (uploadBean.status == "0") {
                            val headerImagePath = Matisse.obtainPathResult(data)
                            head_img = uploadBean.result.resourceUrl
                            GlideApp.with(this@FeedBackActivity).load(File(headerImagePath[0]))
                                    .placeholder(R.drawable.header).error(R.drawable.header)
                                    .into(bottom_img)
                        } else {
                            // Any other status is reported as a failed upload. The dismissLoading
                            // call below still runs.
                            showToast(this@FeedBackActivity, "上传失败")
                        }
                        dismissLoading()
                    }

                    // Request failures hide the spinner and show the same failure toast as a
                    // non-zero status.
                    override fun onError(call: Call?, e: Exception, id: Int) {
                        dismissLoading()
                        showToast(this@FeedBackActivity, "上传失败")
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initData.
        mPresenter.detachView()
    }
}
