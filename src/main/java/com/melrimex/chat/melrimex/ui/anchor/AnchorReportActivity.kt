/*
 * Lets the user write a report about the subject whose id arrives in the intent, optionally attach
 * one image, and send it through ReportPresenter. Tapping bottom_img opens the Matisse picker, and
 * its result comes back in onActivityResult. That image is then uploaded with OkHttpUtils, and the
 * returned resource URL is kept in head_img so the next submit carries it. Submitting needs
 * non-empty text and ends in setReportData, which closes the screen. The presenter is attached in
 * initView and detached in onDestroy, and going back relaunches the room screen named by the
 * fromActivity extra.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.ReportContract
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendInformMessage
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.presenter.ReportPresenter
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.activity_anchor_report.*

import java.io.File

import okhttp3.Call

class AnchorReportActivity : BaseActivity(), ReportContract.View {
    /**
     * Created lazily on first use; it is attached in initView and detached in onDestroy, so its
     * callbacks reach this view only in between.
     */
    private val mPresenter by lazy { ReportPresenter() }
    /**
     * Holds the simple name of the room screen that onBackPressed reopens; any other value,
     * including empty, reopens nothing.
     */
    var fromActivity = ""
    /**
     * Resource URL of the uploaded image; it stays empty until an upload replies with status "0",
     * so a report sent before that carries an empty image field.
     */
    private var head_img = ""
    /**
     * Id of the reported subject, read in initData; it must be set before a submit click, or
     * reading it throws.
     */
    private lateinit var informUuid: String

    override fun doRequest() {
    }

    override fun initData() {
        informUuid = intent.getStringExtra("informUuid")
        try {
            fromActivity = intent.getStringExtra("fromActivity")
        } catch (e: Exception) {

            // If reading the extra throws, fromActivity is left empty, so going back only closes
            // this screen.
            fromActivity = ""
        }
    }

    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "举报"
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setOnClickListener(this, btSubmit, bottom_img)
    }

    override fun onBackPressed() {
        // super finishes this activity first; then at most one branch below matches, since the
        // three names differ.
        super.onBackPressed()
        if (fromActivity == "ChatRoomVoiceActivity") {
            val intent = Intent(QlApplication.getContext(), ChatRoomVoiceActivity::class.java)
            // The intent is started from the application context rather than an activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            QlApplication.getContext().startActivity(intent)
        }
        if (fromActivity == "ShowRoomActivity") {
            val intent = Intent(QlApplication.getContext(), ShowRoomActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            QlApplication.getContext().startActivity(intent)
        }
        if (fromActivity == "ChatRoomVideoActivity") {
            val intent = Intent(QlApplication.getContext(), ChatRoomVideoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            QlApplication.getContext().startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            btSubmit -> {
                // The text is read at click time, so edits made up to the moment of the tap are
                // sent.
                val etFeedBack = findViewById<EditText>(R.id.etFeedBack)
                val feedBackInfo = etFeedBack.text.toString()
                if (feedBackInfo.isEmpty()) {
                    showToast("请输入举报理由")
                    return
                }
                // head_img is whatever the last successful upload stored, or empty if none
                // succeeded.
                mPresenter.requestReportData(SendInformMessage(informUuid, feedBackInfo, head_img))
            }
            bottom_img -> {
                // Configures the picker for images only, with a camera option whose files go
                // through the named FileProvider authority. It allows a single selection and
                // returns under request code 1, which onActivityResult checks.
                Matisse.from(this)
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
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; any non-null data under request code 1 is treated as a picked
        // image.
        if (data != null && requestCode == 1) {
            // The spinner shown here is hidden by dismissLoading in the upload callbacks.
            showLoading()
            doUplaod(data)
        }
    }

    override fun setReportData(flagBean: FlagBean) {
        showToast("举报成功")
        // finish() does not run the onBackPressed override, so a successful report does not reopen
        // the room screen.
        finish()
    }

    override fun showError(msg: String, errorCode: Int) {
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun layoutId(): Int = R.layout.activity_anchor_report


    private fun doUplaod(data: Intent) {
        var file: File
        // Only the first path is used, matching maxSelectable(1).
        file = File(Matisse.obtainPathResult(data)[0])
        if (!file.exists()) {
            file = File("file://" + Matisse.obtainPathResult(data)[0])
        }
        if (!file.exists()) {
            showToast("文件不存在")
            return
        }
        // The file is posted to the upload URL with user_uuid and token headers. The reply is
        // parsed as an UploadBean on which the callbacks below decide.
        OkHttpUtils.postFile()
            .url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
            .addHeader("user_uuid", this.getUserUuid())
            .addHeader("token", this.getToken())
            .file(file)
            .build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String, id: Int) {
                    val beanInfo = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                    if (beanInfo.status == "0") {
                        val path = Matisse.obtainPathResult(data)
                        head_img = beanInfo.result.resourceUrl
                        // The preview loads the local picked file, not the uploaded URL, with the
                        // header drawable as placeholder and as error image.
                        GlideApp.with(this@AnchorReportActivity).load(File(path[0]))
                            .placeholder(R.drawable.header).error(
                                R.drawable.header
                            ).into(bottom_img)
                    } else {
                        // A status other than "0" reports the failure to the user. head_img keeps
                        // its previous value until a "0" reply arrives.
                        showToast("上传失败")
                    }
                    // Runs after both branches, so the spinner hides whether or not the status was
                    // "0".
                    dismissLoading()
                }

                override fun onError(call: Call?, e: java.lang.Exception, id: Int) {
                    dismissLoading()
                    showToast("上传失败")
                }
            })
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy so it holds no reference to a destroyed
        // view.
        mPresenter.detachView()
        super.onDestroy()
    }
}
