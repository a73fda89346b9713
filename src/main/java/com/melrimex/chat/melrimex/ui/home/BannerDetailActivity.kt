/*
 * Shows a banner detail screen: the name and image URL come from intent extras, the name becomes
 * the toolbar title, and Glide loads the image at full screen width. The toolbar's navigation
 * button calls onBackPressed.
 */
package com.melrimex.chat.melrimex.ui.home

import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.ta.utdid2.android.utils.StringUtils

import kotlinx.android.synthetic.main.activity_banner_detail.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

class BannerDetailActivity : BaseActivity() {
    /**
     * Lazy, so the extra is read on first use in initView. It is null when the extra is absent.
     */
    private val activityName: String? by lazy { intent.getStringExtra("activityName") }
    private val activityImg:String? by lazy { intent.getStringExtra("activityImg") }
    override fun layoutId(): Int {
        return R.layout.activity_banner_detail
    }

    override fun initView() {

        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.title = activityName

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // 没有活动图片时显示默认图
        if(StringUtils.isEmpty(activityImg)){
            GlideApp.with(this).load("https://cdn.app.example/appicon/zd.png").into(ivIcon)
        }else{
            GlideApp.with(this).load(activityImg).into(ivIcon)
        }
        var ivWidth = UIUtil.getScreenWidth(this)
        // The width is forced to the screen width and the height wraps the loaded image.
        var lp = ivIcon.layoutParams
        lp.width = ivWidth
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        ivIcon.layoutParams = lp

        ivIcon.maxWidth = ivWidth
        // The height is capped at five times the screen width, e.g. 5400 px on a screen 1080 px
        // wide.
        ivIcon.maxHeight = ivWidth*5
    }

    override fun doRequest() {
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
    }
}
