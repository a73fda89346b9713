/*
 * Shows the image and video messages of a one-to-one conversation as swipeable full-screen pages,
 * opened at the message the caller tapped. initView loads the latest itemCount messages and keeps
 * only image and video ones in imagelist, each with a slot at the same position in filelistImage.
 * It then maps the tapped message to its page. setViewPager builds one inflated page per kept
 * message, and each page selection updates index, indexshow and the counter before calling
 * findimageonthis. That method shows a cached file or downloads the original image and stores its
 * file in the slot; video pages get no image.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityMessageViewPhotoBinding
import com.melrimex.chat.melrimex.ui.adapter.ImageViewPagerAdapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.utils.GlideApp

import kotlinx.android.synthetic.main.activity_message_view_photo.*

import java.io.File

class MessageViewPhotoActivity : BaseActivity<SimplePresenter, ActivityMessageViewPhotoBinding>(), SimpleContract.View {

    /**
     * index is the zero-based page in imagelist and indexshow the one-based number shown in the
     * counter; both are rewritten on each page change.
     */
    var index  = 0
    var indexshow = 0
    var filelistImage = ArrayList<File>()
    var imagelist = ArrayList<Message>()
    var listview = ArrayList<View>()
    companion object {

        // position indexes the message list as initView builds it, not the image list; itemCount
        // is how many messages initView fetches, so position must be below it.
        fun startViewAndphoto(activity: Activity,position :Int,targetId :String,targetAppKey:String,itemCount:Int) {
            val intent = Intent(activity,  MessageViewPhotoActivity::class.java)

            intent.putExtra("position", position)
            intent.putExtra("targetId", targetId)
            intent.putExtra("targetAppKey", targetAppKey)
            intent.putExtra("itemCount", itemCount)

            activity.startActivity(intent)
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        var position = intent.getIntExtra("position", 0)
        var mTargetId = intent.getStringExtra("targetId")
        var mTargetAppKey = intent.getStringExtra("targetAppKey")
        var mItemCount = intent.getIntExtra("itemCount", 0)

        var personConversation = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey)

        // Creates the single conversation when none exists, so the fetch below has an object to
        // query.
        if (null == personConversation) {
            personConversation = Conversation.createSingleConversation(mTargetId, mTargetAppKey)
        }


        val msgs = personConversation?.getMessagesFromNewest(0, mItemCount)


        // The fetched list is reversed before use, so position is looked up in the reversed order.
        if (null != msgs && msgs.size > 0) msgs.reverse()
        // With no messages there is nothing to page through, so the screen closes at once.
        if (msgs.isNullOrEmpty()) {
            finish()
            return
        }


        index = position

        for (i in 0..msgs.size-1) {
            var msgcontent = msgs.get(i)
            if (msgcontent.contentType == ContentType.video) {
                imagelist.add(msgs.get(i))
                filelistImage.add(File(""))
            } else if (msgcontent.contentType == ContentType.image) {
                imagelist.add(msgcontent)
                filelistImage.add(File(""))
            }
        }

        // Turns the message position into a page index by matching ids. For example, messages
        // [text, image, text, image] with position 3 give an imagelist of two, match at j = 1, and
        // so index 1 and counter 2/2. If the message at position is neither image nor video, index
        // keeps the raw position.
        for (j in 0..imagelist.size-1) {
            if (msgs.get(position).id == imagelist.get(j).id) {
                index = j
            }
        }
        setViewPager()
        indexshow = index as Int + 1
        // Written again here because setViewPager filled the counter before indexshow was
        // computed.
        findViewById<TextView>(R.id.tag_mark).text = String.format("%s/%s", indexshow.toString(), imagelist.size.toString())


        findViewById<ImageView>(R.id.backs).setOnClickListener {
            finish()
        }

    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_view_photo
    }

    override fun doRequest() {
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showFailMessge(msg: String) {
        TODO("not implemented")
    }

    override fun onClick(v: View?) {
        TODO("not implemented")
    }


    private fun setViewPager() {
        val inflater = LayoutInflater.from(this)
        //将要分页显示的View装入数组中
        for (i in 0 until imagelist.size) {
            val iv = inflater.inflate(R.layout.my_vp_list, null)

            listview.add(iv)
        }

        var mypadapter = ImageViewPagerAdapter(listview)

        myViewPager.adapter = mypadapter
        myViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(arg0: Int) {
                index = arg0
                indexshow = index as Int + 1
                findimageonthis(arg0)
            }
        })
        // Page 0 is loaded here directly; moving to another page goes through onPageSelected
        // above.
        findimageonthis(0)
        myViewPager.currentItem = index as Int

    }

    private fun findimageonthis(position: Int) {
        findViewById<TextView>(R.id.tag_mark).text = String.format("%s/%s", indexshow.toString(), imagelist.size.toString())

        var imageviewonthis = listview.get(position).findViewById<ImageView>(R.id.playnow)
        var imageviewpic = listview.get(position).findViewById<ImageView>(R.id.fullScreenImage)
        val imageitems = imagelist.get(position)

        if (imageitems.contentType == ContentType.image) {
            // A file stored by an earlier download is loaded from disk instead of being downloaded
            // again.
            if (filelistImage[position].isFile && filelistImage[position].exists()) {
                GlideApp.with(this).load(filelistImage[position]).fitCenter().into(imageviewpic);


            } else {
                val imageContent = imageitems.content as ImageContent
                imageContent.getLocalThumbnailPath()

                // The callback stores the file at the same position, so a later visit takes the
                // branch above, then loads it into this page's view and passes desc to
                // setImg_link.
                imageContent.downloadOriginImage(imageitems, object : DownloadCompletionCallback() {
                    override fun onComplete(status: Int, desc: String?, file: File?) {
                        if (file != null) {
                            filelistImage.set(position, file)
                        }
                        GlideApp.with(this@MessageViewPhotoActivity).load(file).fitCenter().into(imageviewpic);
                        imageContent.setImg_link(desc)
                    }
                })
            }
        } else if (imageitems.contentType == ContentType.video) {


        }


    }


    /**
     * Reads only the image bounds through inJustDecodeBounds, so no bitmap is allocated, then
     * sizes the view from that width and height.
     */
    private  fun setPictureScale(extra: String?,message: Message?, imgPath: String, imageView: ImageView): ImageView? {
        val options = BitmapFactory.Options()
        // 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imgPath, options)
        // 得到宽高；
        val width = options.outWidth
        val height = options.outHeight
        return setDensity(extra,message, width.toDouble(), height.toDouble(), imageView)
    }
    /**
     * Sets the view's layout size in pixels from the source size, and a non-null extra forces
     * 200x200. Branches are checked in order: width 400 gives 550x250 whatever the height, 300x500
     * gives 300x450, width 30 gives 200x300, width 10 gives 100x150, and width 20 with height 100
     * matches neither small range and falls to 300x450.
     */
    private  fun setDensity(extra: String?,message: Message?, width: Double, height: Double, imageView: ImageView): ImageView? {
        var w: Double
        var h: Double
        if (extra != null) {
            h = 200.0
            w = 200.0
        } else {
            if (width > 350) {
                h = 250.0
                w = 550.0
            } else if (height > 450) {
                h = 450.0
                w = 300.0
            } else if (width < 50 && width > 20 || height < 50 && height > 20) {
                h = 300.0
                w = 200.0
            } else if (width < 20 || height < 20) {
                h = 150.0
                w = 100.0
            } else {
                h = 450.0
                w = 300.0
            }
        }
        val lp = imageView.layoutParams
        lp.width = w.toInt()
        lp.height = h.toInt()
        imageView.layoutParams = lp
        return imageView
    }

}
