/*
 * Shows a local camera preview with live beauty filtering and stores the user's filter settings.
 * initView creates the RtcEngine, sets the encoder profile, attaches a preview surface and hooks
 * the TiSDKManager into rendering through AGRender and VideoPreProcessing. The filter button loads
 * this user's saved BeautyParameterEntity row through LitePal, or applies DVALUE defaults, into
 * the manager and opens tiPanel2. The save button copies the manager's live values back into that
 * row and closes the screen. initView must run before any click, because the handlers dereference
 * mRtcEngine with !!, and onDestroy tears the engine down again.
 */
package com.melrimex.chat.melrimex.VideoCall.MyBeauty

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import cn.qqtheme.framework.util.LogUtils
import cn.tillusory.sdk.TiSDKManager

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.VideoTalkActivity2
import com.melrimex.chat.melrimex.beauty.TiSDKManagerHolder
import com.melrimex.chat.melrimex.gened.BeautyParameterEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.tisdk.AGRender
import com.melrimex.chat.melrimex.tisdk.VideoPreProcessing
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.StatusBarUtil
import com.melrimex.chat.melrimex.view.SystemUtil

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

import kotlinx.android.synthetic.main.activity_my_beauty.*

import org.litepal.crud.DataSupport

class MyBeautyActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Flipped by each tap on deng_item.
     */
    private var lightOn = false

    /**
     * Created in initView and set back to null in onDestroy after RtcEngine.destroy().
     */
    var mRtcEngine: RtcEngine? = null
    private var mVideoPreProcessing: VideoPreProcessing? = null
    lateinit var tiSDKManager: TiSDKManager
    var userNumber: String? = null
    /**
     * Default strength given to every numeric beauty parameter when the user has no saved row.
     */
    private val DVALUE = 30
    /**
     * Read once, when the activity object is constructed, from SpUtil under "userUuid". It is the
     * key for every LitePal query and insert here, so a uuid stored later is not seen by this
     * instance.
     */
    private var curentUuid = SpUtil[QlApplication.context, "userUuid", ""] as String

    companion object {
        val TAG = MyBeautyActivity::class.java
    }

    /**
     * Picks the action by comparing the clicked view's identity against the synthetic view
     * references from the layout.
     */
    override fun onClick(v: View?) {
        if (v === ivFilter) {  //美颜
            if (tiSDKManager == null) {
                tiSDKManager = TiSDKManagerHolder.getInstance().tiSDKManager
            }

            // 获取之前保存的该用户的美颜数据进行设置
            val list = DataSupport.where("current_userid=?", curentUuid).find(BeautyParameterEntity::class.java)
            // Only the first row matching the uuid is used. With zero rows the else branch sets
            // both enable flags to true and all twelve numeric parameters to 30.
            if (list.size > 0 && list[0] != null) {
                val bpe = list[0]
                tiSDKManager.setBeautyEnable(bpe.beautyEnable)
                tiSDKManager.setFaceTrimEnable(bpe.faceTrimEnable)
                LogUtils.debug(
                    "12594 bpe.skinBrightness = " + bpe.skinBrightness
                )
                tiSDKManager.setSkinWhitening(bpe.skinWhitening)
                tiSDKManager.setSkinSaturation(bpe.skinSaturation)
                tiSDKManager.setSkinBlemishRemoval(bpe.skinBlemishRemoval)
                tiSDKManager.setSkinTenderness(bpe.skinTenderness)
                tiSDKManager.setSkinBrightness(bpe.skinBrightness)
                tiSDKManager.setEyeMagnifying(bpe.eyeMagnifying)
                tiSDKManager.setChinSlimming(bpe.chinSlimming)
                tiSDKManager.setForeheadTransforming(bpe.foreheadTransforming)
                tiSDKManager.setMouthTransforming(bpe.mouthTransforming)
                tiSDKManager.setJawTransforming(bpe.jawTransforming)
                tiSDKManager.setTeethWhitening(bpe.teethWhitening)
                tiSDKManager.setNoseMinifying(bpe.noseMinifying)
            } else {
                tiSDKManager.setBeautyEnable(true)
                tiSDKManager.setFaceTrimEnable(true)
                tiSDKManager.skinWhitening = DVALUE
                tiSDKManager.skinSaturation = DVALUE
                tiSDKManager.skinBlemishRemoval = DVALUE
                tiSDKManager.skinTenderness = DVALUE
                tiSDKManager.skinBrightness = DVALUE
                LogUtils.debug(
                    "12594 tiSDKManager.skinBrightness = " + tiSDKManager.skinBrightness
                )
                tiSDKManager.eyeMagnifying = DVALUE
                tiSDKManager.chinSlimming = DVALUE
                tiSDKManager.foreheadTransforming = DVALUE
                tiSDKManager.mouthTransforming = DVALUE
                tiSDKManager.jawTransforming = DVALUE
                tiSDKManager.teethWhitening = DVALUE
                tiSDKManager.noseMinifying = DVALUE
                LogUtils.error(
                    VideoTalkActivity2.TAG,
                    "得到美颜数据为空"
                )
            }
            LogUtils.debug(
                VideoTalkActivity2.TAG,
                "currentUuid = $curentUuid +++ tiSDKManager = $tiSDKManager ++++ list = $list"
            )

            // The panel is initialised only after the values are applied, so it receives the
            // manager already in its restored or default state.
            tiPanel2.init(tiSDKManager)
            tiPanel2.showPanel()
        } else if (v === ivBack) {
            //退出
            finish()
        } else if (v === ivSave) {  //保存美颜
            if (tiSDKManager == null) {
                tiSDKManager = TiSDKManagerHolder.getInstance().tiSDKManager
            }
            val bpe: BeautyParameterEntity
            val list = DataSupport.where("current_userid=?", curentUuid).find(BeautyParameterEntity::class.java)
            // An existing row is updated in place by its id. Otherwise a new entity tagged with
            // the uuid is inserted, so repeated saves keep updating the first row found.
            if (list.size > 0 && list[0] != null) {       // 该用户之前保存过数据，更新操作
                bpe = list[0]
                saveOrUpdateBeautyPar(bpe, tiSDKManager!!)
                bpe.update(bpe.id.toLong())
            } else {        // save数据
                bpe = BeautyParameterEntity()
                bpe.current_userid = curentUuid
                saveOrUpdateBeautyPar(bpe, tiSDKManager!!)
                bpe.save()
            }
            LogUtils.debug(MyBeautyActivity.TAG,"bpe = $bpe")
            // Leaves the screen right after persisting, whichever branch ran.
            finish()
        } else if (v === ivSwitch) {
            // Toggles between cameras on the running engine.
            mRtcEngine!!.switchCamera()
        } else if (v === deng_item) {
            if (!lightOn) {
                lightOn = true
            } else {
                if (lightOn) {
                    lightOn = false
                }
            }

        }
    }

    /**
     * Copies the two enable flags and twelve numeric parameters from the manager into the entity
     * without persisting it; the caller chooses update or save. This list mirrors the restore list
     * in onClick, so a parameter added to one must be added to the other to round-trip.
     */
    private fun saveOrUpdateBeautyPar(bpe: BeautyParameterEntity, tiSDKManager: TiSDKManager) {
        bpe.beautyEnable = tiSDKManager.isBeautyEnable
        bpe.faceTrimEnable = tiSDKManager.isFaceTrimEnable
        bpe.skinWhitening = tiSDKManager.skinWhitening
        bpe.skinSaturation = tiSDKManager.skinSaturation
        bpe.skinBlemishRemoval = tiSDKManager.skinBlemishRemoval
        bpe.skinTenderness = tiSDKManager.skinTenderness
        bpe.skinBrightness = tiSDKManager.skinBrightness
        bpe.eyeMagnifying = tiSDKManager.eyeMagnifying
        bpe.chinSlimming = tiSDKManager.chinSlimming
        bpe.foreheadTransforming = tiSDKManager.foreheadTransforming
        bpe.mouthTransforming = tiSDKManager.mouthTransforming
        bpe.jawTransforming = tiSDKManager.jawTransforming
        bpe.teethWhitening = tiSDKManager.teethWhitening
        bpe.noseMinifying = tiSDKManager.noseMinifying
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_beauty)
        initView()
    }

    private fun setupVideoProfile() {
        // Video is enabled first, then the encoder is set to 960x720 at 15 fps with fixed portrait
        // orientation.
        mRtcEngine!!.enableVideo()
        //分辨率，帧率，比特率，视频方向
        mRtcEngine!!.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_960x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        )
    }

    private fun initView() {
        //获得传递的参数userNumber
        val intent = intent
        // The extra is parsed to an Int below. A missing value fails on !! and a non-numeric one
        // throws NumberFormatException, both during onCreate.
        userNumber = intent.getStringExtra("userNumber")

        // 初始化第三方美颜
        tiSDKManager = TiSDKManagerHolder.getInstance().tiSDKManager
        // 创建声网视频引擎
        mRtcEngine = RtcEngine.create(
            this,
            getString(R.string.agora_app_id),
            mRtcEventHandler
        )
        // Both setup calls dereference the engine created just above, so they must stay after
        // RtcEngine.create.
        setupVideoProfile()
        setupLocalVideo(Integer.parseInt(userNumber!!))
        // 第三方美颜与声网视频引擎对接
        AGRender.init(tiSDKManager)
        // Created only once; pre-processing is switched on here and off again in onDestroy.
        if (mVideoPreProcessing == null) {
            mVideoPreProcessing = VideoPreProcessing()
        }
        mVideoPreProcessing?.enablePreProcessing(true)
        //设置状态栏为亮色模式
        StatusBarUtil.setStatusBarLightMode(window)

        // Listeners are registered last, after the engine exists, so the !! uses in onClick find a
        // non-null engine.
        ivFilter.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivSave.setOnClickListener(this)
        ivSwitch.setOnClickListener(this)
        deng_item.setOnClickListener(this)

    }

    //初始化预览图像
    private fun setupLocalVideo(myUserNumber: Int) {
        // The container is emptied first, so a repeated call replaces the surface rather than
        // stacking a second one.
        val container = findViewById<View>(R.id.localPreview) as FrameLayout
        // 明确该 容器内没有其它内容
        container.removeAllViews()

        // 创建一个 SurfaceView 用于 视频显示
        val mLocalView = RtcEngine.CreateRendererView(baseContext)
        // Uses the standard SurfaceView z-order call so the surface draws above other surfaces in
        // the window.
        mLocalView.setZOrderMediaOverlay(true)
        // 添加到该 UI 容器内
        container.addView(mLocalView)

        // 传递给 声网 SDK 引擎，进行访问 该 ID UI 对应的 视图硬件
        mRtcEngine!!.setupLocalVideo(VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_FIT, myUserNumber))
        // Binds the surface to the engine with userNumber as uid and fit scaling, then starts a
        // local preview without joining any channel.
        mRtcEngine!!.startPreview()
    }

    /**
     * Calls SystemUtil.getResolutionProportion and then makes the preview container visible.
     */
    private fun initPreview() {
        SystemUtil.getResolutionProportion(this)
        val localPreview = findViewById<FrameLayout>(R.id.localPreview)
        localPreview.visibility = View.VISIBLE
    }

    /**
     * 实现 Agora SDK 的回调 事件
     */
    val mRtcEventHandler = object : IRtcEngineEventHandler() {
    }

    /**
     * 实现 Touch 事件：
     * 1. 点击屏幕，关闭 第三方Panel 面板
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 关闭 第三方视频处理 Panel 面板
        tiPanel2.closePanel()
        // Any touch that reaches the activity closes the panel first, then falls through to
        // default handling.
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // All teardown steps share one try block, so the first exception, such as a null engine,
        // silently skips every step after it.
        try {
            mRtcEngine!!.leaveChannel()
            RtcEngine.destroy()
            // Clears the reference after the static destroy, so later code cannot reach the
            // destroyed engine through this field.
            mRtcEngine = null
            mVideoPreProcessing?.enablePreProcessing(false)
            if (tiSDKManager != null) {
                tiSDKManager.destroy()
            }
        } catch (e: Exception) {
        }
    }

    private var cameraFront = true
}
