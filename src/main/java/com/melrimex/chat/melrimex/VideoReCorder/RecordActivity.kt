/*
 * Records a short video from camera 1 into a TextureView, lets the user replay, discard or upload
 * it, and returns the uploaded URL to the caller. Once the texture is available, the camera
 * previews on it. The record button runs startRecord, which builds a MediaRecorder over that
 * camera and writes an mp4 into a VideoRecorder folder on external storage. Stopping releases both
 * the recorder and the camera, so the same texture is free for MediaPlayer playback. mStatus says
 * whether a recording is running, and mBtnRecord.isEnabled says whether no finished clip is
 * waiting; onStart reopens the camera only while the button is enabled.
 */
package com.melrimex.chat.melrimex.VideoReCorder

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.ui.mine.AddPersonalAnchorActivity
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.melrimex.chat.melrimex.utils.UiUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File
import java.io.IOException

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_video_record.*

import okhttp3.Call

/**
 * Acts as its own SurfaceTextureListener, so the camera and recorder lifetimes follow the
 * TextureView's texture.
 */
class RecordActivity : BaseActivity(), TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        // Releases the recorder and camera before the texture goes away.
        stopRecord()
        // Returning true means the TextureView releases the texture itself.
        // The player and recorder only draw onto it while the view exists.
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        // Stored first because initCamera returns early while mSurfaceTexture is null; the
        // recorder and player later wrap this same texture in new Surfaces.
        mSurfaceTexture = surface
        initCamera()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {

    }

    /**
     * Output file of the latest recording, set in initMediaRecorder and read by cancel, play and
     * submit.
     */
    private lateinit var path: String

    private var playerReleaseEnable: Boolean = false
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mPreviewSurface: Surface? = null
    private var mPlaySurface: Surface? = null
    /**
     * RECORDING only between a successful start and releaseMediaRecorder; every other path leaves
     * it RELEASED.
     */
    private var mStatus = RecorderStatus.RELEASED
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * Replaced by a new instance on each playRecord.
     */
    private lateinit var mMediaPlayer: MediaPlayer
    private var mPlayFlag: Boolean = false
    /**
     * Camera id used both for Camera.open and for computing the display rotation.
     */
    private val mCameraId = 1
    private var mCamera: Camera? = null

    private var mRotationDegree: Int = 0
    /**
     * Frame rate chosen by setCameraParameter and passed to setVideoFrameRate; it stays 0 if no
     * preview range starts at 20 fps or more.
     */
    private var mFps: Int = 0
    /**
     * Target size for getBestSize when choosing the still-picture size; 3840/2160 gives a 16:9
     * target.
     */
    private var picWidth = 2160
    private var picHeight = 3840

    /**
     * Resets the recorder on a runtime error but leaves mStatus unchanged, so releaseMediaRecorder
     * still releases it later.
     */
    private val onErrorListener: MediaRecorder.OnErrorListener = object : MediaRecorder.OnErrorListener {
        override fun onError(recorder: MediaRecorder, what: Int, extra: Int) {
            try {
                if (mMediaRecorder != null) {
                    mMediaRecorder!!.reset()
                }
            } catch (e: Exception) {
                Toast.makeText(this@RecordActivity, e.message, Toast.LENGTH_SHORT).show()
            }

        }
    }
    private var isLiaghtSatusTextBarAndFullScreen = true
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_video_record
    }

    fun setLiaghtSatusTextBarAndFullScreen(isLiaghtSatusTextBarAndFullScre: Boolean) {

        isLiaghtSatusTextBarAndFullScreen = isLiaghtSatusTextBarAndFullScre
    }

    /**
     * API 21 is required for the outline clipping calls below.
     */
    @RequiresApi(21)
    override fun initData() {
        //设置视频图形的裁剪轮廓
        mTextureV.setOutlineProvider(TextureVideoViewOutlineProvider(20f))
        //开启视频图形的裁剪
        mTextureV.setClipToOutline(true)
        // Registering here means onSurfaceTextureAvailable triggers the first camera open.
        mTextureV.surfaceTextureListener = this
        // A bare %s format shows only the elapsed time.
        chronometer.setFormat("%s")
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null)

            supportActionBar!!.setHomeButtonEnabled(true)
        if (supportActionBar != null)
            supportActionBar!!.title = ""
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setOnClickListener(this, mBtnRecord, mBtnCancle1, mBtnSubmit, mBtnPlay)
        // Gives the lateinit player a value before any click, so stopPlay and onDestroy can use
        // it.
        mMediaPlayer = android.media.MediaPlayer()
        mLoging = LoadingDialog(this)
    }

    override fun doRequest() {

    }

    private lateinit var dirPath: String

    override fun onClick(v: View?) {

        if (v == mBtnRecord) {
            control()
        } else if (v == mBtnCancle1) {
            Logger.e("2222", "22222")
            // Discards the clip: resets the timer, hides the review buttons, re-enables recording
            // and deletes the file before tearing down playback and the recorder.
            chronometer.stop()
            chronometer.base = SystemClock.elapsedRealtime()
            visibilityGone()
            showToast(this, "请重新录制视频")
            mBtnRecord.isEnabled = true
            val file = File(path)
            if (file.exists() && file.isFile) {
                file.delete()
            }
            stopPlay()

            releaseMediaRecorder()
            mMediaPlayer.reset()
            // Reopens the camera on the texture once the player is reset, which brings back the
            // live preview.
            initCamera()
        } else if (v == mBtnSubmit) {
            // Stops any playback before handing the recorded path to the upload.
            stopPlay()

            doUplaod(path)
        } else if (v == mBtnPlay) {
            // The chronometer is restarted to time the playback rather than the recording.
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
            playRecord()
        }
    }


    fun visibilityGone() {
        mBtnCancle1.visibility = View.INVISIBLE
        mBtnSubmit.visibility = View.INVISIBLE
        mBtnPlay.visibility = View.INVISIBLE
        mLlRecordOp.visibility = View.INVISIBLE
    }

    fun visibilityVisib() {
        mBtnCancle1.visibility = View.VISIBLE
        mBtnSubmit.visibility = View.VISIBLE
        mBtnPlay.visibility = View.VISIBLE
        mLlRecordOp.visibility = View.VISIBLE
    }

    /**
     * Toggles recording: while recording, it stops and disables the button, so a finished clip
     * cannot be overwritten until cancel re-enables it; onStart reads the same flag.
     */
    fun control() {
        if (mStatus == RecorderStatus.RECORDING) {
            stopRecord()
            mBtnRecord.isEnabled = false
        } else {
            startRecord()
        }
    }
    //启动录制
    private fun startRecord() {
        // Hides the review buttons for the new take.
        visibilityGone()
        initMediaRecorder()
        // The camera is unlocked so MediaRecorder can take it over; prepare and start then run in
        // that order.
        mCamera?.unlock()
        try {
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
        } catch (e: Exception) {
            // On failure, the recorder is released and nulled while mStatus stays RELEASED, so the
            // next attempt builds a fresh one and the timer never starts.
            e.printStackTrace()
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            return
        }

        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        mStatus = RecorderStatus.RECORDING
    }

    private fun stopRecord() {
        // Review buttons appear only when a recording was actually running, so calls from onStop
        // or the texture callback during plain preview leave them hidden.
        if (mStatus == RecorderStatus.RECORDING) {
            visibilityVisib()
        }
        // Both the recorder and the camera are released, leaving the texture free for playback.
        releaseMediaRecorder()
        releaseCamera()
    }

    private fun initMediaRecorder() {
        // control starts only when mStatus is not RECORDING, and only startRecord sets RECORDING,
        // so this branch creates a new recorder on each start.
        if (mStatus == RecorderStatus.RELEASED) {
            mMediaRecorder = MediaRecorder()
        } else {
            mMediaRecorder?.reset()
        }

        mMediaRecorder?.setCamera(mCamera)
        mMediaRecorder?.setOrientationHint(270)
        mMediaRecorder?.setOnErrorListener(onErrorListener)
        //必须在设置声音编码格式、图像编码格式之前设置
        mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        mMediaRecorder?.setVideoSource(MediaRecorder.VideoSource.CAMERA)
        // Output format, encoders and limits are set after the sources.
        setConfig()




        // The previous preview Surface is released before a new one wraps the same texture.
        mPreviewSurface?.release()
        mPreviewSurface = Surface(mSurfaceTexture)
        mMediaRecorder?.setPreviewDisplay(mPreviewSurface)
        //输出路径
        val external = Environment.getExternalStorageDirectory()

        // path first holds the folder, then is replaced with the file inside it.
        path = external.path + File.separator + "VideoRecorder"
        if (path != null) {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdir()
            }
            dirPath = dir.absolutePath
            // Each take gets a name from UiUtils.getDate() under the VideoRecorder folder.
            path = dir.absolutePath + "/" + UiUtils.getDate() + ".mp4"
            Log.d(TAG, "文件路径： $path")
            mMediaRecorder?.setOutputFile(path)
        }
    }

    private fun releaseMediaRecorder() {
        // Returns when nothing is held or the status is already RELEASED, so repeated calls from
        // stopRecord, cancel and onDestroy do nothing.
        if (mMediaRecorder == null) {
            return
        }
        if (mStatus == RecorderStatus.RELEASED) {
            return
        }
        //先清除监听
        mMediaRecorder?.setOnErrorListener(null)
        mMediaRecorder?.setPreviewDisplay(null)
        mMediaRecorder?.reset()
        mMediaRecorder?.release()
        mMediaRecorder = null
        // Marking RELEASED makes the next initMediaRecorder create a new instance.
        mStatus = RecorderStatus.RELEASED
        chronometer.stop()
    }

    private fun releaseCamera() {

        // Nulling the field after release lets initCamera and onDestroy call this again without
        // touching a released camera.
        if (null != mCamera) {
            mCamera!!.setPreviewCallback(null)
            mCamera!!.stopPreview()
            mCamera!!.release()
            mCamera = null
        }
    }
    @SuppressLint("NewApi")
    private fun initCamera() {
        // Without a texture there is nothing to preview on; onSurfaceTextureAvailable calls this
        // again once it exists.
        if (mSurfaceTexture == null) {
            return
        }

        if (mCamera != null) {
            releaseCamera()
        }
        // A RuntimeException from Camera.open is mapped to null, which then shows the no-camera
        // toast.
        mCamera = try {
            Camera.open(mCameraId)
        } catch (e: RuntimeException) {
            null
        }
        if (mCamera == null) {
            Toast.makeText(this, "没有可用相机", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            mCamera?.setPreviewTexture(mSurfaceTexture)
            // Rotation for the preview comes from CameraUtil for this camera id, and the
            // parameters are applied before startPreview.
            mRotationDegree = CameraUtil.getCameraDisplayOrientation(this, mCameraId)
            mCamera?.setDisplayOrientation(mRotationDegree)
            setCameraParameter(mCamera)
            mCamera?.startPreview()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun playRecord() {

        // Playback reuses the texture the camera preview used, which stopRecord freed by releasing
        // the camera.
        mPlayFlag = true
        playerReleaseEnable = true
        mBtnPlay.visibility = View.INVISIBLE
        // The old player is released and replaced by one that MediaPlayer.create builds for the
        // recorded path.
        mMediaPlayer.release()
        val uri = Uri.parse(path)
        mMediaPlayer = MediaPlayer.create(this@RecordActivity, uri)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mPlaySurface?.release()
        mPlaySurface = Surface(mSurfaceTexture)
        mMediaPlayer.setSurface(mPlaySurface)
        mMediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {

                // When the clip ends, the play button returns and the timer stops.
                mBtnPlay.visibility = View.VISIBLE
                chronometer.stop()
            }
        })
        try {
            mMediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mMediaPlayer.start()
    }

    private fun stopPlay() {
        // Stops only while playing, so calls after completion or before any playback do nothing.
        if (mMediaPlayer.isPlaying) {
            mMediaPlayer.stop()
        }

    }

    @SuppressLint("NewApi")
    private fun setCameraParameter(camera: Camera?) {
        if (camera == null) return
        val parameters = camera.parameters
        //set FPS
        for (range in parameters.supportedPreviewFpsRange) {

            // Ranges are in frames per second times 1000; the first whose minimum is at least
            // 20000 wins, e.g. [24000, 30000] gives mFps = 24.
            if (range[0] >= 20000) {
                mFps = range[0] / 1000
                break
            }
        }

        //连续对焦
        if (isSupportFocus("continuous-picture", parameters))
            parameters.focusMode = "continuous-picture"

        //设置预览尺寸
        val previewSize = getBestSize(mTextureV.width, mTextureV.height, parameters.supportedPreviewSizes)
        previewSize?.let { parameters.setPreviewSize(previewSize.width, previewSize.height) }

        //设置拍照尺寸
        val picturesize = getBestSize(picWidth, picHeight, parameters.supportedPictureSizes)
        // Picture size targets picWidth x picHeight and is likewise skipped on null.
        if (picturesize != null) {
            parameters.setPictureSize(picturesize.width, picturesize.height)
        }

        parameters.setRecordingHint(true)
        //如果支持视频稳定的话可以开启
        if (parameters.isVideoStabilizationSupported) {
            parameters.videoStabilization = true
        }
        // None of the changes take effect until the modified parameters are written back here.
        camera.parameters = parameters
    }

    private fun isSupportFocus(focusMode: String, parameters: Camera.Parameters): Boolean {
        var autoFocus = false
        val focusModes = parameters.supportedFocusModes
        // Scans every mode, logging each, instead of stopping at the first match.
        for (mode in focusModes) {
            if (mode == focusMode) {
                autoFocus = true
            }
            Logger.e("相机支持的对焦模式：", " " + mode)
        }
        return autoFocus
    }

    private fun setConfig() {
        //输出视频格式
        mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
        //编码器
        mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mMediaRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        // Mono audio.
        mMediaRecorder?.setAudioChannels(1)
        //视频长度
        mMediaRecorder?.setMaxDuration(60 * 1000)
        //文件大小
        mMediaRecorder?.setMaxFileSize(60 * 1024 * 1024)
        // The limits above work out to 60000 ms and 62914560 bytes; audio is 22050 bps and video
        // below is 4096000 bps.
        mMediaRecorder?.setAudioEncodingBitRate(22050)

        // mFps comes from setCameraParameter, so the camera must have been configured before
        // recording starts.
        mMediaRecorder?.setVideoFrameRate(mFps)
        //比特率
        mMediaRecorder?.setVideoEncodingBitRate(4096 * 1000)
        //分辨率  录制分辨率一定要在相机支持的分辨率里面选择
        mMediaRecorder?.setVideoSize(1280, 720)

    }
    /**
     * 选择size的规则是：在设备支持的范围内尽量符合UI布局
     *
     * @param surfaceWidth  surafce的宽
     * @param surfaceHeight surface的高
     * @param sizeList      支持的分辨率
     * @return 最优尺寸
     */
    private fun getBestSize(surfaceWidth: Int, surfaceHeight: Int, sizeList: List<Camera.Size>): Camera.Size? {
        //计算目标尺寸（w/h）
        val targetSize = surfaceHeight.toDouble() / surfaceWidth
        for (camSize in sizeList) {
            val width = camSize.width
            val height = camSize.height
        }
        //遍历计算
        var tempDouble: Double
        // minDouble starts at targetSize, so only sizes whose ratio differs by less than the
        // target itself qualify; if none does, null is returned.
        var minDouble = targetSize
        var targetSearchSize: Camera.Size? = null
        for (size in sizeList) {
            // Camera sizes are compared with width and height swapped, so a 1080x1920 surface
            // matches a 1920x1080 size exactly and returns at once.
            if (size.width == surfaceHeight && size.height == surfaceWidth) {
                targetSearchSize = size
                break
            }
            // Otherwise the size with the nearest width/height ratio wins; for a target of
            // 1920/1080 ≈ 1.78, 1280x720 differs by 0 and 640x480 by about 0.44.
            tempDouble = (size.width.toDouble() / size.height - targetSize).toDouble()
            if (abs(tempDouble) < minDouble) {
                minDouble = abs(tempDouble)
                targetSearchSize = size
            }
        }
        return targetSearchSize
    }

    override fun onStart() {
        super.onStart()
        // A finished recording keeps the texture free for playback until cancel restarts the preview.
        if (mBtnRecord.isEnabled) {
            // If the texture is not yet available, initCamera returns at once, and
            // onSurfaceTextureAvailable opens the camera later.
            initCamera()
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped only if it was ever started, then the recorder and camera are
        // released; onStart reopens the camera while recording is enabled.
        if (mPlayFlag) {
            stopPlay()
        }
        Log.d("页面stop", "")
        stopRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases everything still held; releaseCamera and releaseMediaRecorder return early if
        // already released.
        releaseCamera()
        releaseMediaRecorder()
        if (mMediaPlayer != null) {
            mMediaPlayer.release()
        }
        mPreviewSurface?.release()
        mPlaySurface?.release()
    }


    /**
     * Lists passed back as result extras; only videoList2 is filled, with the uploaded URL.
     */
    var videoList2: ArrayList<String>? = ArrayList<String>()
    var photoList2: ArrayList<String>? = ArrayList<String>()
    /**
     * 视频上传
     */
    private fun doUplaod(uri: String) {
        if (mLoging != null) {
            mLoging!!.show()
        }
        var file = File(uri)
        if (!file.exists()) {
            file = File("file://" + uri)
        }
        if (!file.exists()) {
            showToast(this, "文件不存在")
            return
        }
        // Posts the file to the upload endpoint with the user uuid and token as headers; the query
        // marks it as an mp4 video.
        OkHttpUtils.postFile()
                .url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=video&resourceType=1&ext=mp4")
                .addHeader("user_uuid", getUserUuid(this))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .file(file)
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        val bean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                        // Status "0" counts as success: the returned resource URL replaces the
                        // video list, the result code ADD_IMAGE_VEDEO carries both lists back and
                        // the activity finishes.
                        if (bean.status == "0") {
                            videoList2?.clear()
                            videoList2?.add(bean.result.resourceUrl)
                            Logger.e("EditVideoActivity", "1001")

                            var data = Intent()
                            data.putExtra("photoList", photoList2)
                            data.putExtra("videoList", videoList2)
                            setResult(AddPersonalAnchorActivity.ADD_IMAGE_VEDEO, data)
                            finish()
                        }
                        // The loading dialog is dismissed whatever the status.
                        if (mLoging != null) {
                            mLoging!!.dismiss()
                        }
                    }

                    override fun onError(call: Call?, e: Exception, id: Int) {
                        if (mLoging != null) {
                            mLoging!!.dismiss()
                        }
                        // Upload failures only show a toast; the clip stays on disk, so submit can
                        // be tried again.
                        showToast(this@RecordActivity, "上传失败")
                    }
                })
    }
}
