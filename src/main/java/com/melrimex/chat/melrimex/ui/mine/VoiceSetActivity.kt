/*
 * Lets the user view, play and replace a voice greeting stored as a server resource of type "18".
 * doRequest asks the presenter for that resource, and getResouceSuccess shows the first one via
 * viewVoice. Adding a voice opens CommonHelloSettingActivity. Its result comes back through
 * onActivityResult, is uploaded by doSendFile, and a successful upload calls doRequest again so
 * the shown voice refreshes.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioPlayManager
import com.melrimex.chat.melrimex.audio.IAudioPlayListener
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVoiceSetBinding
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeRBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.VoiceSetContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.VoiceSetPresenter
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_voice_set.*

import okhttp3.Call

class VoiceSetActivity : BaseActivity<VoiceSetPresenter, ActivityVoiceSetBinding>(), VoiceSetContract.View {

    /**
     * Time of the last accepted record click, used with TIME_INTERVAL to drop repeated taps.
     */
    private var mLastClickTime: Long = 0
    /**
     * Holds the resource URL returned by the most recent successful upload.
     */
    var imageUrl = ""
    override fun getResouceSuccess(resourceTypeRBean: ResourceTypeRBean) {

        // Only the first resource is shown. A null or empty list leaves the view as it was.
        if (resourceTypeRBean.resourceList.isNullOrEmpty()) return
        val activation = resourceTypeRBean.resourceList[0]
        viewVoice(activation)
    }

    override fun showFailMessge(msg: String) {
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_voice_set
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  语音聊语音设置"
        toolbar.setNavigationOnClickListener { finish() }
        setOnClickListener(this, buttonAdd, writeVoice, writeCancel)
    }

    override fun doRequest() {
        // The type "18" matches the resourceType sent in the upload URL, so the refetch returns
        // what was just uploaded.
        presenter?.getResouce(ResourceTypeBean(userBaseBean?.uuid.toString(), "18"))
    }

    override fun createPresenter(): VoiceSetPresenter = VoiceSetPresenter(this)
    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun onClick(v: View?) {

        if (v == buttonAdd) {
            writeLayout.visibility = View.VISIBLE
        } else if (v == writeCancel) {
            writeLayout.visibility = View.GONE
        } else if (v == writeVoice) {
            val currentTime = System.currentTimeMillis()
            // A tap counts only if more than 500 ms passed since the last accepted one. Taps at 0
            // and 300 ms open one recorder.
            if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
                mLastClickTime = currentTime
                val intent = Intent(this@VoiceSetActivity, CommonHelloSettingActivity::class.java)
                intent.putExtra("type", CommonHelloSettingActivity.VOICE_TYPE)
                startActivityForResult(intent, CommonHelloSettingActivity.VOICE_LONG)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing result Intent is ignored. Only the VOICE_LONG request is handled.
        if (data != null) {
            when (requestCode) {
                CommonHelloSettingActivity.VOICE_LONG -> {
                    val voice = data.extras.get("voice")
                    // The recorder must put both a "voice" Uri and a "duration" Long in the
                    // extras.
                    val duraTion = data.extras.get("duration") as Long
                    if (voice != null) {
                        val path = (voice as Uri).path
                        val file = File(path!!)
                        doSendFile(file, "voice", file.extension, duraTion)
                    }
                }
            }
        }
    }

    /**
     * The content type, extension and duration travel as query parameters. For example, ext "mp3"
     * and duration 12 give "...contentType=voice&resourceType=18&ext=mp3&duration=12" after the
     * upload base URL.
     */
    private fun doSendFile(file: File, s: String, ext: String, duration: Long) {
        val url = "/upload/android/app?contentType=${s}&resourceType=18&ext=$ext&duration=$duration"
        OkHttpUtils.postFile().url(QlApplication.fetchUploadUrl() + url)
                .addHeader("user_uuid", getUserUuid(this))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .file(file)
                .build().execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        val bean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                        // Only status "0" counts as success. Other statuses get no toast and no
                        // refresh.
                        if (bean.status == "0") {
                            imageUrl = bean.result.resourceUrl
                            showToast(this@VoiceSetActivity, getString(R.string.up_load_success))
                            doRequest()
                        }
                    }

                    override fun onError(call: Call?, e: Exception, id: Int) {
                        showToast(this@VoiceSetActivity, "上传失败")
                    }
                })
    }

    fun viewVoice(activation: ResourceBean) {
        // With no URL the player row stays in its layout-defined visibility and no listeners are
        // set.
        if (!activation.resourceUrl.isNullOrEmpty()) {
            nowVoice.visibility = View.VISIBLE
            try {
                // The duration is shown in seconds-style notation, e.g. 12 becomes "12''". Any
                // failure falls back to "0''".
                tvLength.text = activation.duration.toString() + "''"
            } catch (e: Exception) {
                tvLength.text = "0''"
            }
            val voiceUri = Uri.parse(activation.resourceUrl!!)
            tvVoiceContent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Any playing audio is stopped first so repeated taps restart playback instead
                    // of overlapping.
                    AudioPlayManager.getInstance().stopPlay()
                    AudioPlayManager.getInstance().startPlay(this@VoiceSetActivity, voiceUri, object : IAudioPlayListener {
                        override fun onStart(uri: Uri?) {}
                        override fun onStop(uri: Uri?) {}
                        override fun onComplete(uri: Uri?) {}
                    })
                }
            })
            sayhelloVoiceDele.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Deleting reuses the add button's handler, which only reveals writeLayout so
                    // a new voice can be recorded over the old one.
                    buttonAdd.performClick()
                }
            })
        }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between accepted taps on the record button.
         */
        const val TIME_INTERVAL = 500L
    }
}
