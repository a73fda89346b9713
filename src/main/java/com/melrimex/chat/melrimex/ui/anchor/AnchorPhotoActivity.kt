/*
 * Shows a two-column grid of photos passed in through the intent, and opens a full-screen viewer
 * when one is tapped. initData must run before initView, because the adapter and the click handler
 * read imageList, which initData fills from the "photoList" extra. Each tap checks the stored
 * userType and isVip strings: a plain non-VIP user may open only the first two photos and is sent
 * to RechargeActivity2 for the others. The viewer receives the URL list and a per-image flag list
 * built in mystartAchorViewVPActivity. ImageLoader gives XPopup Glide-based loading, and
 * dialogShow offers a recharge prompt.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.ui.adapter.AnchorPhotoDetailAdapter
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.activity_anchor_photo.*

import java.io.File

class AnchorPhotoActivity :
    BaseActivity() {

    private lateinit var imageList: ArrayList<Image>
    private val imageUrlList = arrayListOf<String>()
    /**
     * Both are strings stored under these keys, read as "0" when absent; the click handler
     * compares them only against "0".
     */
    private var isVip: String by Preference("isVip", "0")
    private var userType: String by Preference("userType", "0")

    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(
            this,
            2
        )
    }
    var targetUuid: String = ""

    /**
     * Throws if the intent has no extras; the cast is unchecked, so a list of another element type
     * fails only when its elements are used.
     */
    override fun initData() {
        imageList =
            intent.extras!!.getSerializable("photoList") as ArrayList<Image>
        imageList.forEach { imageUrlList.add(it.resourceUrl) }
    }

    override fun layoutId(): Int {
        return R.layout.activity_anchor_photo
    }

    override fun initView() {

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A value of "1" selects the fixed title; any other value, or a missing key, uses the
        // resource title.
        if (intent.extras!!.getString("anchor_photo") == "1") {
            supportActionBar?.title = "我的照片"
        } else {
            supportActionBar?.title = resources.getString(R.string.anchor_photo)
        }
        supportActionBar?.setHomeButtonEnabled(true)

        // The "targetUuid" extra is required; a missing one throws here.
        targetUuid = intent.getStringExtra("targetUuid")!!

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }


        rvPhoto.layoutManager = gridLayoutManager
        rvPhoto.addItemDecoration(GridSpacingItemDecoration(2, 20, true))
        val adapter =
            AnchorPhotoDetailAdapter(R.layout.item_anchor_photo_detail, imageList)

        // Shown in place of the grid when imageList is empty.
        adapter.setEmptyView(R.layout.layout_photo_empty, rvPhoto)

        adapter.setOnItemClickListener { adapter, view, i ->
            val mImg = view.findViewById<ImageView>(R.id.fl_needBuy_anchor)

            // 非VIP普通用户只能免费查看前两张照片
            if (userType == "0") {
                if (isVip == "0") {
                    // i is the adapter position, so only positions 0 and 1 are free; tapping
                    // position 2 opens RechargeActivity2 instead of the viewer.
                    if (i <= 1) {
                        mystartAchorViewVPActivity(i)
                    } else {
                        BaseActivity.startActivity(this, RechargeActivity2::class.java)
                    }
                } else {
                    mystartAchorViewVPActivity(i)
                }
            } else {
                mystartAchorViewVPActivity(i)
            }
        }
        val recyclerView = rvPhoto
        recyclerView.adapter = adapter
    }

    override fun doRequest() {
    }

    override fun onClick(v: View?) {
    }

    inner class ImageLoader : XPopupImageLoader {
        override fun loadImage(
            position: Int,
            url: Any,
            imageView: ImageView
        ) { //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图
            Glide.with(imageView)
                .load(url)
                .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView)
        }

        /**
         * Blocks until Glide has downloaded the image, then returns the file; any failure is
         * printed and yields null.
         */
        override fun getImageFile(context: Context, uri: Any): File? {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Builds the viewer's arguments: one URL per image, empty video lists, and a flag per image
     * that starts as 1 for the first two images and 0 for the rest.
     */
    private  fun mystartAchorViewVPActivity(position: Int) {
        val imgList = ArrayList<String>()
        val videoCoverUrlList = ArrayList<String>()
        val videoUrlList = ArrayList<String>()
        val isImgXieList = ArrayList<Int>()
        for (k in imageList.indices) {
            imgList.add(imageList[k].resourceUrl)
            if (k < 2) {
                isImgXieList.add(1)
            } else {
                isImgXieList.add(0)
            }
        }
        // Read through SpUtil, not through the isVip delegate. For a non-VIP user, one photo gives
        // the flags [0], two give [1, 0], and three keep the loop's [1, 1, 0].
        if (SpUtil.get(this@AnchorPhotoActivity, "isVip", "0") == "0") {
            if (imgList.size == 1) {
                isImgXieList[0] = 0
            }
            if (imgList.size == 2) {
                isImgXieList[1] = 0
            }
        }

        // A VIP user gets 1 for every image, for example [1, 1, 1] for three photos.
        if (SpUtil.get(this, "isVip", "0") == "1") {
            for (index in isImgXieList.indices) {
                isImgXieList[index] = 1
            }
        }

        // The tapped position sets the page the viewer opens on; targetUuid + "" passes the UUID
        // as a string.
        AchorViewVPActivity.startAchorViewVPActivity(
            imgList,
            videoCoverUrlList,
            videoUrlList,
            isImgXieList,
            this@AnchorPhotoActivity,
            position,
            targetUuid + ""
        )
    }

    /**
     * Builds the diamond reminder dialog: "no" does nothing, and "yes" starts RechargeActivity
     * with a "count" of 0.
     */
    private fun dialogShow(){
        val confirmDialog = RemindDiamandDialog(this)
        confirmDialog.setNoOnclickListener(object : RemindDiamandDialog.onNoOnclickListener {
            override fun onNoClick() {

            }
        })
        confirmDialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {
                val bundle = Bundle()
                bundle.putInt("count", 0)
                startActivity(this@AnchorPhotoActivity, bundle, RechargeActivity::class.java)

            }
        })
        confirmDialog.show()
    }
}
