/*
 * Shows a two-column grid of the videos passed in the intent and plays a tapped video full screen.
 * Playback is gated by the stored userType and isVip values. Only users with both set to "0" are
 * limited to the first video, and tapping any other one sends them to RechargeActivity2. The
 * toolbar title depends on the anchor_video extra.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.ui.adapter.AnchorVideoDetailAdapter
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.activity_anchor_video.*

class AnchorVideoActivity : BaseActivity() {
    // The span of 2 matches the span passed to GridSpacingItemDecoration below.
    private val gridLayoutManager by lazy { GridLayoutManager(this, 2) }
    // Delegated to Preference under key "isVip" with default "0"; "0" means the user is limited to
    // the first video.
    private var isVip: String by Preference("isVip", "0")
    private var userType: String by Preference("userType", "0")
    private lateinit var videoList: ArrayList<Video>

    override fun doRequest() {
    }

    override fun initData() {
        // The list must be present under "videoList" as a serializable ArrayList, or the cast
        // fails.
        videoList = this.intent.extras.getSerializable("videoList") as ArrayList<Video>
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        // An extra of "1" picks the first title; any other value, including a missing one, falls
        // to the string resource.
        when (intent.extras.getString("anchor_video")) {
            "1" -> {
                supportActionBar?.title = "我的视频"
            }

            else -> {
                supportActionBar?.title = resources.getString(R.string.anchor_video)
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        rvVideo.layoutManager = gridLayoutManager
        rvVideo.addItemDecoration(GridSpacingItemDecoration(2, 20, true))
        val adapter = AnchorVideoDetailAdapter(R.layout.item_anchor_video_detail, videoList)
        // When videoList is empty, the adapter shows layout_video_empty instead.
        adapter.setEmptyView(R.layout.layout_video_empty, rvVideo)
        // Example: with userType "0" and isVip "0", position 0 plays and position 2 opens
        // RechargeActivity2; if either value is not "0", every position plays.
        adapter.setOnItemClickListener { _, _, position ->
            if (userType == "0") {
                if (isVip == "0") {
                    if (position <= 0) {
                        mystartAchorViewVPActivity(position)
                    } else {
                        BaseActivity.startActivity(this, RechargeActivity2::class.java)
                    }
                } else {
                    mystartAchorViewVPActivity(position)
                }
            } else {
                mystartAchorViewVPActivity(position)
            }
        }
        rvVideo.adapter = adapter
    }

    override fun onClick(v: View?) {
    }

    override fun layoutId(): Int = R.layout.activity_anchor_video

    private fun mystartAchorViewVPActivity(position: Int) {
        val list = ArrayList<String>()
        val vpList = ArrayList<Bundle>()
        val viewStateList = ArrayList<Int>()
        // Each index below 1 gets view state 1 and the rest get 0. For example, three videos give
        // [1, 0, 0], and if SpUtil's "isVip" is "1" all states are set to 1.
        videoList.indices.forEach {
            list.add(videoList[it].resourceUrl)
            if (it < 1) {
                viewStateList.add(1)
            } else {
                viewStateList.add(0)
            }
        }
        if (SpUtil[this, "isVip", "0"] == "1") {
            viewStateList.indices.forEach {
                viewStateList[it] = 1
            }
        }
        // Plays the URL of the tapped position full screen.
        CustomFullScreenVideoActivity.payerVideo(this, videoList[position].resourceUrl)
    }

    private fun dialogShow() {
        val dialog = RemindDiamandDialog(this)
        dialog.setNoOnclickListener { }
        // The yes button opens RechargeActivity with a "count" of 0, and the no button does
        // nothing beyond the dialog's own handling.
        dialog.setYesOnclickListener {
            val bundle = Bundle()
            bundle.putInt("count", 0)
            BaseActivity.startActivity(this, bundle, RechargeActivity::class.java)
        }
        dialog.show()
    }

}
