/*
 * Creates a chat room of the kind passed in the "roomType" extra: the user picks a cover image and
 * enters a name and a description, then the presenter sends the create request. When that
 * succeeds, the matching room screen opens and this one closes. On start, doRequest asks the
 * presenter for the user's uploaded background images, and the first one prefills the cover. A
 * picked photo comes back through onActivityResult, is uploaded through the shared
 * RetrofitHttpUpLoad instance, and the returned URL replaces the cover. The field imageUrl holds
 * whichever cover URL arrived last, and progressHandler is attached to the uploader before each
 * upload and detached in onDestroy.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.google.gson.internal.LinkedTreeMap
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.databinding.ActivityCreateChatRoomBinding
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateRoomRquestBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitCallBack
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitHttpUpLoad
import com.melrimex.chat.melrimex.ui.anchor.mvp.CreateChatRoomContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.CreateChatRoomPresenter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import kotlinx.android.synthetic.main.activity_create_chat_room.*
import okhttp3.Call
import retrofit2.Response

class CreateChatRoomActivity : BaseActivity<CreateChatRoomPresenter, ActivityCreateChatRoomBinding>(),
    CreateChatRoomContract.View, RetrofitCallBack<BaseResponse<Any>> {

    /**
     * Dialog opened in doSendFile while an upload runs; progressHandler writes progress text into
     * it, and both upload callbacks dismiss it.
     */
    private var mLoging: LoadingDialog? = null


    /**
     * Cover URL sent with the create request; requestBackImageSuccess, getQueryImgeListoSuccess,
     * onResponse and doUplaod set it, and while it is empty onClick refuses to create the room.
     */
    var imageUrl =""
    /**
     * Receives upload progress text; a message is shown only when its obj is a String and the
     * dialog exists and is on screen, so messages arriving after dismissal are dropped.
     */
    var progressHandler: Handler = object: Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

                //设置进度
            if(msg.obj is String&& mLoging!=null&&mLoging!!.isShowing){
                    mLoging!!.showTest(msg.obj as String);
            }
        }
    }
    /**
     * Uses the first returned resource as the default cover; with a null or empty list the user is
     * told, and imageUrl keeps its previous value.
     */
    override fun requestBackImageSuccess(g: UploadBeanT) {
        if(g.resourceList.isNullOrEmpty()){
            showToast(this, "您还没有上传过聊天背景图")
            return
        }else{
            imageUrl = g.resourceList[0].resourceUrl.toString()
            GlideApp.with(this@CreateChatRoomActivity)
                .load(imageUrl)
                .into(bigimage)

        }

    }


    /**
     * Builds a room item from the server reply plus the stored user's fields, passing zero, "0"
     * and an empty list where no value exists yet, and hands it to the room screen.
     */
    override fun createChatRoomSuccess(qureyImage: CreateRoomResponseBean) {
        showToast(this, "创建房间成功")
        var userBaseBean = getUserBaseBean()
        var roomDtosItem = ChatRoomDtosItem(
            userBaseBean?.uuid.toString(),qureyImage.cover, qureyImage.roomId,qureyImage.roomName,qureyImage.roomRemark,userBaseBean?.uuid.toString(),userBaseBean?.userName.toString(), qureyImage.seatCount,userBaseBean?.headImg.toString(),0,userBaseBean?.age.toString(),userBaseBean?.city.toString(),"0",qureyImage.token, qureyImage.rtmtoken,qureyImage.type,ArrayList(),roomType
        )
        // Types "0" and "1" both open the video room and "2" opens the voice room; any other type
        // opens nothing, and the activity finishes in every case.
        if(roomType=="0"){
            ChatRoomVideoActivity.startChatRoomVideoActivity(this,roomDtosItem,"CreateChatRoomActivity",roomType,to_create)
        }
        if(roomType=="1"){
            ChatRoomVideoActivity.startChatRoomVideoActivity(this,roomDtosItem,"CreateChatRoomActivity",roomType,to_create)
        }
        if(roomType=="2"){
            ChatRoomVoiceActivity.startChatRoomVoiceActivity(this,roomDtosItem,"CreateChatRoomActivity",roomType,to_create)
        }
        finish()
    }

    /**
     * Same handling as requestBackImageSuccess but silent on an empty list; only the first image
     * is used.
     */
    override fun getQueryImgeListoSuccess(qureyImage: QueryImageListBean) {
        if(qureyImage.imageList.isNullOrEmpty()){
            return
        }else{
            imageUrl = qureyImage.imageList[0].resourceUrl

            GlideApp.with(this@CreateChatRoomActivity)
                .load(imageUrl)
                .into(bigimage)
        }
    }


    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_create_chat_room
    }

    /**
     * Room kind read from the intent in initView; it picks the toolbar title and the room screen
     * opened in createChatRoomSuccess.
     */
    var roomType =""
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)//设置默认的titlebar
        this.supportActionBar?.setHomeButtonEnabled(true)
        // The caller must supply a String "roomType" extra; without extras the !! throws, and a
        // non-String value fails the cast.
        roomType = intent.extras!!.get("roomType") as String

        if(roomType=="0"){
            supportActionBar?.title = "  创建相亲聊天室"
        }
        if(roomType=="1"){
            supportActionBar?.title = "  创建多人视频聊天室"
        }
        if(roomType=="2"){
            supportActionBar?.title = "  创建多人语音聊天室"
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        bigimage.setOnClickListener(this)
        to_create.setOnClickListener(this)
    }

    /**
     * Requests background images only when a user with a uuid is stored; otherwise the cover stays
     * empty until the user picks one.
     */
    override fun doRequest() {
        var userBaseBean = getUserBaseBean()

        if(userBaseBean!=null&&userBaseBean.uuid!=null){
            var body = BackImageBean(userBaseBean.uuid.toString(),"3")
            presenter?.requestBackImage(body)
        }

    }
    override fun createPresenter(): CreateChatRoomPresenter {
        return  CreateChatRoomPresenter(this)
    }

    /**
     * Tapping the cover opens the picker limited to one image, with camera capture through the
     * app's file provider; its result returns under request code 1.
     */
    override fun onClick(v: View?) {
        if(v==bigimage){
            Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(CaptureStrategy(true,"com.melrimex.chat.melrimex.utils.QlFileProvider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine( GlideEngine() )
                .forResult(1)
        }
        else  if(v==to_create){
        // Accepted input is a name of 1 to 10 characters, a description of 1 to 30, and a
        // non-empty cover URL; the checks run in this order, and the first failure shows a toast
        // and stops.
        if( editname.text.toString().length <1){
            showToast(this, "请编辑房间名")
            return
        }
        if( editname.text.toString().length > 10){
            showToast(this, "房间名长度应小于10")
            return
        }
        if( dec.text.toString().length <1){
            showToast(this, "请编辑房间描述")
            return
        }
        if( dec.text.toString().length > 30){
            showToast(this, "房间描述应小于30")
            return
        }
        if( imageUrl.length <1){
            showToast(this, "请选择房间图片")
            return
        }

            // The request carries the user uuid, the raw name and description texts, imageUrl and
            // roomType; its reply arrives in createChatRoomSuccess.
            presenter?.createChatRoom(CreateRoomRquestBean(getUserBaseBean()?.uuid.toString(),editname.text.toString(),dec.text.toString(), imageUrl,
                roomType
            ))
        }

    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this,msg)
    }

    /**
     * The uploader instance is shared, so its handler is cleared only while it still points to
     * this screen's handler; pending progress messages are then removed so none reaches the dialog
     * after destroy.
     */
    override fun onDestroy() {
        val hu = RetrofitHttpUpLoad.getInstance()
        if (hu?.handler === progressHandler) {
            hu?.handler = null
        }
        progressHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * A cancelled picker returns null data and is ignored; request code 1 matches forResult(1) in
     * onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(data != null){
            when (requestCode) {
                1->//相册图片
                    doSendFile(data,"image")
            }
        }
    }
    private fun doSendFile(data: Intent,type:String){

        // 选中照片路径
        if (data != null) {
            // Only the first selected path is used, and maxSelectable(1) allows no more.
            val path = Matisse.obtainPathResult(data)[0]

            var file = File(path)

            if (!file.exists()) {
                file = File("file://$path")
            }

            if (!file.exists()) {
                showToast(this, "文件不存在")
                return
            }
            mLoging = LoadingDialog(this)
            mLoging?.show()

            // 发送Post
            val uuids = ArrayList<File>()
            var ext = ""
            var msgType = ""
            var name = ""
            var consultText = ""
            val map = HashMap<String, String>()
            // Form fields sent alongside the file; resourceType "3" is the same value doRequest
            // sends in BackImageBean.
            map.clear()

            when {

                type == "image" -> {
                    uuids.add(file)
                    msgType = "image"
                    ext = file.extension
                    name = "1"
                    consultText = ""
                }
                // Only images are uploaded
                else -> return
            }

            map["contentType"] = type
            map["resourceType"] = "3"
            map["ext"] = ext
            map["type"] = msgType
            map["accostType"] = name
            map["accost"] = ""
            map["reply"] = consultText

            // 发送Post
            val hu = RetrofitHttpUpLoad.getInstance()
            val body = hu?.fileToAuthBody(file, 1, map)
            // Progress messages from the uploader are posted to progressHandler, which writes them into
            // the loading dialog opened above.
            hu?.handler=progressHandler
            // This activity is passed as the callback, so the reply arrives in onResponse or
            // onFailure below.
            hu?.addToEnqueue(
                hu.mHttpService.addAuth(QlApplication.fetchUrl() + "/upload/android/uploadImageApp", body!!),
                this, 21007
            )

        }

    }
    /**
     * Status "0" means success: result is read as a list whose first element is a Gson map holding
     * "resourceUrl", which becomes the cover. Any other status shows the server message.
     */
    override fun onResponse(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        val status = response?.body()?.status
        if (status == "0") {
            val list = response!!.body()!!.result as ArrayList<*>
            var result = list[0] as LinkedTreeMap<String, Any>

            imageUrl = result.get("resourceUrl") as String
            GlideApp.with(this@CreateChatRoomActivity)
                .load(imageUrl)
                .placeholder(R.drawable.header)
                .error(R.drawable.header)
                .into(bigimage)
        }else{
            showToast(this, response?.body()?.message!!)
        }
    }

    /**
     * After a failed upload the dialog closes and doRequest runs again, so the cover falls back to
     * the latest stored background image through requestBackImageSuccess.
     */
    override fun onFailure(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        showToast(this, response?.message().toString())
        doRequest()
    }

    /**
     * Second upload path that posts the file directly with user_uuid and token headers and uses
     * showLoading and hideLoading instead of the progress dialog.
     */
    private fun doUplaod(data: Intent) {
        val pictures = Matisse.obtainPathResult(data)
        val path = pictures[0]

        var file = File(path)
        if(!file.exists()){
            file= File("file://$path")
        }

       if(!file.exists()){
           showToast(this, "文件不存在")
           return
       }

        showLoading()

        OkHttpUtils
            .postFile()
            .url("${QlApplication.fetchUploadUrl()}/upload/android/app?contentType=image&resourceType=2&ext=jpg")
            .addHeader("user_uuid",getUserUuid(this@CreateChatRoomActivity))
            .addHeader("token",com.melrimex.chat.melrimex.global.getToken(this@CreateChatRoomActivity))
            .file(file)
            .build()
            .execute(object : StringCallback(){

                override fun onResponse(response: String, id: Int) {

                    hideLoading()
                    val uplaodBean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                    // On success imageUrl takes the server URL, while the preview loads the local
                    // file, so the picture appears without being downloaded again.
                    if (uplaodBean.status == "0") {
                        imageUrl= uplaodBean.result.resourceUrl

                        GlideApp.with(this@CreateChatRoomActivity)
                            .load(File(pictures[0]))
                            .placeholder(R.drawable.header)
                            .error(R.drawable.header)
                            .into(bigimage)

                    } else {
                        doUplaod(data)
                    }
                }

                // An upload error hides the loading view and leaves imageUrl unchanged.
                override fun onError(call: Call?, e: Exception, id: Int) {

                    hideLoading()
                    showToast(this@CreateChatRoomActivity, "上传失败")
                }
            })
    }

}
