/*
 * Shows the user's list of greeting entries and lets the user add, edit, delete and play them.
 * doRequest reads the stored user uuid and asks the presenter for the list; getOftenWordSuccess
 * then builds a fresh adapter and wires its row clicks through setAdateritem. New entries start in
 * onClick or in a row's edit button, which opens the text or voice editor screen or the Matisse
 * image picker for a result. onActivityResult hands the returned text, voice file or image path to
 * doSendFile. Text goes through the presenter, voice and image files go out as multipart uploads
 * answered in onResponse or onFailure, and every outcome reloads the list through doRequest.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioPlayManager
import com.melrimex.chat.melrimex.audio.IAudioPlayListener
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.databinding.ActivityCommonSayHelloBinding
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordListItemBean
import com.melrimex.chat.melrimex.mvp.model.bean.SayHelloDeleteMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.retrofitUpLoad.JsonBody
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitCallBack
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitHttpUpLoad
import com.melrimex.chat.melrimex.ui.adapter.CommonSayHelloAdapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.CommonSayHelloContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.CommonSayHelloPresenter
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.ItemDecorationUtil
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import kotlinx.android.synthetic.main.activity_common_say_hello.*

import okhttp3.MultipartBody

import retrofit2.Response

/**
 * Serves as the presenter's view and as the upload callback, so one instance receives both list
 * results and upload responses.
 */
class CommonSayHelloActivity : BaseActivity<CommonSayHelloPresenter, ActivityCommonSayHelloBinding>(),
    CommonSayHelloContract.View, RetrofitCallBack<BaseResponse<Any>> {
    /**
     * Holds the loading dialog that each doSendFile call creates anew. The dismiss calls in
     * setAccostTypeSuccess, showFailMessge, onResponse and onFailure close the most recent one,
     * and handler1 writes progress text into it while it shows.
     */
    private var mLoging: LoadingDialog? = null
    /**
     * After a delete, the list is fetched again instead of the row being removed locally, so the
     * screen mirrors the server's list.
     */
    override fun deleteSuccess(sayHelloDeleteMessageBean: SayHelloDeleteMessageBean) {
        showToast(this, "删除成功")
        doRequest()
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }
    /**
     * Assigned only in getOftenWordSuccess when the list is non-empty; setAdateritem reads it, so
     * it must run after that assignment.
     */
    private lateinit var commonSayHelloAdapter: CommonSayHelloAdapter

    override fun layoutId(): Int {
        // Called for its effect on the status bar before the layout id is returned.
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_common_say_hello
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        //左边的小箭头（注意需要在setSupportActionBar(toolbar)之后才有效果）
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  打招呼设置"
        sayhello_rv_layout.layoutManager = linearLayoutManager
        // Passes 0, 30, 0, 0 to the decoration helper, so only the second of the four offsets is
        // non-zero.
        sayhello_rv_layout.addItemDecoration(ItemDecorationUtil.setItemDecoration(0, 30, 0, 0))
        toolbar.setNavigationOnClickListener { finish() }

        // All five views are routed to onClick below.
        setOnClickListener(this, button_add, write_text, write_voice, write_image, write_cancel)
        // The refresh spinner scales in and travels from offset 50 to a resting offset of 200 when
        // the list is pulled.
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Pull to refresh reloads the list; the spinner stops in getOftenWordSuccess or
        // showFailMessge.
        rLayout.setOnRefreshListener {
            doRequest()
        }
    }

    override fun doRequest() {
        // The uuid comes from shared preferences and is cast straight to String.
        val uuid = SpUtil.get(this, "userUuid", "") as String
        presenter?.getOftenWord(UserUuid(uuid))
    }

    override fun getOftenWordSuccess(oftenWordBean: BaseResponse<OftenWordBean>) {
        // The spinner is stopped first so that it ends on both the empty path and the filled path.
        rLayout.isRefreshing = false
        val result = oftenWordBean.result
        // A null or empty list hides the recycler, shows the placeholder text and returns before
        // any adapter is built.
        if (result.oftenWordList == null || result.oftenWordList.isNullOrEmpty()) {
            sayhello_rv_layout.visibility = View.GONE
            common_sayHelloToptxt.visibility = View.VISIBLE
            return
        }
        val array = result.oftenWordList!!
        if (array.size > 0) {
            common_sayHelloToptxt.visibility = View.GONE
            sayhello_rv_layout.visibility = View.VISIBLE
        }
        // A new adapter is built on every successful load, so the child-click listener has to be
        // attached again each time by setAdateritem.
        commonSayHelloAdapter = CommonSayHelloAdapter(array)
        sayhello_rv_layout.adapter = commonSayHelloAdapter
        setAdateritem()
    }

    override fun createPresenter(): CommonSayHelloPresenter {
        return CommonSayHelloPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    /**
     * Failure path for presenter calls: it clears both progress indicators the screen may be
     * showing, then shows the message.
     */
    override fun showFailMessge(msg: String) {
        rLayout.isRefreshing = false
        mLoging?.dismiss()
        showToast(this, msg)
    }

    /**
     * button_add only reveals writeLayout, and write_cancel hides it again. The three write
     * choices start their flows with distinct request codes, and those codes pick the branch taken
     * in onActivityResult.
     */
    override fun onClick(v: View?) {
        if (v == button_add) {
            writeLayout.visibility = View.VISIBLE
        } else if (v == write_cancel) {
            writeLayout.visibility = View.GONE
        } else if (v == write_text) {
            val intent = Intent(this, CommonHelloSettingActivity::class.java)
            intent.putExtra("type", CommonHelloSettingActivity.TEXT_TYPE)
            startActivityForResult(intent, CommonHelloSettingActivity.TEXT_LONG)
        } else if (v == write_voice) {
            val intent = Intent(this, CommonHelloSettingActivity::class.java)
            intent.putExtra("type", CommonHelloSettingActivity.VOICE_TYPE)
            startActivityForResult(intent, CommonHelloSettingActivity.VOICE_LONG)
        } else if (v == write_image) {
            // Image picker limited to one image with camera capture allowed. Captured photos are
            // stored through the named FileProvider authority, and the chosen path returns under
            // IMAGE_LONG.
            Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(1.0f)
                .imageEngine(GlideEngine())
                .forResult(CommonHelloSettingActivity.IMAGE_LONG)
        }
    }

    /**
     * Handles clicks on the child views of each row. Each of the three edit buttons picks a flow
     * from the row's accostType: "0" opens the text editor, "1" opens the image picker, and "2"
     * opens the voice editor. Any other value does nothing. The intent carries only the type, so
     * the result is handled in onActivityResult the same way as a newly added entry.
     */
    private fun setAdateritem(){
        commonSayHelloAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.sayhello_image_edit -> {
                    val accostType = (adapter.getItem(i) as OftenWordListItemBean).accostType
                    if(accostType.equals("0")){
                        val intent = Intent(this, CommonHelloSettingActivity::class.java)
                        intent.putExtra("type", CommonHelloSettingActivity.TEXT_TYPE)
                        startActivityForResult(intent, CommonHelloSettingActivity.TEXT_LONG)
                    }else if(accostType.equals("1")){
                        Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                            .countable(true)
                            .maxSelectable(1)
                            .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(1.0f)
                            .imageEngine(GlideEngine())
                            .forResult(CommonHelloSettingActivity.IMAGE_LONG)
                    }else if(accostType.equals("2")){
                        val intent = Intent(this, CommonHelloSettingActivity::class.java)
                        intent.putExtra("type", CommonHelloSettingActivity.VOICE_TYPE)
                        startActivityForResult(intent, CommonHelloSettingActivity.VOICE_LONG)
                    }
                }
                R.id.sayhello_voice_edit -> {
                    val accostType = (adapter.getItem(i) as OftenWordListItemBean).accostType
                    if(accostType.equals("0")){
                        val intent = Intent(this, CommonHelloSettingActivity::class.java)
                        intent.putExtra("type", CommonHelloSettingActivity.TEXT_TYPE)
                        startActivityForResult(intent, CommonHelloSettingActivity.TEXT_LONG)
                    }else if(accostType.equals("1")){
                        Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                            .countable(true)
                            .maxSelectable(1)
                            .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(1.0f)
                            .imageEngine(GlideEngine())
                            .forResult(CommonHelloSettingActivity.IMAGE_LONG)
                    }else if(accostType.equals("2")){
                        val intent = Intent(this, CommonHelloSettingActivity::class.java)
                        intent.putExtra("type", CommonHelloSettingActivity.VOICE_TYPE)
                        startActivityForResult(intent, CommonHelloSettingActivity.VOICE_LONG)
                    }
                }
                R.id.sayhello_txt_edit -> {
                    val accostType = (adapter.getItem(i) as OftenWordListItemBean).accostType
                    if(accostType.equals("0")){
                        val intent = Intent(this, CommonHelloSettingActivity::class.java)
                        intent.putExtra("type", CommonHelloSettingActivity.TEXT_TYPE)
                        startActivityForResult(intent, CommonHelloSettingActivity.TEXT_LONG)
                    }else if(accostType.equals("1")){
                        Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                            .countable(true)
                            .maxSelectable(1)
                            .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(1.0f)
                            .imageEngine(GlideEngine())
                            .forResult(CommonHelloSettingActivity.IMAGE_LONG)
                    }else if(accostType.equals("2")){
                        val intent = Intent(this, CommonHelloSettingActivity::class.java)
                        intent.putExtra("type", CommonHelloSettingActivity.VOICE_TYPE)
                        startActivityForResult(intent, CommonHelloSettingActivity.VOICE_LONG)
                    }
                }
                // All three delete buttons send the row's uuid to the presenter, and deleteSuccess
                // then reloads the list.
                R.id.sayhello_image_dele -> {
                    showToast(this, "删除")
                    val bean = adapter.getItem(i) as OftenWordListItemBean
                    presenter?.deleteMessage(bean.uuid)
                }
                R.id.sayhello_txt_dele -> {
                    showToast(this, "删除")
                    val bean = adapter.getItem(i) as OftenWordListItemBean
                    presenter?.deleteMessage(bean.uuid)
                }
                R.id.sayhello_voice_dele -> {
                    showToast(this, "删除")
                    val bean = adapter.getItem(i) as OftenWordListItemBean
                    presenter?.deleteMessage(bean.uuid)
                }
                R.id.common_say_hello_voice -> {
                    //语音播放
                    val resourceUrl = (adapter.getItem(i) as OftenWordListItemBean).resourceUrl
                    // The row's resource url is parsed into a Uri and handed to the shared player.
                    // Any current playback is stopped first, so only one clip plays at a time.
                    val parse = Uri.parse(resourceUrl)
                    AudioPlayManager.getInstance().stopPlay()
                    // The listener callbacks are empty, so the row shows no playing state.
                    AudioPlayManager.getInstance().startPlay(this, parse, object : IAudioPlayListener {
                        override fun onStart(uri: Uri?) {
                        }

                        override fun onStop(uri: Uri?) {
                        }

                        override fun onComplete(uri: Uri?) {

                        }
                    })
                }
            }
        }
    }
    /**
     * Playback is stopped when the screen leaves the foreground, so audio does not continue behind
     * other screens.
     */
    override fun onPause() {
        super.onPause()
        AudioPlayManager.getInstance().stopPlay()
    }
    /**
     * Results that arrive with no data Intent are ignored entirely. Dispatch goes by request code
     * alone; resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(data!=null){
            when(requestCode){
                CommonHelloSettingActivity.TEXT_LONG ->{
                    // Text made only of whitespace, such as "  ", trims to length 0 and is dropped
                    // without any request.
                    val text = data.extras.get("text") as String
                    if(text.trim().length<1){
                        return
                    }
                    doSendFile(text,"text",0L)
                }
                CommonHelloSettingActivity.VOICE_LONG ->{
                    // The voice extra is expected to be a Uri, and its path becomes a File. The
                    // duration is read before the null check, so it must be present as a Long.
                    val voice = data.extras.get("voice")
                    val duration = data.extras.get("duration") as Long
                    if(voice!=null) {
                        doSendFile(File((voice as Uri).path!!), "voice", duration)
                    }
                }
                CommonHelloSettingActivity.IMAGE_LONG ->{
                    // Matisse returns file paths, and only the first is used, which matches
                    // maxSelectable(1).
                    val mSelected = Matisse.obtainPathResult(data)
                    if (mSelected != null && mSelected.isNotEmpty()) {
                       doSendFile(File(mSelected[0]),"image",0L)
                    }
                }
            }
        }
    }

    /**
     * 新建方法提交打招呼信息
     * file(String 为文本 file 为文件)，
     * contentType 为 类型 （voice 语音 image 图片 text 文本）
     */
    private fun doSendFile(file: Any, contentType: String,duration: Long) {
        // The dialog is shown before any branching. Every path, including text, therefore relies
        // on a later callback (setAccostTypeSuccess, showFailMessge, onResponse or onFailure) to
        // dismiss it.
        mLoging = LoadingDialog(this)
        mLoging?.show()
        var mutableListOf = ArrayList<File>()
        var sendFile: File? = null
        var uploadContentType: String? = null
        var type: String? = null
        var extension: String? = null
        var accostType = ""
        var reply: String? = null
        var map : HashMap<String, String> = HashMap()
        map.clear()
        // Text skips the multipart upload. It is wrapped in SetOftenWordBeanX and sent through the
        // presenter, whose success callback is setAccostTypeSuccess.
        if(contentType=="text"){
            var setOftenWordBeanX =
                SetOftenWordBeanX(file as String, "1", "", "0")
            presenter?.setAccostType(setOftenWordBeanX)
            return
        }
        // The voice and image branches differ only in duration and accostType. Voice adds the
        // duration as a string, so 3000L becomes "3000", and uses accostType "2"; image uses "1".
        // Both send the file's extension, so photo.jpg gives "jpg".
        if(contentType=="voice"){
            sendFile = file as File
            mutableListOf.add(sendFile)
            extension = sendFile.extension
            map.put("duration", duration.toString())
            uploadContentType = contentType
            type = contentType
            accostType = "2"
            reply = ""
        }
        if(contentType=="image"){
            sendFile = file as File
            mutableListOf.add(sendFile)
            extension = sendFile.extension
            uploadContentType = contentType
            type = contentType
            accostType = "1"
            reply = ""
        }
        // Fields shared by both file types. They are declared nullable and are turned into strings
        // with toString; both file branches assign them before this point.
        map.put("contentType", uploadContentType.toString())
        map.put("resourceType", "16")
        map.put("ext", extension.toString())
        map.put("type", type.toString())
        map.put("accostType", accostType)
        map.put("accost", "")
        map.put("reply", reply.toString())
        // The upload helper is a singleton. The multipart body is built from the file and these
        // fields, handler1 receives progress messages, and the request is queued with this
        // activity as the callback and 21007 as the method code passed back to onResponse and
        // onFailure.
        val rTransferUtil = RetrofitHttpUpLoad.getInstance()
        var body: MultipartBody? = null
        if (sendFile != null) {
            body = rTransferUtil?.fileToAuthBody(sendFile, 1, map)!!
            rTransferUtil?.setHandler(handler1)
            rTransferUtil?.addToEnqueue(
                rTransferUtil.mHttpService.addAuth(QlApplication.fetchUrl() + "/upload/android/setAccostType", body),
                this,
                21007
            )
        }
        //如果没有文件，只有文本信息，直接上传
        if (sendFile == null) {
            // Reached when contentType is neither file type. The fileToAuth result must be
            // non-null or a NullPointerException is thrown; the fields are then posted as a JSON
            // body instead of multipart.
            if (rTransferUtil?.fileToAuth(map) == null) throw NullPointerException()
            rTransferUtil?.setHandler(handler1)
            rTransferUtil?.addToEnqueue(
                rTransferUtil.mHttpService.getSetOftenWord(JsonBody(map)),
                this,
                21007
            )
        }
    }

    /**
     * Success for the text path: it closes the dialog and reloads the list.
     */
    override fun setAccostTypeSuccess(any: SetOftenWordBeanX) {
        mLoging?.dismiss()
        showToast(this, "上传成功")
        doRequest()
    }

    /**
     * Built with the activity, so handleMessage runs on the thread that created it. Only String
     * payloads are shown, and only while the dialog is visible, so progress messages that arrive
     * after dismissal are ignored.
     */
    var handler1: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.obj is String && mLoging != null) {
                if(mLoging!!.isShowing){
                    mLoging!!.showTest(msg.obj as String)
                }
            }
        }
    }


    /**
     * A body status of "0" counts as success. Any other status, or a missing body, shows the
     * body's message text, which is "null" when that is absent. The list is reloaded in both
     * cases.
     */
    override fun onResponse(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        val status = response?.body()?.status
        if(status == "0"){
            //成功
            showToast(this, "上传成功")
            doRequest()
        }else{
            showToast(this, response?.body()?.message.toString())
            doRequest()
        }
    }

    /**
     * Shows the response's message text, which becomes "null" when no response exists, then
     * reloads the list so the screen matches the server.
     */
    override fun onFailure(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        showToast(this, response?.message().toString())
        doRequest()
    }

}
