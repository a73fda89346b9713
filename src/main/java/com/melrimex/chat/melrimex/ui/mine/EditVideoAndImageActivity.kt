/*
 * Lets the user pick one image and one video with Matisse, upload each to the server, and hand the
 * resulting resource URLs back to the calling screen. Two three-column grids show photoList and
 * videoList, and tapping an entry's mainImage view launches the picker with request code ADD_IMAGE
 * or ADD_Video. onActivityResult puts the picked path into the grid's list and calls doUplaod,
 * which on a successful response stores the server URL in photoList2 or videoList2. Tapping ivSave
 * returns those two URL lists in the result intent and finishes the activity.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityHelpAndAdviceBinding
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.AddIVBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.ui.adapter.AddIVAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_edit_video_and_image.*
import okhttp3.Call

class EditVideoAndImageActivity : BaseActivity<SimplePresenter, ActivityHelpAndAdviceBinding>(),
    SimpleContract.View {
    /**
     * Grid adapter for the photo list; recommend2Adapter below does the same for the video list.
     */
    var recommendAdapter: AddIVAdapter? = null
    var recommend2Adapter: AddIVAdapter? = null
    /**
     * Local paths shown in the grids; photoList2 and videoList2 hold the uploaded URLs that are
     * returned on save, at most one each, because every success clears the list before adding.
     */
    var photoList: ArrayList<AddIVBean>? = ArrayList()
    var videoList: ArrayList<AddIVBean>? = ArrayList()
    var photoList2: ArrayList<String>? = ArrayList()
    var videoList2: ArrayList<String>? = ArrayList()

    /**
     * Request codes for the two Matisse pickers; doUplaod also uses them to choose the upload
     * query and which URL list to fill.
     */
    companion object {
        val ADD_IMAGE = 1000
        val ADD_Video = 1001
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }


    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_edit_video_and_image
    }

    override fun doRequest() {

    }

    override fun initView(savedInstanceState: Bundle?) {
      setSupportActionBar(this.toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setHomeButtonEnabled(true)
      toolbar.setNavigationOnClickListener(object : View.OnClickListener{
          override fun onClick(v: View?) {
              onBackPressed()
          }
      })
        setOnClickListener(this,ivSave)
        // Seeds each list with one entry that has an empty path, so each grid has one cell before
        // anything is picked. A later pick clears the list and puts the picked entry in its place.
        photoList?.add(AddIVBean(-1,""))
        videoList?.add(AddIVBean(-2,""))
        val gridLayoutManager = GridLayoutManager(this, 3)
        val gridLayoutManager2 = GridLayoutManager(this, 3)
        // Any exception while setting the layout managers is discarded, so setup still goes on to
        // attach the adapters.
        try {
            rvLabelList.layoutManager = gridLayoutManager
            rvLabelList2.layoutManager = gridLayoutManager2
        } catch (e: Exception) {
        }
        // run only executes on a non-null list, so an adapter stays null if its list is null.
        this.recommendAdapter = photoList?.run { AddIVAdapter(R.layout.add_video_photo, photoList!!) }
      this.  recommend2Adapter = videoList?.run { AddIVAdapter(R.layout.add_video_photo, videoList!!) }
        recommendAdapter?.openLoadAnimation(1)
        recommend2Adapter?.openLoadAnimation(1)
        recommendAdapter?.setOnItemChildClickListener(object : MyBaseQuickAdaptetr.OnItemChildClickListener {
            override fun onItemChildClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?, view: View, i: Int) {
                when (view.id) {
                    R.id.mainImage -> {
                        // Image picker: camera capture through the file provider authority, and
                        // one item at most, so a pick yields a single path.
                        Matisse.from(this@EditVideoAndImageActivity)
                          .choose(MimeType.ofImage())
                          .capture(true)
                          .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                          .countable(true)
                          .maxSelectable(1)
                          .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                          .thumbnailScale(1f)
                          .imageEngine( GlideEngine() as ImageEngine)
                          .forResult(ADD_IMAGE)
                    }
                    R.id.deltetp -> {
                        // Removes the tapped cell and clears the uploaded photo URL, so Save then
                        // returns an empty photo list.
                        recommendAdapter?.remove(i)
                        photoList2?.clear()
                    }
                }
            }
        })
        recommend2Adapter?.setOnItemChildClickListener(object : MyBaseQuickAdaptetr.OnItemChildClickListener{
            override fun onItemChildClick(
                adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?,
                view: View,
                i: Int
            ) {
                when (view.id) {
                    R.id.mainImage -> {
                        // Video picker: same settings as the image picker but without camera
                        // capture, returning under ADD_Video.
                        Matisse.from(this@EditVideoAndImageActivity)
                          .choose(MimeType.ofVideo())
                          .capture(false)
                          .captureStrategy(CaptureStrategy(true,"com.melrimex.chat.melrimex.utils.QlFileProvider"))
                          .countable(true)
                          .maxSelectable(1)
                          .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                          .thumbnailScale(1f)
                          .imageEngine( GlideEngine() as ImageEngine)
                          .forResult(ADD_Video)
                    }
                    R.id.deltetp -> {
                        // Removes the tapped cell and clears the uploaded video URL, so Save then
                        // returns an empty video list.
                        recommend2Adapter?.remove(i)
                        videoList2?.clear()
                    }
                }
            }
        })
        rvLabelList.adapter = recommendAdapter
        rvLabelList2.adapter = recommend2Adapter
    }

    override fun showLoading() {
      showProgressOnActivty()
    }

    override fun hideLoading() {
      hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
    }

    override fun onClick(v: View?) {
        when(v){
            // The result code is AddPersonalAnchorActivity.ADD_IMAGE_VEDEO rather than RESULT_OK.
            // Either list may be empty if nothing was uploaded or the item was deleted.
            ivSave->{
                var intent = Intent()
                intent.putExtra("photoList",photoList2 as Serializable?)
                intent.putExtra("videoList",videoList2 as Serializable?)
               setResult(AddPersonalAnchorActivity.ADD_IMAGE_VEDEO,intent)
                finish()
            }
        }
    }

   /**
    * Shows loading first. The missing-file branch, the response callback and the error callback
    * each hide it again.
    */
   private fun doUplaod(uri: String, ids: Int) {
        showLoading()
        var file = File(uri)
        if (!file.exists()) {
            file = File("file://$uri")
        }
        if (!file.exists()) {
            hideLoading()
            showToast("文件不存在")
            return
        }

        // For ids 1001 the request goes to the upload base URL plus the video query string, and
        // for 1000 to the image query string. Any other id leaves the path empty and posts to the
        // bare base URL.
        var url = ""

        if (ids == ADD_Video) url =
            "/upload/android/app?contentType=video&resourceType=1&ext=mp4"
        else if (ids == ADD_IMAGE) url =
            "/upload/android/app?contentType=image&resourceType=2&ext=jpg"

        // Multipart file post authenticated by the user_uuid and token headers. The callbacks run
        // after the response arrives, so a URL list changes only later.
        OkHttpUtils.postFile()
            .url("${QlApplication.fetchUploadUrl()}$url")
            .addHeader("user_uuid", getUserUuid())
            .addHeader("token", getToken())
            .file(file)
            .build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String, id: Int) {
                    val bean = JsonUtil.parseJsonToBean<UploadBean>(response, UploadBean::class.java)
                    // Only status "0" stores the URL. Any other status just hides loading and
                    // leaves the previous URL in place.
                    if (bean.status == "0"){//请求成功
                        if (ids == ADD_IMAGE) {
                            photoList2?.clear()
                            photoList2?.add(bean.result.resourceUrl)
                            Logger.e("EditVideoActivity", "1000")
                        }
                        if (ids == ADD_Video) {
                            videoList2?.clear()
                            videoList2?.add(bean.result.resourceUrl)
                            Logger.e("EditVideoActivity", "1001")
                        }
                    }

                    hideLoading()
                }

                override fun onError(call: Call?, e: Exception, id: Int) {
                   hideLoading()
                    showToast("上传失败")
                }
            })
    }



    /**
     * Only RESULT_OK is handled, so a cancelled picker changes neither grid nor URL list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("EditVideo", "requestCode===" + requestCode +"resultCode=="+resultCode)
        if (resultCode== Activity.RESULT_OK){
            if (requestCode == ADD_IMAGE) {
                val imageList = Matisse.obtainPathResult(data)

                if (imageList != null && imageList.isNotEmpty()) {
                    val size = imageList.size
                    // Each iteration clears the list before inserting. With maxSelectable(1) there
                    // is one path, but if there were several, only the last would stay in the grid
                    // while every path is uploaded, and the success response that arrives last
                    // would decide the stored URL.
                    for (i in 0 until size) {
                        photoList?.clear()
                        photoList?.add(0, AddIVBean(1, imageList[i]))
                        // This uploads with the image query string.
                        doUplaod(imageList[i], ADD_IMAGE)
                    }
                }
                // Refreshes the photo grid even when no path came back.
                recommendAdapter?.notifyDataSetChanged()
            } else if (requestCode == ADD_Video) {
                val imageList = Matisse.obtainPathResult(data)

                if (imageList != null && imageList.isNotEmpty()) {
                    val size = imageList.size
                    for (i in 0 until size) {
                        videoList?.clear()
                        videoList?.add(0, AddIVBean(2, imageList[i]))
                        // This uploads with the video query string.
                        doUplaod(imageList[i], ADD_Video)

                    }
                    // Unlike the image branch, the video grid refreshes only when at least one
                    // path came back.
                    recommend2Adapter?.notifyDataSetChanged()
                }

            }
        }

    }
}
