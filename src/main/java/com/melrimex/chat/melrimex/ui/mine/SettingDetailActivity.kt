/*
 * Shows a guide screen chosen by a name passed in the "table_name" intent extra. initView sets
 * that name as the toolbar title. It then compares the name with several phone-name string
 * resources and has Glide load the matching image into ivIc. The remaining base-activity hooks are
 * left empty, since the screen loads no data and handles no clicks.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.utils.GlideApp

import java.io.IOException
import java.io.InputStream
import java.net.URL

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_setting_details.*

class SettingDetailActivity : BaseActivity() {
    // Read lazily on first use in initView, once the intent is available. It is null when the
    // extra is missing: the title is then null and no branch below matches.
    private val tableName: String? by lazy { intent.getStringExtra("table_name") }

    override fun layoutId(): Int = R.layout.activity_setting_details

    override fun initView() {
        // The toolbar has to be installed as the support action bar first, or supportActionBar
        // would not return it for the calls that follow.
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.title = tableName
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Each branch compares the extra with a localized string resource, so the sender must pass
        // exactly that resource text. Only the first match loads an image, and a name that matches
        // none leaves ivIc without one.
        if (tableName == getString(R.string.phone_name_huawei)) {
            GlideApp.with(this)
                    .load("https://cdn.sample-host.example/guide/d_huawei.png")
                    .into(ivIc)
        } else if (tableName == getString(R.string.phone_name_meizu)) {
            GlideApp.with(this)
                    .load("https://cdn.sample-host.example/guide/d_meizu.png")
                    .into(ivIc)
        } else if (tableName == getString(R.string.phone_name_xiaomi)) {
            GlideApp.with(this)
                    .load("https://cdn.sample-host.example/guide/d_xiaomi.png")
                    .into(ivIc)
        } else if (tableName == getString(R.string.phone_name_vivo)) {
            GlideApp.with(this)
                    .load("https://cdn.sample-host.example/guide/d_vivo.png")
                    .into(ivIc)
        } else if (tableName == getString(R.string.phone_name_oppo)) {
            GlideApp.with(this)
                    .load("https://cdn.sample-host.example/guide/d_oppo1.png")
                    .into(ivIc)
        }
    }


    // These hooks are required by BaseActivity but have nothing to do here.
    override fun initData() {}

    override fun doRequest() {}

    override fun onClick(v: View?) {}

    // Downloads the guide image on a background thread and shows it in ivIc
    private fun returnBitmap() {
        var bitmap: Bitmap? = null
        thread {
            try {
                var url = URL("https://cdn.sample-host.example/guide/d_vivo.png")
                val conn = url.openConnection()
                conn.doInput = true
                conn.connect()
                val instream: InputStream = conn.inputStream
                bitmap = BitmapFactory.decodeStream(instream)
                LogUtils.debug("12594 bitmap>>> = " + bitmap?.width + " , " + bitmap?.height)
                // Decoding runs on the worker thread, so the bitmap is handed to the view through
                // post and is set on the UI thread.
                ivIc.post(Runnable {
                    ivIc.setImageBitmap(bitmap)
                })
                // A copy is passed because TestBitmapCaculate recycles whatever it receives. The
                // bitmap shown in ivIc stays usable.
                TestBitmapCaculate(bitmap!!.copy(bitmap!!.config, false))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    fun TestBitmapCaculate(bitmap: Bitmap) {
        var options = BitmapFactory.Options()
        options.inSampleSize = 2
        options.inJustDecodeBounds = true

        LogUtils.debug("12594 bfOption>>> = " + options.inSampleSize + " , " + options.inJustDecodeBounds + ", " +
                options.outWidth + " ," + options.outHeight + " , " + Canvas().maximumBitmapWidth + " , " + Canvas().maximumBitmapHeight)
        //内存
        if (!bitmap.isRecycled) {
            // The passed bitmap is recycled here, so a caller must not draw it afterwards. The
            // isRecycled check stops a second recycle on an already-freed bitmap.
            bitmap.recycle()
        }
    }
}
