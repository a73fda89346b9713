/*
 * Shows an anchor's images followed by her videos in a full-screen pager, with locked entries
 * blurred and unplayable. startAchorViewVPActivity filters the caller's lists down to unlocked
 * entries (unless isMode passes them through), remaps the start index to the filtered order and
 * packs everything into an Intent. initView reads those extras back and builds relist, which holds
 * images first and then videos or thumbnails, plus one page view per entry. onPgaerSelect then
 * rebinds a page's counter, image, play button and blur. booleanlist is read by position alongside
 * relist, with 1 for unlocked and 0 for locked.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.github.mmin18.widget.RealtimeBlurView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.ui.adapter.ImageViewPagerAdapter
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.GlideApp
import kotlinx.android.synthetic.main.activity_achor_view_vp.*

class AchorViewVPActivity : BaseActivity() {

    // One-based page number shown in the counter.
    var indexshow: Int = 0

    var imagelist = ArrayList<String>()

    var videoList = ArrayList<String>()

    var videothumbList = ArrayList<String>()

    var booleanlist = ArrayList<Int>()

    // Page i displays relist[i]; images come first, then video URLs or thumbnails.
    var relist = ArrayList<String>()

    // Holds one inflated page per relist entry, at the same index.
    var listview = ArrayList<View>()

    var index: Int = 0

    override fun initView() {
        setOnClickListener(this, backs)
        imagelist = intent.getStringArrayListExtra("imagelist")
        videoList = intent.getStringArrayListExtra("videoList")
        booleanlist = intent.getIntegerArrayListExtra("booleanlist")
        videothumbList = intent.getStringArrayListExtra("videothumbList")
        index = intent.getIntExtra("index", 0)

        setViewPager()

        // The counter is one-based: with index 2 and five flags it reads "3/5".
        indexshow = index + 1
        tag_mark.text = "$indexshow/${booleanlist.size}"

    }

    override fun layoutId(): Int {
        return R.layout.activity_achor_view_vp
    }

    override fun doRequest() {
    }

    override fun onClick(v: View?) {
        when (v) {
            backs -> finish()
        }
    }

    override fun initData() {

    }

    private fun setViewPager() {
        for (i in imagelist) {
            relist.add(i)
        }
        // Video URLs fill the video slots only when no thumbnails were passed; otherwise the
        // thumbnails take those slots.
        if ((videoList.isNotEmpty() && videothumbList.isEmpty())) {
            for (i in videoList.indices) {
                relist.add(videoList[i])
            }
        } else if (videothumbList.isNotEmpty()) {
            for (i in videothumbList.indices) {
                relist.add(videothumbList[i])
            }
        }
        val inflater = LayoutInflater.from(this)
        for (i in relist.indices) {
            val view = inflater.inflate(R.layout.vp_list, null)
            listview.add(view)
        }


        val adapter = ImageViewPagerAdapter(listview)
        myViewPager.adapter = adapter
        myViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // During a swipe this rebinds the leftmost visible page on every scroll callback, not
            // just once the swipe settles.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onPgaerSelect(position)
            }

            override fun onPageSelected(position: Int) {
                // index and indexshow are updated before rebinding so the counter shows the new
                // page.
                index = position
                indexshow = index + 1
                onPgaerSelect(position)
            }

        })
        // Page 0 is bound explicitly because no selection callback fires for the first page shown.
        onPgaerSelect(0)
        myViewPager.currentItem = index
    }

    @SuppressLint("SetTextI18n")
    private fun onPgaerSelect(position: Int) {
        tag_mark.text = "$indexshow/${booleanlist.size}"
        val playimg = listview[position].findViewById<ImageView>(R.id.playnow)
        val imgshow = listview[position].findViewById<ImageView>(R.id.fullScreenImage)
        val blurView = listview[position].findViewById<RealtimeBlurView>(R.id.blurView)
        // Positions past the images are videos: with three images, position 3 and above show the
        // play button.
        if (position > imagelist.size - 1) {
            playimg.visibility = View.VISIBLE
        } else if (position <= imagelist.size - 1) {
            playimg.visibility = View.GONE
        }
        GlideApp.with(this).load(relist[position])
                .transform(CenterInside())
                .into(imgshow)
        // A flag of 1 enables play and hides the blur, and 0 does the reverse; any other value, or
        // an empty flag list, leaves the page as inflated.
        if (booleanlist.isNotEmpty() && booleanlist[position] == 1) {
            playimg.isEnabled = true
            blurView.visibility = View.GONE
        }
        if (booleanlist.isNotEmpty() && booleanlist[position] == 0) {
            playimg.isEnabled = false
            blurView.visibility = View.VISIBLE
        }
        playimg.setOnClickListener {
            CustomFullScreenVideoActivity.payerVideo(this, relist[position])
        }

    }

    companion object {
        var hasvide = false
        /**
         * When true, the launcher passes the caller's lists through unfiltered and keeps the given
         * index.
         */
        var isMode = false

        /**
         * Builds the viewer's lists and start index from the combined images-then-videos ordering,
         * or opens recharge instead when a locked entry past the first two is tapped.
         */
        fun startAchorViewVPActivity(imagelist: ArrayList<String>, videoList: ArrayList<String>, videothumbList: ArrayList<String>, booleanlist: ArrayList<Int>, activity: Activity, index: Int, targetUuid: String) {
            var index = index
            val allImages = imagelist
            val allVideos = videoList
            val allThumbs = videothumbList
            val allFlags = booleanlist
            var listisMode = java.util.ArrayList<Int>()
            var imagelistA = java.util.ArrayList<String>()
            var videoListA = java.util.ArrayList<String>()
            var videothumbListA = java.util.ArrayList<String>()
            if (isMode) {
                imagelistA = allImages
                videoListA = allVideos
                videothumbListA = allThumbs
                listisMode = allFlags
            }
            var bs = false
            if (!isMode) {
                // With one or two entries, everything is unlocked; this writes into the caller's
                // list.
                if (booleanlist.size==1) {
                    booleanlist[0] =1
                }
                if (booleanlist.size==2 ) {
                    booleanlist[0] =1
                    booleanlist[1] =1
                }
                // When the viewer is the target user, every entry is unlocked and bs makes the
                // full image list go out unfiltered.
                if (targetUuid == (activity as BaseActivity).getUserBaseBean().uuid) {
                    for (i in booleanlist.indices) {
                        booleanlist[i] = 1
                    }
                    bs = true
                } else if (index>1 && booleanlist[index]==0) {
                    // Locked item: send the user to recharge instead of opening the viewer
                    dialogDiamandShow(activity)
                    return
                }
                // Resolves the tapped URL in combined order: with two images, index 3 maps to
                // videoList[1].
                var showPisturl = when (index <= imagelist.size - 1) {
                    true -> {
                        imagelist[index]
                    }
                    false -> {
                        ""
                    }
                }
                if (index > imagelist.size - 1) {
                    showPisturl = videoList[index - (imagelist.size)]
                }

                // Keeps only entries flagged 1, and keeps each thumbnail at the same offset as its
                // video.
                for (i in booleanlist.indices) {
                    if (i <= imagelist.size - 1 && booleanlist[i] == 1) {
                        imagelistA.add(imagelist[i])
                    }
                    if (i > imagelist.size - 1 && booleanlist[i] == 1) {
                        videoListA.add(videoList[i - (imagelist.size)])
                        if (videothumbList.isNotEmpty()) {
                            videothumbListA.add(videothumbList[i - (imagelist.size)])
                        }
                    }
                }

                // Every kept entry is unlocked, so the new flag list is all 1s, one per kept image
                // or video.
                for (i in 0 until imagelistA.size + videoListA.size) {
                    listisMode.add(1)
                }
                // index is reassigned by URL match against the filtered lists. Later matches win, so
                // with duplicate URLs the last is used, and a video match overrides an image
                // match.
                for (j in imagelistA.indices) {
                    // If the tapped URL is in neither filtered list, index keeps its incoming
                    // value in the unfiltered order.
                    if (showPisturl == imagelistA[j]) {
                        index = j
                    }
                }
                for (o in videoListA.indices) {
                    if (showPisturl == videoListA[o]) {
                        index = o + (imagelistA.size)
                    }
                }

            }
            val intent = Intent(activity, AchorViewVPActivity::class.java)
            // In the owner case every flag was already set to 1, so the filtered video lists equal
            // the full ones and only the image list needs swapping.
            if (!bs) {
                intent.putExtra("imagelist", imagelistA)
            } else {
                intent.putExtra("imagelist", imagelist)
            }
            intent.putExtra("videoList", videoListA)
            intent.putExtra("videothumbList", videothumbListA)
            if (!bs) {
                intent.putExtra("booleanlist", listisMode)
            } else {
                for (i in booleanlist.indices) {
                    booleanlist[i] = 1
                }
                intent.putExtra("booleanlist", booleanlist)
            }
            intent.putExtra("index", index)
            activity.startActivity(intent)
        }

        /**
         * Opens RechargeActivity2 in place of the viewer.
         */
        private fun dialogDiamandShow(activity:BaseActivity) {
            BaseActivity.startActivity(activity, RechargeActivity2::class.java)

        }
    }
}
