/*
 * Shows a three-column grid of the user's uploaded photos or videos and lets the user add, preview
 * and delete entries. The "head" title passed in the launching intent picks the mode through
 * hubToInt, and it also picks which list request doRequest sends to AnchorDetailPresenter.
 * Presenter callbacks refill mVideoDatas or mPhotoDatas and append a placeholder entry, whose uuid
 * is fileUUID, as the add tile when one isn't already last. Tapping that tile opens the Matisse
 * picker. onActivityResult stores the chosen paths and uploads them one at a time, with mIndex
 * advanced by reUpload after each result, and the list is re-requested once every path is done. A
 * delete records mPosition, asks the presenter to delete by uuid, and removes that row in
 * deleteResourceOk.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.BaseUI
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AnchorDetailContract
import com.melrimex.chat.melrimex.mvp.model.DeleteResourceModel
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.BackImageBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.mvp.presenter.AnchorDetailPresenter
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitCallBack
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitHttpUpLoad
import com.melrimex.chat.melrimex.ui.adapter.AnchorUploadPhotoAdapter
import com.melrimex.chat.melrimex.ui.adapter.AnchorUploadVideoAdapter
import com.melrimex.chat.melrimex.ui.anchor.AchorViewVPActivity
import com.melrimex.chat.melrimex.ui.anchor.CustomFullScreenVideoActivity
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.melrimex.chat.melrimex.utils.NetworkUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_init_page.*

import okhttp3.Call

import retrofit2.Response

/**
 * 初始化页面
 */
class InitPageActivity : BaseActivity(), AnchorDetailContract.View, RetrofitCallBack<BaseResponse<Any>>, BaseUI.IBaseUI {

    /**
     * Created on first access. initView attaches this activity as its view and onDestroy detaches
     * it, so server results reach the callback methods below only between those two calls.
     */
    private val mPresenter: AnchorDetailPresenter by lazy {
        AnchorDetailPresenter()
    }
    /**
     * Three columns per row, used in both photo and video mode.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 3)
    }

    private var mAnchorUploadPhotoAdapter: AnchorUploadPhotoAdapter? = null//服务类型的 适配器
    private var mAnchorUploadVideoAdapter: AnchorUploadVideoAdapter? = null//服务类型的 适配器
    /**
     * Index into mPathList of the file now being uploaded. onActivityResult resets it to 0 and
     * reUpload increments it, so three chosen paths upload at 0, 1 and 2, and the next increment
     * ends the batch.
     */
    private var mIndex: Int = 0//上传多次图片 需要多次请求不能本回合一起上传
    private var mPathList: List<String>? = null//相册 选择的图片路径
    /**
     * Passed to Matisse.maxSelectable. The photo click handler lowers it to 1 for the
     * background-image title, and nothing in this activity raises it again.
     */
    private var mPhotoCount: Int = 6//视频或图片最多选取的数量
    /**
     * The video click handler lowers this to 1 for the invitation-video title.
     */
    private var mVideoCount: Int = 5//视频或图片最多选取的数量
    /**
     * Set by onActivityResult. upload checks for "image" to choose the image query string; any
     * other value takes a video query.
     */
    private var mCurrentType = ""//当前类型是 图片 还是 视频
    private var mResourceType = ""//资源类型 0-图片 1-视频
    /**
     * Row of the last delete tap, read by deleteResourceOk; it stays -1 until a delete is tapped.
     */
    private var mPosition = -1
    /**
     * The adapters are built on this same list instance, so changes made here show up after
     * notifyDataSetChanged.
     */
    private val mVideoDatas = ArrayList<Video>()
    private val mPhotoDatas = ArrayList<Image>()

    private var mTitle: String = ""//页面标题

    /**
     * The "head" extra must be present, because the cast to a non-null String throws on a missing
     * value; subhead and hint may be absent.
     */
    override fun initView() {
        val bundle = intent.extras as Bundle
        mTitle = bundle.getString("head") as String
        tvHead.text = mTitle
        tvSubhead.text = bundle.getString("subhead")
        tvHint.text = bundle.getString("hint")

        mPresenter.attachView(this)//设置为观察者
        setOnClickListener(this, ivCancel, tvSave)//给view 设置监听信息
        rvFiles.layoutManager = gridLayoutManager
        rvFiles.addItemDecoration(GridSpacingItemDecoration(5, 5, false))

        mLoging = LoadingDialog(this)

        // Video mode. The add tile is appended before the adapter is built, so even an empty grid
        // shows one tile to tap.
        if (hubToInt() == 1) {
            putEndVideoImage()
            mAnchorUploadVideoAdapter = AnchorUploadVideoAdapter(R.layout.item_file, mVideoDatas)
            // mPosition is stored before the request so that deleteResourceOk can remove the same
            // row once the server confirms.
            mAnchorUploadVideoAdapter?.setOnItemChildClickListener { adapter, _, position ->
                mPosition = position
                deleteServicePhoto(mVideoDatas[position].uuid)
            }
            mAnchorUploadVideoAdapter?.setOnItemClickListener { adapter, _, position ->
                LogUtils.debug("+++++ ${mVideoDatas.size}")
                // Invitation-video mode holds a single video, so the picker is limited to one
                // choice.
                if (isInvitationVideo()) {
                    mVideoCount = 1
                }
                // The add tile is always the last row. With two videos plus the tile (size 3),
                // position 2 opens the picker, while positions 0 and 1 play the tapped video.
                if (position >= mVideoDatas.size - 1) {
                    // The result comes back to onActivityResult with request code rqcVideo.
                    Matisse.from(this)
                            .choose(MimeType.ofVideo())
                            .capture(false) // 是否提供拍照功能
                            .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))//存储到哪里
                            .countable(true)//true:选中后显示数字;false:选中后显示对号
                            .maxSelectable(mVideoCount)//最大选择数量
                            .restrictOrientation(-1)//屏幕方向
                            .thumbnailScale(1f)//缩放比例
                            .imageEngine(GlideEngine())//使用Glide加载
                            .forResult(rqcVideo)//回调onActivityResult-code
                    return@setOnItemClickListener
                }
                mystartAchorViewVPActivity(position)
            }
            rvFiles.adapter = mAnchorUploadVideoAdapter
            mAnchorUploadVideoAdapter?.notifyDataSetChanged()
        } else if (hubToInt() == 2) {
            // Photo mode, covering the photo, background-photo and background-image titles.
            putEndPhotoImage()
            mAnchorUploadPhotoAdapter = AnchorUploadPhotoAdapter(R.layout.item_file, mPhotoDatas)
            mAnchorUploadPhotoAdapter?.setOnItemChildClickListener { _, _, position ->
                mPosition = position
                deleteServicePhoto(mPhotoDatas[position].uuid)
            }
            mAnchorUploadPhotoAdapter?.setOnItemClickListener { _, _, position ->

                if (isBackgroundImage()) {//背景图只选取一张
                    mPhotoCount = 1
                }

                // Same rule as video mode: a tap on the trailing add tile picks new images, and
                // any other tap opens the viewer.
                if (position >= mPhotoDatas.size - 1) {

                    // Unlike video mode, capture is enabled here, and captured files are stored
                    // through the FileProvider authority given to CaptureStrategy.
                    Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .capture(true) // 是否提供拍照功能
                            .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))//存储到哪里
                            .countable(true)//true:选中后显示数字;false:选中后显示对号
                            .maxSelectable(mPhotoCount)//最大选择数量
                            .restrictOrientation(-1)//屏幕方向
                            .thumbnailScale(1f)//缩放比例
                            .imageEngine(GlideEngine())//使用Glide加载
                            .forResult(rqcPhoto)//回调onActivityResult-code

                    return@setOnItemClickListener
                }

                mystartAchorViewVPActivity(position)
            }
            rvFiles.adapter = mAnchorUploadPhotoAdapter
            mAnchorUploadPhotoAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * 判断是否是邀请视频
     */
    private fun isInvitationVideo(): Boolean {
        // Compared against a fixed literal, whereas the other title checks use string resources.
        return mTitle == "邀请视频"
    }

    private fun isBackgroundImage(): Boolean {
        return mTitle == getString(R.string.background_image)
    }

    override fun initData() {
    }

    /**
     * Both buttons only close the page. Uploads and deletes have already been sent when they
     * happened, so Save sends no request of its own.
     */
    override fun onClick(v: View?) {
        when (v) {
            ivCancel -> {
                onBackPressed()
            }
            tvSave -> {
                onBackPressed()
            }
        }
    }

    /**
     * Fetches what the grid shows, chosen by title. The background image is checked first (type
     * "2"), then the invitation video (type "8"), then the general list for the mode; a title of
     * mode -1 sends nothing. reUpload runs this again after a batch so that the grid matches the
     * server.
     */
    override fun doRequest() {
        // The user uuid is read from SpUtil, which returns an empty string when none is stored.
        val userInfoID = SpUtil[this, "userUuid", ""] as String//用户ID
        if (mTitle == getString(R.string.background_image)) {
            mPresenter.requestBackImage(BackImageBean(userInfoID, "2"))
            mLoging?.show()
            mLoging?.showTest("正在为你获取背景图片")
        } else if (isInvitationVideo()) {
            mPresenter.requsetBackGroudVideo(VedioUrl("", userInfoID, "8"))
        } else {
            if (hubToInt() == 1) {
                LogUtils.debug("InitPageActivity 14")
                mPresenter.getQueryVideoListo(GetQueryPersonInfo(userInfoID))
            } else if (hubToInt() == 2) {
                LogUtils.debug("InitPageActivity 23")
                mPresenter.getQueryImgeListo(GetQueryPersonInfo(userInfoID))
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_init_page
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the list and mIndex unchanged. The
     * background image goes through doUpload; other photos and all videos go through upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mIndex = 0//上传多次图片 需要多次请求不能本回合一起上传
            mPathList = Matisse.obtainPathResult(data)
            LogUtils.debug("+++ mPathList = $mPathList")
            // An empty selection returns before the loading dialog is shown.
            if (mPathList!!.isNullOrEmpty()) {
                return
            }
            when (requestCode) {
                rqcPhoto -> {
                    mCurrentType = "image"
                    mResourceType = "0"
                    LogUtils.debug("InitPageActivity ${"urlList = $mPathList"}")
                    mLoging?.show()
                    mLoging?.showTest("正在上传...")
                    if (isBackgroundImage()) {
                        doUpload()
                    } else {
                        upload()
                    }
                }
                rqcVideo -> {
                    mCurrentType = "video"
                    mResourceType = "1"
                    LogUtils.debug("InitPageActivity ${"urlList = $mPathList"}")
                    mLoging?.show()
                    mLoging?.showTest("正在上传...")
                    upload()
                }
            }
        }
    }

    /**
     * The add tile has no server resource behind it, so a delete on it is ignored.
     */
    private fun deleteServicePhoto(resourceUUID: String?) {
        if (resourceUUID == fileUUID) {
            return
        }
        LogUtils.debug("InitPageActivity ${"resourceUUID = " + resourceUUID}")
        mPresenter.deleteResource(DeleteResourceModel(resourceUUID!!))
        mLoging?.show()
        mLoging?.showTest("正在删除...")
    }

    /**
     * Retrofit result for doUpload. Success and failure both move on to the next file, so one bad
     * file doesn't stop the rest of the batch.
     */
    override fun onResponse(response: Response<BaseResponse<Any>>?, method: Int) {
        LogUtils.debug("12594 onResponse  response = $response   method  = $method")
        reUpload()
    }

    override fun onFailure(response: Response<BaseResponse<Any>>?, method: Int) {
        LogUtils.debug("12594 onFailure  response = $response   method  = $method")
        reUpload()
    }

    /**
     * Posts the file at mIndex as a multipart upload through OkHttpUtils, with user, token and
     * device headers. Every callback branch except progress calls reUpload, which chains the next
     * file.
     */
    private fun upload() {
        val path = mPathList!![mIndex]
        var frontCover = File(path)
        if (!frontCover.exists()) {
            frontCover = File("file://$path")
        }
        if (!frontCover.exists()) {
            frontCover.mkdirs()
        }
        LogUtils.debug(
                TAG, "\n +++ uuser_uuid=" + getUserUuid(this) +
                " \n +++ version = " + AppUtils.getVerCode(
                QlApplication.context
        ) + " \n +++ phone-type = " + AppUtils.mobileModel +
                " \n +++ os-version =" + AppUtils.sdkVersion + " \n +++ phone-imei = " + AppUtils.mobileIMEI +
                " \n +++ phone-network = " + NetworkUtil.getNetworkType() +
                " \n +++ file = $frontCover"
        )
        // A relative path joined to QlApplication.fetchUploadUrl(). The query sets resourceType 0
        // for images, 8 for the invitation video and 1 for other videos, so one picked video on
        // the invitation page is sent with resourceType=8&ext=mp4.
        var url = "/upload/android/app"
        url += if (mCurrentType == "image") {
            "?contentType=image&resourceType=0&ext=jpg"
        } else if (isInvitationVideo()) {
            "?contentType=video&resourceType=8&ext=mp4"
        } else {
            "?contentType=video&resourceType=1&ext=mp4"
        }

        LogUtils.debug(" +++ url =  ${QlApplication.fetchUploadUrl() + url}")

        OkHttpUtils.postFile()//
                .url(QlApplication.fetchUploadUrl() + url)//
                .addHeader(
                        "user_uuid", getUserUuid(
                        this
                )
                )
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .addHeader("version", AppUtils.getVerCode(QlApplication.context).toString())
                .addHeader("phone-type", AppUtils.mobileModel)
                .addHeader("os-version", AppUtils.sdkVersion.toString())
                .addHeader("phone-imei", AppUtils.mobileIMEI)
                .addHeader("phone-network", NetworkUtil.getNetworkType().toString())
                .file(frontCover)//
                .build()//
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        val parseJsonToBean =
                                JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                        LogUtils.debug(TAG, "response = $response")
                        // A status of "0" counts as success. Any other status still advances the
                        // batch but also logs the message and shows a toast naming mIndex.
                        if (parseJsonToBean.status == "0") {
                            LogUtils.debug("+++ mIndex = $mIndex  mPathList.size - 1 = ${mPathList!!.size - 1}")
                            reUpload()
                        } else {
                            reUpload()
                            LogUtils.error(
                                    TAG,
                                    "\n data = Data " + "\n +++ parseJsonToBean.message = " + parseJsonToBean.message
                            )
                            showToast(this@InitPageActivity, "第" + mIndex + "个文件上传失败,正在尝试上传后续文件")
                        }
                    }

                    // A network error is treated like a rejected file: toast, then continue with
                    // the next one.
                    override fun onError(call: Call?, e: Exception, id: Int) {
                        LogUtils.error(TAG, "call = $call \n+++ exception = $e \n +++ id = $id")
                        showToast(this@InitPageActivity, "第" + mIndex + "个文件上传失败,正在尝试上传后续文件")
                        reUpload()
                    }

                    override fun inProgress(progress: Float, total: Long, id: Int) {
                        LogUtils.debug("12594 progress = $progress  total  = $total  id = $id")
                    }
                }
                )

    }

    /**
     * Background-image upload through RetrofitHttpUpLoad instead of OkHttpUtils. It sends form
     * fields contentType image, resourceType 2 and ext taken from the file's extension. The result
     * arrives in onResponse or onFailure under method id 21007.
     */
    private fun doUpload() {
        val path = mPathList!![mIndex]
        var frontCover = File(path)
        if (!frontCover.exists()) {
            frontCover = File("file://$path")
        }
        if (!frontCover.exists()) {
            frontCover.mkdirs()
        }
        val maps = HashMap<String, String>()
        // The map is freshly created, so clear has nothing to remove here.
        maps.clear()
        maps["contentType"] = "image"
        maps["resourceType"] = "2"
        maps["ext"] = frontCover.extension
        val client = RetrofitHttpUpLoad.instance
        // Receives the one-based position mIndex + 1 rather than mIndex itself.
        val doFormBody = client?.fileToAuthBody(frontCover, mIndex + 1, maps)!!
        val call = client.mHttpService.addAuth(QlApplication.fetchUrl() + "/upload/android/uploadImageApp", doFormBody)
        client.addToEnqueue(call, this, 21007)
    }

    /**
     * Advances to the next path, or ends the batch once every path has been tried. With two paths,
     * the second result raises mIndex to 2, which is greater than 1, so the list is re-requested
     * and the dialog closes. Otherwise the same route as the first file is reused, background
     * image or not.
     */
    private fun reUpload() {
        mIndex++
        if (mIndex > mPathList!!.size - 1) {
            doRequest()//重新获取资源列表
            mLoging?.dismiss()
            return
        }
        if (isBackgroundImage()) {
            doUpload()
        } else {
            upload()
        }
    }

    /**
     * 根据页面标题区分类型 1-视频 2-图片 -1-其他
     */
    private fun hubToInt(): Int {
        // Titles that match none of the resources return -1. In that case initView sets no
        // adapter, and doRequest only fetches the background image or the invitation video when
        // the title matches.
        return if (mTitle == getString(R.string.video_title) || mTitle == getString(R.string.invitation_title)) {
            1
        } else if (mTitle == getString(R.string.photo_title) || mTitle == getString(R.string.background_photo_title) || mTitle == getString(
                R.string.background_image
            )
        ) {
            2
        } else {
            -1
        }
    }

    /**
     * Replaces the grid with the server list, then puts the add tile back at the end.
     */
    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
        LogUtils.debug("InitPageActivity getqvls")
        mVideoDatas.clear()
        mVideoDatas.addAll(vo.videoList)
        putEndVideoImage()
        LogUtils.debug("InitPageActivity mVideoDatas.size = $mVideoDatas")
        mAnchorUploadVideoAdapter?.notifyDataSetChanged()
    }


    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
        LogUtils.debug("InitPageActivity getqils")
        mPhotoDatas.clear()
        mPhotoDatas.addAll(im.imageList)
        putEndPhotoImage()
        LogUtils.debug("InitPageActivity mPhotoDatas.size = $mPhotoDatas")
        mAnchorUploadPhotoAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes only the row recorded in mPosition, without re-fetching, so the local list and the
     * server stay in step only while mPosition still points at the deleted row.
     */
    override fun deleteResourceOk(any: Any) {
        if (hubToInt() == 1) {
            mVideoDatas.removeAt(mPosition)
            mAnchorUploadVideoAdapter?.notifyDataSetChanged()
        } else if (hubToInt() == 2) {
            mPhotoDatas.removeAt(mPosition)
            mAnchorUploadPhotoAdapter?.notifyDataSetChanged()
        }
        mLoging?.dismiss()
        LogUtils.debug("$any")
    }

    /**
     * In video mode this plays the tapped video's URL full screen. In photo mode it builds the
     * viewer list from every photo except the add tile (uuid "-1"), with type 0 for each. It
     * returns without opening anything when userBaseBean.uuid is null.
     */
    private fun mystartAchorViewVPActivity(position: Int) {
        if (hubToInt() == 1) {
            CustomFullScreenVideoActivity.payerVideo(this, mVideoDatas[position].resourceUrl)
        } else if (hubToInt() == 2) {
            val imagList = arrayListOf<String>()//图片
            val resTypeList = arrayListOf<Int>()//资源类型
            for (it in mPhotoDatas) {
                if (it.uuid != "-1") {
                    imagList.add(it.resourceUrl)
                    resTypeList.add(0)
                }
            }
            // The tapped position is passed unchanged. Because the add tile is always last,
            // dropping it does not shift the earlier indices.
            val uuid = userBaseBean.uuid ?: return

            AchorViewVPActivity.startAchorViewVPActivity(
                imagList,
                arrayListOf(),
                arrayListOf(),
                resTypeList,
                this,
                position,
                uuid
            )

        }
    }

    /**
     * Idempotent: if the last entry is already the add tile, nothing is appended. Both branches
     * below append at the end of the list.
     */
    private fun putEndVideoImage() {
        if (mVideoDatas.isNotEmpty()) {
            if (mVideoDatas[mVideoDatas.size - 1].uuid == fileUUID) {
                return
            }
        }

        if (mVideoDatas.isEmpty()) {
            mVideoDatas.add(Video("", "", fileUUID, false))
        } else {
            mVideoDatas.add(mVideoDatas.size, Video("", "", fileUUID, false))
        }
    }

    /**
     * Photo counterpart of putEndVideoImage, with the same rule of at most one trailing tile.
     */
    private fun putEndPhotoImage() {
        if (mPhotoDatas.isNotEmpty()) {
            if (mPhotoDatas[mPhotoDatas.size - 1].uuid == fileUUID) {
                return
            }
        }
        if (mPhotoDatas.isEmpty()) {
            mPhotoDatas.add(Image("", "", fileUUID, false))
        } else {
            mPhotoDatas.add(mPhotoDatas.size, Image("", "", fileUUID, false))
        }

    }

    /**
     * An invitation page holds at most one video. A non-empty URL replaces the list with that
     * video (uuid "1") followed by the add tile. An empty URL leaves the list as it was.
     */
    override fun requsetBackGroudVideoOk(vedioUrl: VedioUrl) {
        val url = vedioUrl.url
        if (vedioUrl.url.isNotEmpty()) {
            mVideoDatas.clear()
            val video = Video("", vedioUrl.url, "1", false)
            LogUtils.debug("video  == $video")
            mVideoDatas.add(video)
            putEndVideoImage()
        }
        mAnchorUploadVideoAdapter?.notifyDataSetChanged()
    }

    /**
     * Each returned resource becomes an Image with uuid "-2", and each one must carry resourceType
     * and resourceUrl because both are unwrapped with !!. The add tile is appended after them.
     */
    override fun requestBackImageOk(uploadBeanT: UploadBeanT) {
        mLoging?.dismiss()
        LogUtils.debug("12594 uploadBeanT = $uploadBeanT uploadBean.result = ${uploadBeanT.resourceList}")
        mPhotoDatas.clear()
        val tempList = arrayListOf<Image>()
        for ((index, value) in uploadBeanT.resourceList.withIndex()) {
            val image =
                Image(value.resourceType!!, value.resourceUrl!!, "-2", false)
            LogUtils.debug("12594 image = $image  index = $index")
            tempList.add(image)
        }
        mPhotoDatas.addAll(tempList)
        putEndPhotoImage()
        LogUtils.debug("12594 requestBackImageOk mPhotoDatas.size = $mPhotoDatas")
        mAnchorUploadPhotoAdapter?.notifyDataSetChanged()
    }

    /**
     * The contract callbacks below go unused by this page and are left empty, including the error
     * and loading hooks. The dialog is shown and dismissed directly through mLoging instead.
     */
    override fun showError(msg: String, errorCode: Int) {
    }

    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {

    }

    override fun setSaveBlackListMessageData(flagBean: FlagBean) {

    }

    override fun setRemoveBlackListData(flagBean: FlagBean) {

    }

    override fun setAchorSettings(achorSetting: AchorSetting) {
    }

    override fun setIsAttention(attentionBean: AttentionBean) {

    }

    override fun setUnAttention(attentionBean: UnAttentionBean) {

    }

    override fun getQuerPersonInfoSuccess(g: QueryUserBean) {

    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean, uuid: String) {
    }

    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }

    override fun getHomeAndLastVisitSuccess(homeAndLastVisitBean: HomeAndLastVisitBean) {
    }

    override fun getGiftCabinetSuccess(gift: GiftCabinetBean) {
    }

    override fun queryPersonWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }

    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
    }

    override fun getQueryWxQqOK(s: QueryWxQQBean) {
    }

    override fun getUploadWQ(wq: QueryWxQQBean) {
    }

    override fun dismissLoading() {
    }

    override fun showLoading() {
    }

    companion object {
        /**
         * Marks the add tile. putEndVideoImage, putEndPhotoImage and deleteServicePhoto compare
         * against it, and mystartAchorViewVPActivity filters on the same "-1" value.
         */
        private const val fileUUID = "-1"//用来表示添加图标的uuid

        /**
         * Request codes that route picker results in onActivityResult to the image or video
         * branch.
         */
        private const val rqcPhoto = 1010//选择图片
        private const val rqcVideo = 1011//选择视频
    }
}
