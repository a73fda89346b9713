/*
 * Collects either typed text or a voice recording, chosen by the "type" string extra, and hands it
 * back to the caller as an activity result. initView shows the matching layout and, for voice,
 * registers a listener with the shared AudioRecordManager instance, which must happen before the
 * record button is tapped. After that, the record button toggles recording through startOrStop.
 * The click path and the listener callbacks share vioceStart, voice_path, duration and the ticker
 * task. Both the back and commit buttons end in onBackPressed, which packs whatever is held into
 * the result intent and finishes.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.content.Intent
import android.widget.Toast

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioRecordManager
import com.melrimex.chat.melrimex.audio.IAudioRecordListener
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityCommonHelloSettingBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.utils.FileUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_common_hello_setting.*

import pub.devrel.easypermissions.EasyPermissions

class CommonHelloSettingActivity : BaseActivity<SimplePresenter, ActivityCommonHelloSettingBinding>(), SimpleContract.View {

    companion object{
        const val TIME_INTERVAL = 500L
        val TEXT_TYPE = "text"
        val VOICE_TYPE = "voice"
        /**
         * onBackPressed sends these as result codes: TEXT_LONG for text and VOICE_LONG for voice.
         */
        val TEXT_LONG = 1001
        val VOICE_LONG = 1002
        val IMAGE_LONG = 1003
    }
    private var mLastClickTime: Long = 0
    var type = ""
    /**
     * True while a take is under way. Both startOrStop and the listener callbacks set it, and
     * startOrStop reads it to decide whether a tap starts or stops recording.
     */
    private var vioceStart = false
    private var voice_path: Uri? = null
    /**
     * Subscription that drives the on-screen timer; it is disposed when a take finishes or times
     * out.
     */
    var task: Disposable? = null
    /**
     * Last tick count from the ticker; onBackPressed returns it as the "duration" extra.
     */
    private var duration: Long = 0
    override fun onDestroy() {
        super.onDestroy()
        if(type == "voice"){
            try{
                // The recorder is torn down only if a take is running, and any exception from it
                // is ignored so destruction still completes.
                if(vioceStart){
                    AudioRecordManager.getInstance(this).destroyRecord()
                }
            }catch (e:Exception){

            }

        }
    }
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_common_hello_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(this,back,commit,recordVoice)
        // Only "text" and "voice" show a layout; any other value leaves both hidden and no
        // recorder configured.
        type = intent.getStringExtra("type")
        if(type == TEXT_TYPE){
            textLayout.visibility = View.VISIBLE
        }
        if(type == VOICE_TYPE){
            titile.setText("录音")
            voiceLayout.visibility = View.VISIBLE
            initAudioRecordManager()
        }
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun doRequest() {

    }

    /**
     * Both buttons route here, so leaving always returns content. Text gives code 1001 with the
     * trimmed text; voice gives code 1002 with the recording Uri (null if no take finished) and
     * the duration. Any other type finishes without calling setResult.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if(type == TEXT_TYPE){
            var content = textContent.text.toString()
            intent.putExtra("text",content.trim())
            setResult(TEXT_LONG,intent)
        }
        if(type == VOICE_TYPE){
            intent.putExtra("voice",voice_path)
            intent.putExtra("duration",duration)
            setResult(VOICE_LONG,intent)
        }
        finish()
    }
    override fun onClick(v: View?) {
        when(v){
            back->{
                onBackPressed()
            }
            commit ->{
                onBackPressed()
            }
            recordVoice ->{
                startOrStop()
            }
            else -> {

            }
        }
    }

    private fun startOrStop() {
        if(!vioceStart){
            // Without microphone permission, the request is raised with code 10002 and this tap
            // ends there; recording starts only on a later tap.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)){
                EasyPermissions.requestPermissions(this, "接下来需要获取多项权限",
                        10002, Manifest.permission.RECORD_AUDIO)
                return
            }
            AudioRecordManager.getInstance(this).startRecord()
            vioceStart = true
        }else{
            AudioRecordManager.getInstance(this).destroyRecord()
            vioceStart = false
        }
    }

    /**
     * 秒数转换成 时:分:秒 字符串
     */
    fun valueToString(second: Long) :String{
        var hours : Long = 0
        var minutes : Long = 0
        var min : Long = 0;
        var sb : String ;
        // Worked example: 3725 gives hours 1, minutes 125, min 2 and seconds 5, so "01:02:05". 125
        // gives "00:02:05". Hours are not capped, so values of 100 or more widen the first field.
        hours = second / 3600
        minutes = second % 3600
        min = minutes /60
        if(0L != hours){
            sb = String.format("%02d:%02d:%02d", hours, min,second % 60);
        }else{
            sb = String.format("00:%02d:%02d", min,second % 60);
        }
        return sb;
    }


    fun initAudioRecordManager() {
        val instance = AudioRecordManager.getInstance(this)
        instance.setMaxVoiceDuration(120)

        // Recordings are saved in this folder, which is created on first use.
        val voiceFolder = File(FileUtils.getDir("com/melrimex/chat/melrimex/audio"))
        /**
         * voice save directory
         */
        if (!voiceFolder.exists()) {
            voiceFolder.mkdirs()
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(voiceFolder.absolutePath)
        val audioRecordListener = object : IAudioRecordListener {
            override fun initTipView() {

            }

            override fun setRecordingTipView() {
            }

            // voice_path is cleared first so a new take replaces the previous one; if the take
            // does not finish, the result carries no Uri.
            override fun onStartRecord() {
                voice_path = null
                timer.setText("00:00:00")
                timerToast.setText("开始录音,点击按钮停止")
                vioceStart = true
                // Emits 0, 1, 2 and so on, once per second, on an io thread. It is observed on the
                // main thread so the timer view can be set, and each value is also stored in
                // duration.
                task = Flowable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Long> {
                            override fun accept(t: Long?) {
                                timer.setText(valueToString(t!!))
                                duration = t
                            }
                        })
            }

            override fun destroyTipView() {

            }


            override fun setCancelTipView() {
            }


            override fun setAudioShortTipView() {
            }

            // The Uri is dropped, the flag cleared and the ticker stopped, so the next tap starts
            // a fresh take.
            override fun setTimeoutTipView(counter: Int) {
                timerToast.setText("录音时间太短")
                timer.setText("00:00:00")
                voice_path = null
                vioceStart = false
                task?.dispose()
            }

            // The duration parameter shadows the field, so the returned duration stays the last
            // ticker value.
            override fun onFinish(audioPath: Uri?, duration: Int) {
                voice_path = audioPath
                timerToast.setText("录音完成，点击按钮重录")
                vioceStart = false
                task?.dispose()
            }



            override fun onAudioDBChanged(db: Int) {
            }
        }

        AudioRecordManager.getInstance(this).setAudioRecordListener(audioRecordListener)
    }
}
