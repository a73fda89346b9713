/*
 * Binds a list of JPush IM chat messages to per-kind row layouts in a multi-type list adapter. The
 * delegate built in init turns each message's content type, custom "type" key and direction into
 * an integer view type, and convert fills the matching layout. Each row gets an avatar, an
 * optional timestamp divider, a read label and its content, and received messages are marked read
 * as they are bound. Call rows start a local database lookup through queryCallRecordUUid and fill
 * their status label later, first checking that the holder still shows the same message. The host
 * changes the list through addMsgToList and setUpdateReceiptCount, which both rebind every row,
 * and tgInfo opens a profile screen using mUserInfo, which the avatar click handler sets just
 * before the call.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.enums.MessageStatus
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback

import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.TimeFormat2

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

import java.io.File

import org.litepal.crud.DataSupport

/**
 * data is the backing list that addMsgToList appends to in place. mHeadImg is the avatar loaded on
 * every send-side row and targetHeadImg on every receive-side row. Either may be null; Glide then
 * shows the error drawable, which here is the same header image as the placeholder.
 */
class ChatAdapter(layoutRedid: Int, data: MutableList<Message>, private var mHeadImg: String?, private var targetHeadImg: String?) : MyBaseQuickAdaptetr<Message, MyBaseViewHolder>(layoutRedid, data) {


    /**
     * Read once, when the adapter is built, from the "userType" preference with "" as the default.
     * convert compares it with "1" and "0" to reword two text messages, so later changes to the
     * preference do not reach rows bound by this adapter. tgInfo reads the preference again on
     * each click.
     */
    val myType: String = SpUtil.get(QlApplication.getContext(), "userType", "") as String

    //每隔多少条强制显示时间
    private val ELEMENT_COUNT=18

    //自己发text
    private val TYPE_SEND_TXT = 0
    //对方发text
    private val TYPE_RECEIVE_TXT = 1
    //自己发图片
    private val TYPE_SEND_IMAGE = 2
    //对方发图片
    private val TYPE_RECEIVER_IMAGE = 3
    //自己发语音消息
    private val TYPE_SEND_VOICE = 6
    //对方发语音消息
    private val TYPE_RECEIVER_VOICE = 7
    //自己发送礼物消息
    private val TYPE_SEND_GIFT = 8
    //对方发送礼物消息
    private val TYPE_RECEIVER_GIFT = 9
    //自己发的视频通话
    private val TYPE_SEND_VIDEO = 10
    //对方发的视频通话
    private val TYPE_RECEIVER_VIDEO = 11
    //自己发的语音通话
    private val TYPE_SEND_VOICECALL = 13
    //对方发的语音通话
    private val TYPE_RECEIVER_VOICECALL = 14
    //自己的鉴黄消息
    private val TYPE_SEND_JIANHUANG = 15
    //对方的鉴黄消息
    private val TYPE_RECEIVER_JIANHUANG = 16

    //自己发的视频（图片布局）
    private val TYPE_SEND_VIDEO_VIEW = 10
    //对方发的视频（图片布局）
    private val TYPE_RECEIVER_VIDEO_VIEW = 11

    /**
     * View type for custom messages whose "type" is "tishi". It is registered to chatitem_tishi
     * and has no send or receive variant.
     */
    val TEXT_TISHI = 12


    /**
     * Fallback view type for null messages, the unknown content type, content types with no
     * branch, and custom messages whose keys match no case. convert binds nothing type-specific
     * for it, so these rows get only the shared read mark and timestamp steps.
     */
    private val TYPE_UNKNOWN = 99


    /**
     * Only setUserBase writes this field.
     */
    private  var mUserBaseBean: UserBaseBean? = null
    /**
     * Sender of the last peer avatar that was tapped. The click handler in convert writes it
     * immediately before calling tgInfo, which reads it to fill the intent extras.
     */
    private  var mUserInfo: UserInfo? = null


    /**
     * The delegate must exist before the registerItemType chain below, because that chain is
     * called on multiTypeDelegate.
     */
    init {
        multiTypeDelegate = object : MultiTypeDelegate<Message?>() {
            // The integer returned here is what convert later reads as helper.itemViewType. It is
            // also the key passed to registerItemType, so any id returned here needs a registered
            // layout.
            override fun getItemType(t: Message?): Int {
                val msgType = t?.contentType
                if (t != null && msgType != null) {
                    when (msgType) {
                        // Text, image and voice messages split only on direction: send gives the
                        // self-side id, and every other direction gives the peer-side id.
                        ContentType.text -> return if (t.direct === MessageDirect.send) {
                            TYPE_SEND_TXT

                        } else {
                            TYPE_RECEIVE_TXT
                        }

                        ContentType.image -> {
                            if (t.direct === MessageDirect.send) {
                                return TYPE_SEND_IMAGE//显示自己发送的照片。
                            } else {
                                return TYPE_RECEIVER_IMAGE
                            }
                        }

                        ContentType.custom -> {//自定义消息：礼物、通话、提示等。
                            // The cast matches the custom content type this branch checked. Every
                            // string test is written constant-first, so a missing "type" value is
                            // false for each test and falls to the contentType extra check.
                            val content = t.content as CustomContent
                            val type = content.getStringValue("type")
                            if ("Gift" == type) {
                                return if (t.direct === MessageDirect.send) {
                                    //自己发送的礼物消息。
                                    TYPE_SEND_GIFT
                                } else {
                                    //对方发送的礼物消息。
                                    TYPE_RECEIVER_GIFT
                                }
                            } else if ("VideoCall" == type || "MatchCall" == type ) {
                                // VideoCall and MatchCall share one video row and differ only in
                                // their "type" value.
                                return if (t.direct === MessageDirect.send) {
                                    //自己发起的视频通话。
                                    TYPE_SEND_VIDEO
                                } else {
                                    //对方发起的视频通话。
                                    TYPE_RECEIVER_VIDEO
                                }
                            } else if ("VoiceCall" == type) {
                                return if (t.direct === MessageDirect.send) {
                                    //自己发送的语音通话。
                                    TYPE_SEND_VOICECALL
                                } else {
                                    //对方发送的语音通话消息。
                                    TYPE_RECEIVER_VOICECALL
                                }
                            } else if ("tishi" == type) {
                                // Prompt rows have one layout for both directions.
                                return TEXT_TISHI
                            } else if ("9" == type) {
                                return if (t.direct === MessageDirect.send) {
                                    //自己的鉴黄消息。
                                    TYPE_SEND_JIANHUANG
                                } else {
                                    //对方的鉴黄消息。
                                    TYPE_RECEIVER_JIANHUANG
                                }
                            } else {
                                // A custom message with no recognised "type" is still shown as a
                                // video row when its numeric "contentType" extra prints as "4".
                                // For example, an extra of 4 gives TYPE_SEND_VIDEO on a sent
                                // message. Any other value, or no extra at all, gives
                                // TYPE_UNKNOWN.
                                if (content.getNumberExtra("contentType") != null) {
                                    if (content.getNumberExtra("contentType")
                                                    .toString() == "4") {
                                        return if (t.direct === MessageDirect.send) {
                                            //自己发送的视频消息。
                                            TYPE_SEND_VIDEO
                                        } else {
                                            //对方发送的视频消息。
                                            TYPE_RECEIVER_VIDEO
                                        }
                                    } else {
                                        return TYPE_UNKNOWN
                                    }
                                } else {
                                    return TYPE_UNKNOWN
                                }
                            }
                        }

                        ContentType.voice -> {
                            return if (t.direct === MessageDirect.send) {
                                //自己发送的语音消息。
                                TYPE_SEND_VOICE
                            } else {
                                //对方发送的语音消息。
                                TYPE_RECEIVER_VOICE
                            }
                        }

                        // Content types with no branch, such as events or files, leave the when
                        // block empty and reach the TYPE_UNKNOWN return below.
                        ContentType.unknown -> return TYPE_UNKNOWN
                        else -> {
                        }
                    }

                }

                return TYPE_UNKNOWN
            }
        }

        // Maps each view type id to its row layout. TYPE_SEND_VIDEO_VIEW and
        // TYPE_RECEIVER_VIDEO_VIEW hold 10 and 11, the same keys as TYPE_SEND_VIDEO and
        // TYPE_RECEIVER_VIDEO. Keys 10 and 11 are therefore each registered twice: first with an
        // image layout, then later in the chain with a video layout. Voice calls use the video
        // layouts, so their binding relies on the same tvStatusText and flImage ids.
        multiTypeDelegate.registerItemType(TYPE_SEND_TXT, R.layout.item_chat_send_text)
                .registerItemType(TYPE_RECEIVE_TXT, R.layout.item_chat_receive_text)
                .registerItemType(TYPE_SEND_IMAGE, R.layout.item_chat_send_image)
                .registerItemType(TYPE_RECEIVER_IMAGE, R.layout.item_chat_receive_image)
                .registerItemType(TYPE_SEND_VIDEO_VIEW, R.layout.item_chat_send_image)
                .registerItemType(TYPE_RECEIVER_VIDEO_VIEW, R.layout.item_chat_receive_image)
                .registerItemType(TYPE_SEND_JIANHUANG, R.layout.item_chat_send_jianhuang)
                .registerItemType(TYPE_RECEIVER_JIANHUANG, R.layout.item_chat_receive_jianhuang)
                .registerItemType(TYPE_SEND_VOICE, R.layout.item_chat_send_voice)
                .registerItemType(TYPE_RECEIVER_VOICE, R.layout.item_chat_receive_voice)
                .registerItemType(TYPE_SEND_GIFT, R.layout.item_chat_send_gift)
                .registerItemType(TYPE_RECEIVER_GIFT, R.layout.item_chat_receive_gift)
                .registerItemType(TYPE_SEND_VIDEO, R.layout.item_chat_send_video)
                .registerItemType(TYPE_RECEIVER_VIDEO, R.layout.item_chat_receive_video)

                .registerItemType(TYPE_RECEIVER_VOICECALL, R.layout.item_chat_receive_video)
                .registerItemType(TYPE_SEND_VOICECALL, R.layout.item_chat_send_video)
                .registerItemType(TYPE_UNKNOWN, R.layout.item_chat_unknown)
                .registerItemType(TEXT_TISHI, R.layout.chatitem_tishi)

    }

    /**
     * Runs on every bind and every rebind of a recycled holder. Shared steps come first: the read
     * mark, the avatar click and the timestamp. The when block on itemViewType then fills the
     * layout chosen by getItemType. Every view touched here must be set on each path, because a
     * recycled holder keeps the values from its previous message.
     */
    override  fun convert(helper: MyBaseViewHolder, item: Message) {
        if (item.getDirect() === MessageDirect.receive) {
            // An unread received message is marked read as soon as it is bound, and the result
            // callback ignores the outcome. The check repeats on each bind until haveRead reports
            // true.
            if (!item.haveRead()) {
                item.setHaveRead(object : BasicCallback() {
                    override  fun gotResult(p0: Int, p1: String?) {
                    }
                })
            }
        }

        try {
            // The listener is replaced on every bind, so a recycled avatar always acts for the
            // current item. If a layout has no ivHeadImg and getView yields null, the call throws
            // and the catch skips the listener.
            helper.getView<ImageView>(R.id.ivHeadImg).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The sender's userName is compared with the stored "userUuid" preference. A
                    // match means the user tapped their own avatar and myInfos runs. Otherwise the
                    // sender is stored in mUserInfo before tgInfo reads it.
                    if (item.getFromUser().userName==SpUtil.get(mContext, "userUuid", "")) {
                        myInfos()
                    } else {
                        mUserInfo = item.getFromUser()
                        tgInfo()
                    }
                }

            })
        } catch (e: NullPointerException) {
        }


        // Decides whether this row shows its time divider, based on list position and the gap to
        // the previous message.
        val itemMessage: Long = item.createTime
        val nextMessage: Long
        when{
            // Position 0 and every multiple of 18, such as 18 or 36, always show the time,
            // whatever the gap, so long runs of close messages still show a time now and then.
            helper.layoutPosition==0 || helper.layoutPosition%ELEMENT_COUNT==0->
            {
                try{
                    val format=TimeFormat2(QlApplication.getContext(), itemMessage)
                    helper.setGone(R.id.tvMesTime,true)
                    helper.setText(R.id.tvMesTime,format.detailTime)
                }catch (e: NullPointerException) {

                }
            }
            else->
            {
                // Uses the message one position above. This branch only runs for positions of 1 or
                // more, so the index is never negative.
                nextMessage= data[helper.layoutPosition-1].createTime
                // 5*60*1000 is 300,000, which is five minutes when createTime is in milliseconds.
                // For example, a previous time of 1,000,000 and a current time of 1,400,000 differ
                // by 400,000, so the divider shows; a difference of exactly 300,000 hides it.
                val isShow= itemMessage-nextMessage>5*60*1000
                if (isShow) {
                    try{
                        val format=TimeFormat2(QlApplication.getContext(), itemMessage)
                        helper.setGone(R.id.tvMesTime,true)
                        helper.setText(R.id.tvMesTime,format.detailTime)
                    }catch (e: NullPointerException) {

                    }
                }else{
                    // The hide branch passes false to the same setGone call that the show branches
                    // pass true to, so a recycled holder never keeps a stale divider.
                    try{
                        helper.setGone(R.id.tvMesTime,false)
                    }catch (e: NullPointerException) {

                    }
                }
            }

        }
         when (helper.itemViewType) {
            TEXT_TISHI -> {
                // The prompt is built as HTML from two string resources around an underlined
                // middle string, and the closing font tag of the last part is appended to the
                // second resource.
                val title_commond = (QlApplication.getContext().getString(R.string.chat_item_tishi))
                val title_commond44 = (QlApplication.getContext().getString(R.string.chat_item_tishi2)+"</font>")
                helper.setText(R.id.tvContent, Html.fromHtml("<font color='#FF101010' size='18'>" + title_commond +
                        "<br></font><font color='#FF599E' size='18'><u>" + QlApplication.getContext().getString(R.string.first_login_32) + "</u></font><font color='#FF101010' size='18'>" + title_commond44))

                // tvContent becomes a child click target, so taps reach the host's item-child
                // click listener rather than being handled here.
                helper.addOnClickListener(R.id.tvContent)
            }

                TYPE_SEND_TXT ->{
                    // Send-side rows load the adapter's own avatar with a circular crop.
                    GlideApp.with(mContext).load(mHeadImg)
                            .placeholder(R.drawable.header)
                            .error(R.drawable.header)
                            .circleCrop()
                            .into(helper.getView(R.id.ivHeadImg))
                    // 获取消息状态: 已读或未读
                    var isRead = mContext.resources.getString(R.string.unread)
                    // A count of 0 means no recipient is still waiting to read the message. For
                    // example, a count of 1 leaves the "unread" label in place.
                    if (item.getUnreceiptCnt() == 0) {
                        isRead = mContext.resources.getString(R.string.read)
                    }
                    helper.setText(R.id.read_or_Unread, isRead)

                    // The resend button shows only for a failed send. For a failed send the read
                    // label is also blanked, because a message that never arrived has no read
                    // state. Other statuses, such as sending, leave the button's visibility as the
                    // recycled holder had it.
                    if (item.status == MessageStatus.send_success) {
                        helper.setGone(R.id.imageButton,false)
                    }
                    if (item.status == MessageStatus.send_fail) {
                        helper.setGone(R.id.imageButton,true)
                        isRead=""
                        helper.setText(R.id.read_or_Unread, isRead)
                    }

                    // The cast matches TYPE_SEND_TXT, which getItemType returns only for text
                    // content.
                    val content = item.content as TextContent

                    // This text is overwritten at the setText further down, which shows the
                    // possibly reworded text.
                    helper.setText(R.id.tvContent, content.text)

                    var text = content.text
                    //视频在线提示
                    if (text.equals(mContext.getString(R.string.video_chat_online1))) {
                        if (myType.equals("1")) {
                            text = mContext.getString(R.string.video_chat_online_anchor1)
                        }
                        if (myType.equals("0")) {
                            text = mContext.getString(R.string.video_chat_online_user1)
                        }
                    }
                    if (text.equals(mContext.getString(R.string.video_chat_online2))) {
                        if (myType.equals("1")) {
                            text = mContext.getString(R.string.video_chat_online_anchor2)
                        }
                        if (myType.equals("0")) {
                            text = mContext.getString(R.string.video_chat_online_user2)
                        }
                    }
                    helper.setText(R.id.tvContent, text)

                    // Long-press on the bubble is passed to the host's child long-click listener.
                    helper.addOnLongClickListener(R.id.tvContent)
                }

            // Both directions of this custom kind show the message's "Scene" string value as the
            // bubble text.
            TYPE_RECEIVER_JIANHUANG ->{
                GlideApp.with(mContext).load(targetHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))
                val customContent = item.content as CustomContent
                val param = customContent.getStringValue("Scene")
                helper.setText(R.id.tvContent, param)
            }
            TYPE_SEND_JIANHUANG ->     {
                GlideApp.with(mContext).load(mHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))
                val customContent = item.content as CustomContent
                val param = customContent.getStringValue("Scene")
                helper.setText(R.id.tvContent, param)
            }
            // Received text shows no read label, unlike the sent version.
            TYPE_RECEIVE_TXT ->    {
                GlideApp.with(mContext).load(targetHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))

                val content = item.content as TextContent

                helper.setText(R.id.tvContent, content.text)
                helper.addOnLongClickListener(R.id.tvContent)
            }
            TYPE_SEND_IMAGE ->        //如果是图片，则显示图片
            {

                   GlideApp.with(mContext).load(mHeadImg)
                        .placeholder(R.drawable.header)
                        .error(R.drawable.header)
                        .circleCrop()
                        .into(helper.getView(R.id.ivHeadImg))

                // Image rows show the locally cached thumbnail when one exists and otherwise
                // download it first.
                val content = item.content as ImageContent

                val ivPic = helper.getView<ImageView>(R.id.ivPic)
                val imgPath = content.localThumbnailPath
                // 获取消息状态: 已读或未读
                var isRead = mContext.resources.getString(R.string.unread)
                if (item.getUnreceiptCnt() === 0) {
                    isRead = mContext.resources.getString(R.string.read)
                }
                helper.setText(R.id.read_or_Unread, isRead)
                // Without a local thumbnail the SDK downloads it and the callback loads the
                // returned file. This path does not call setPictureScale, so ivPic keeps whatever
                // size its layout params already have.
                if (imgPath == null) {
                    content.downloadThumbnailImage(item, object : DownloadCompletionCallback() {
                        public override fun onComplete(responseCode: Int, responseMessage: String?, file: File?) {
                            // The download can finish after the holder has been recycled for
                            // another message. In that case the loaded image would belong to a
                            // different row, so the callback returns when the position no longer
                            // holds this item.
                            if (data.getOrNull(helper.layoutPosition) !== item) return

                            GlideApp.with(mContext)
                                .load(file)
                                .into(ivPic)
                        }
                    })
                } else {
                    val url = imgPath
                    val imageViewnew = ivPic

                    // Sizes ivPic from the thumbnail's pixel size before Glide loads it, so the
                    // bubble matches the image's shape.
                    val imgs2 = setPictureScale("", item, url, imageViewnew)

                       GlideApp.with(mContext)
                        .load(File(url))
                        .into(imgs2)
                }

                // Taps on the image frame go to the host's child click listener.
                helper.addOnClickListener(R.id.flImageView)
            }
            TYPE_RECEIVER_IMAGE -> {
                GlideApp.with(mContext).load(targetHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))

                val content = item.content as ImageContent
                val ivPic = helper.getView<ImageView>(R.id.ivPic)
                val imgPath = content.localThumbnailPath
                //显示对方发送过来的图片: 点击图片查看大图

                if (imgPath == null) {
                    val image_content = content
                    image_content.downloadThumbnailImage(item, object : DownloadCompletionCallback() {
                        public override fun onComplete(i: Int, s: String?, file: File?) {
                           // Same recycling guard as the sent-image download; here the image is
                           // loaded with no transformation.
                           if (data.getOrNull(helper.layoutPosition) !== item) return
                           GlideApp.with(mContext)
                                    .load(file)
                                    .dontTransform()
                                    .into(ivPic)

                        }


                    })

                } else {
                    val url = imgPath
                    val imageViewnew = ivPic
                        // Received images are sized the same way as sent ones.
                        val imgs2 = setPictureScale("", item, url, imageViewnew)
                        GlideApp.with(mContext)
                            .load(File(url))
                            .dontTransform()
                            .into(imgs2)

                }
                helper.addOnClickListener(R.id.flImageView)
            }
            TYPE_SEND_VOICE -> {
                GlideApp.with(mContext).load(mHeadImg)
                        .placeholder(R.drawable.header)
                        .error(R.drawable.header)
                        .circleCrop()
                        .into(helper.getView(R.id.ivHeadImg))
                val content = item.content as VoiceContent
                val tvVoiceContent = helper.getView<TextView>(R.id.tvVoiceContent)
                val duration = content.duration
                // The bubble width grows with duration along a parabola that peaks near 56.6
                // seconds. For example, 10 seconds gives -4 + 45.26 + 75.214 = 116.474, which
                // truncates to 116, and 0 seconds gives 75.
                val length = (-0.04 * duration * duration + 4.526 * duration + 75.214).toInt()  // 文本控件的长度
                //把长度转换成当前设备的长度
                val scale = mContext.resources.displayMetrics.density// 获取当前手机密度（分辨率）
                // Converts the value to pixels using the screen density. For example, 116 at
                // density 2.0 gives 232 pixels.
                val finalLength = (length * scale).toInt()
                tvVoiceContent.width = finalLength

                // The duration is shown with two apostrophes after it, so 10 reads 10''.
                helper.setText(R.id.tvContextLeft, Integer.toString(duration) + "''")
                // 获取消息状态: 已读或未读
                var isRead = mContext.resources.getString(R.string.unread)
                if (item.getUnreceiptCnt() === 0) {
                    isRead = mContext.resources.getString(R.string.read)
                }
                helper.setText(R.id.read_or_Unread, isRead)

                // Tapping the voice frame is passed to the host, which handles playback.
                helper.addOnClickListener(R.id.flImageVoice)
            }
            // Same width rule as sent voice, but with no read label.
            TYPE_RECEIVER_VOICE -> {
                GlideApp.with(mContext).load(targetHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))
                val content = item.content as VoiceContent
                val tvVoiceContent = helper.getView<TextView>(R.id.tvVoiceContent)
                val duration = content.duration
                val length = (-0.04 * duration * duration + 4.526 * duration + 75.214).toInt()  // 文本控件的长度
                //把长度转换成当前设备的长度
                val scale = mContext.resources.displayMetrics.density// 获取当前手机密度（分辨率）
                val finalLength = (length * scale).toInt()
                tvVoiceContent.width = finalLength

                helper.setText(R.id.tvContextLeft, Integer.toString(duration) + "''")
                helper.addOnClickListener(R.id.flImageVoice)
            }
            TYPE_SEND_GIFT -> {
                GlideApp.with(mContext).load(mHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))
                val customContent = item.content as CustomContent
                // The gift name and icon URL come from the custom message's "giftName" and
                // "giftIcon" values. An icon that fails to load shows the logo2 image instead.
                val param = customContent.getStringValue("giftName")
                val imgstr = customContent.getStringValue("giftIcon")

                GlideApp.with(mContext).load(imgstr)
                        .error(R.mipmap.logo2)
                        .into(helper.getView(R.id.ivGift))

                // 获取消息状态: 已读或未读
                var isRead = mContext.resources.getString(R.string.unread)
                if (item.getUnreceiptCnt() === 0) {
                    isRead = mContext.resources.getString(R.string.read)
                }
                helper.setText(R.id.read_or_Unread, isRead)

                // The label text is fixed inline and always shows a quantity of x1.
                helper.setText(R.id.tvContext, "赠送礼物 $param x1")
            }
            TYPE_RECEIVER_GIFT -> {
                GlideApp.with(mContext).load(targetHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))
                val customContent = item.content as CustomContent
                val param = customContent.getStringValue("giftName")
                val imgstr = customContent.getStringValue("giftIcon")

                GlideApp.with(mContext).load(imgstr)
                        .error(R.mipmap.logo2)
                        .into(helper.getView(R.id.ivGift))

                // Received gifts use the same fields with a receive label and no read label.
                helper.setText(R.id.tvContext, "收到礼物 $param x1")
            }
            TYPE_SEND_VIDEO -> {
                GlideApp.with(mContext).load(mHeadImg)
                        .placeholder(R.drawable.header)
                        .error(R.drawable.header)
                        .circleCrop()
                        .into(helper.getView(R.id.ivHeadImg))

                // A call message without a callRecordUuid shows only the calling text. With one,
                // the stored call record supplies the final status text.
                val param = (item.content as CustomContent).getStringValue("callRecordUuid")
                var status = ""
                if (param == null || param.isEmpty()) {
                    status = mContext.getString(R.string.calling)
                    helper.setText(R.id.tvStatusText, status)
                } else {
                    // The lookup reads the local database on the io scheduler, and the label is
                    // set on the main thread. When no row matches, the stream completes with no
                    // value and tvStatusText keeps the calling text set before the lookup.
                    helper.setText(R.id.tvStatusText, mContext.getString(R.string.calling))
                    queryCallRecordUUid(param)
                            .compose(SchedulerUtil.ioToMain())
                            .subscribe(object : Consumer<VideoCallDuaringEntity> {
                                override fun accept(videoCallDuaringEntity: VideoCallDuaringEntity) {
                                    // The same recycling guard as the image downloads, because the
                                    // lookup finishes after this bind has returned.
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    // A duration that is null, empty or "0" shows the status
                                    // alone. Otherwise the duration follows the status after a
                                    // space, so status "S" with duration "12" shows "S 12".
                                    if (videoCallDuaringEntity.during == null ||
                                            videoCallDuaringEntity.during.length == 0 ||
                                            videoCallDuaringEntity.during == "0") {
                                        statusLocal = videoCallDuaringEntity.status
                                    }
                                    else {
                                        statusLocal = videoCallDuaringEntity.status + " " + videoCallDuaringEntity.during
                                    }
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, status)
                                }

                            }, object : Consumer<Throwable> {
                                // A failed lookup falls back to the calling text, the same text as
                                // when no record exists.
                                override fun accept(throwable: Throwable) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    statusLocal = mContext.getString(R.string.calling);
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, statusLocal)
                                }
                            })
                }

                // 获取消息状态: 已读或未读
                var isRead = mContext.resources.getString(R.string.unread)
                // The read label uses the same rule as sent text: a count of 0 shows "read".
                if (item.getUnreceiptCnt() === 0) {
                    isRead = mContext.resources.getString(R.string.read)
                }
                helper.setText(R.id.read_or_Unread, isRead)

                // The whole call frame is passed to the host's child click listener.
                helper.addOnClickListener(R.id.flImage)
            }
            TYPE_RECEIVER_VIDEO -> {
                GlideApp.with(mContext).load(targetHeadImg)
                    .placeholder(R.drawable.header)
                    .error(R.drawable.header)
                    .circleCrop()
                    .into(helper.getView(R.id.ivHeadImg))

                // Received video calls follow the sent video call flow, but without a read label.
                val param = (item.content as CustomContent).getStringValue("callRecordUuid")
                var status = ""
                if (param == null || param.isEmpty()) {
                    status = mContext.getString(R.string.calling)
                    helper.setText(R.id.tvStatusText, status)
                } else {
                    helper.setText(R.id.tvStatusText, mContext.getString(R.string.calling))
                    queryCallRecordUUid(param)
                        .compose(SchedulerUtil.ioToMain())
                            .subscribe(object : Consumer<VideoCallDuaringEntity> {
                                override fun accept(videoCallDuaringEntity: VideoCallDuaringEntity) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    if (videoCallDuaringEntity.during == null ||
                                            videoCallDuaringEntity.during.length == 0 ||
                                            videoCallDuaringEntity.during == "0") {
                                        statusLocal = videoCallDuaringEntity.status
                                    }
                                    else {
                                        statusLocal = videoCallDuaringEntity.status + " " + videoCallDuaringEntity.during
                                    }
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, status)
                                }

                            }, object : Consumer<Throwable> {
                                override fun accept(throwable: Throwable) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    statusLocal = mContext.getString(R.string.calling);
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, statusLocal)
                                }
                            })
                }

                helper.addOnClickListener(R.id.flImage)
            }

            TYPE_RECEIVER_VOICECALL -> {
                GlideApp.with(mContext).load(targetHeadImg)
                        .placeholder(R.drawable.header)
                        .error(R.drawable.header)
                        .circleCrop()
                        .into(helper.getView(R.id.ivHeadImg))

                // Voice calls use the same lookup and formatting as video calls, with
                // voice_calling as the placeholder and fallback text.
                val param = (item.content as CustomContent).getStringValue("callRecordUuid")
                var status = ""
                if (param == null || param.isEmpty()) {
                    status = mContext.getString(R.string.voice_calling)
                    helper.setText(R.id.tvStatusText, status)
                } else {
                    helper.setText(R.id.tvStatusText, mContext.getString(R.string.voice_calling))
                    queryCallRecordUUid(param)
                            .compose(SchedulerUtil.ioToMain())
                            .subscribe(object : Consumer<VideoCallDuaringEntity> {
                                override fun accept(videoCallDuaringEntity: VideoCallDuaringEntity) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    if (videoCallDuaringEntity.during == null ||
                                            videoCallDuaringEntity.during.length == 0 ||
                                            videoCallDuaringEntity.during == "0") {
                                        statusLocal = videoCallDuaringEntity.status
                                    }
                                    else {
                                        statusLocal = videoCallDuaringEntity.status + " " + videoCallDuaringEntity.during
                                    }
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, status)
                                }

                            }, object : Consumer<Throwable> {
                                override fun accept(throwable: Throwable) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    statusLocal = mContext.getString(R.string.voice_calling);
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, statusLocal)
                                }
                            })
                }

                helper.addOnClickListener(R.id.flImage)
            }

            TYPE_SEND_VOICECALL -> {
                GlideApp.with(mContext).load(mHeadImg)
                        .placeholder(R.drawable.header)
                        .error(R.drawable.header)
                        .circleCrop()
                        .into(helper.getView(R.id.ivHeadImg))

                // The sent voice call mirrors the received one and adds the read label afterwards.
                val param = (item.content as CustomContent).getStringValue("callRecordUuid")
                var status = ""
                if (param == null || param.isEmpty()) {
                    status = mContext.getString(R.string.voice_calling)
                    helper.setText(R.id.tvStatusText, status)
                } else {
                    helper.setText(R.id.tvStatusText, mContext.getString(R.string.voice_calling))
                    queryCallRecordUUid(param)
                        .compose(SchedulerUtil.ioToMain())
                            .subscribe(object : Consumer<VideoCallDuaringEntity> {
                                override fun accept(videoCallDuaringEntity: VideoCallDuaringEntity) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    if (videoCallDuaringEntity.during == null ||
                                            videoCallDuaringEntity.during.length == 0 ||
                                            videoCallDuaringEntity.during == "0") {
                                        statusLocal = videoCallDuaringEntity.status
                                    }
                                    else {
                                        statusLocal = videoCallDuaringEntity.status + " " + videoCallDuaringEntity.during
                                    }
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, status)
                                }

                            }, object : Consumer<Throwable> {
                                override fun accept(throwable: Throwable) {
                                    if (data.getOrNull(helper.layoutPosition) !== item) return
                                    var statusLocal = ""
                                    statusLocal = mContext.getString(R.string.voice_calling);
                                    status = statusLocal
                                    helper.setText(R.id.tvStatusText, statusLocal)
                                }
                            })
                }

                // 获取消息状态: 已读或未读
                var isRead = mContext.resources.getString(R.string.unread)
                if (item.getUnreceiptCnt() === 0) {
                    isRead = mContext.resources.getString(R.string.read)
                }
                helper.setText(R.id.read_or_Unread, isRead)

                helper.addOnClickListener(R.id.flImage)
            }


            // Unknown rows get nothing beyond the shared steps above.
            TYPE_UNKNOWN -> {}
            else -> {
            }
        }


    }





    /**
     * Reads only the image's pixel size and passes it to setDensity2, which sets ivPic's layout
     * size and returns the same view.
     */
    private fun setPictureScale(extra: String?, message: Message, path: String, imageViewnew: ImageView): ImageView {
        //根据图片实际宽高设置imageView的宽高
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without creating a
        // bitmap. If decoding fails, both stay at -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // Both convert call sites pass "" as extra, so sizing always takes the first branch of
        // setDensity2.
        return setDensity2(extra, message, options.outWidth.toDouble(), options.outHeight.toDouble(), imageViewnew)
    }

    /**
     * Computes a target size in raw pixels, with no density scaling, and writes it into the view's
     * layout params. When extra is null, the size starts at 300 by 450 and is changed only by the
     * fixed-size rules in the later branches.
     */
    private fun setDensity2(extra: String?, message: Message, imageWidth1: Double, imageHeight1: Double, imageView: ImageView): ImageView {
        var imageWidth = 300.0// 用于存放计算后的宽
        var imageHeight = 450.0// 用于存放计算后的高
        // Any non-null extra, including "", scales the image so that its longer side is 400 when
        // that side is at least 400.
        if (extra != null) {
            if (imageWidth1 >= imageHeight1 && imageWidth1 >= 400) { // 宽度不小于高度且不小于400时，按宽度400等比缩放
                // For a wide image, for example 800 by 600, the height becomes 400 / 800 * 600 =
                // 300 and the width becomes 400.
                val aa = 400 / imageWidth1 * imageHeight1
                imageHeight = aa
                imageWidth = 400.0
            }
            else if (imageHeight1 > imageWidth1 && imageHeight1 >= 400) {// 高度大于宽度且不小于400时，按高度400等比缩放
                // For a tall image, for example 300 by 900, the width becomes 300 * (400 / 900),
                // about 133.3, and the height becomes 400.
                val aa = imageWidth1 * (400 / imageHeight1)
                imageWidth = aa
                imageHeight = 400.0

            }

            else{

                // An image whose longer side is under 400 keeps its own size, so 200 by 150 stays
                // 200 by 150. An undecodable file arrives here as -1 by -1, and -1 as a layout
                // size equals MATCH_PARENT.
                imageWidth=imageWidth1
                imageHeight=imageHeight1

            }
        }

         else if (imageWidth1 > 350) {

            // With a null extra, any source wider than 350 gets a fixed 550 by 250, whatever its
            // height.
            imageWidth = 550.0
            imageHeight = 250.0

        }


        else if (imageHeight1 <= 450) {
            // With a null extra and a height of 450 or less, a side strictly between 20 and 50
            // gives 200 by 300, and a side under 20 gives 100 by 150. Sides of exactly 20 or 50
            // match neither rule and keep 300 by 450.
            if ((imageWidth1 < 50 && imageWidth1 > 20) || (imageHeight1 < 50 && imageHeight1 > 20)) {// 如果原始大小尺寸小于50*50，但大于20*20
                imageHeight = 300.0
                imageWidth = 200.0
            }
            else if (imageWidth1 < 20 || imageHeight1 < 20) { // 如果原始大小小于20*20
                imageHeight = 150.0
                imageWidth = 100.0
            }
        }
        // The size is applied by assigning the layout params back to the view, which asks the view
        // to lay out again.
        val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
        layoutParams.width = imageWidth.toInt()
        layoutParams.height = imageHeight.toInt()
        imageView.layoutParams = layoutParams
        return imageView
    }

    /**
     * Follows the same rules as the null-extra path of setDensity2, except that any non-null extra
     * gives a fixed 200 by 200 square instead of scaling to 400.
     */
    private fun setDensity(extra: String?, message: Message, imageWidth1: Double, imageHeight1: Double, imageView: ImageView): ImageView {
        var imageWidth = 300.0// 用于存放计算后的宽
        var imageHeight = 450.0// 用于存放计算后的高
        if (extra != null) {
            imageWidth = 200.0
            imageHeight = 200.0
        } else if (imageWidth1 > 350) {   // 如果原始宽度大于350，按固定宽度显示
            imageWidth = 550.0
            imageHeight = 250.0
        }

        else if (imageHeight1 <= 450) {
            if (imageWidth1 < 50 && imageWidth1 > 20 || imageHeight1 < 50 && imageHeight1 > 20) {// 如果原始大小尺寸小于50*50，但大于20*20
                imageHeight = 300.0
                imageWidth = 200.0
            } else if (imageWidth1 < 20 || imageHeight1 < 20) { // 如果原始大小小于20*20
                imageHeight = 150.0
                imageWidth = 100.0
            }
        }
        val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
        layoutParams.width = imageWidth.toInt()
        layoutParams.height = imageHeight.toInt()
        imageView.layoutParams = layoutParams
        return imageView
    }

    /**
     * Appends a message and rebinds every row. The new row's timestamp is decided in convert from
     * the message before it.
     */
    fun addMsgToList(message: Message) {
        data.add(message)
        notifyDataSetChanged()
    }

    /**
     * Returns null for an empty list, so callers must handle the case with no messages.
     */
    fun getLastMsg(): Message? {
        return if (data.size > 0) data[data.size - 1] else null
    }


    /**
     * Sets the unreceipt count on every message whose server id equals serverMsgId, so duplicates
     * are all updated. It then rebinds every row, even when nothing matched, so each read label is
     * recalculated from the new count.
     */
    fun setUpdateReceiptCount(serverMsgId: Long, unReceiptCnt: Int) {
        for (i in data) {
            if (i.getServerMessageId() != null) {
                // The boxed server id is compared by value with equals, so two equal ids match
                // even when they are different Long objects.
                if (i.getServerMessageId().equals(serverMsgId)) {
                    i.setUnreceiptCnt(unReceiptCnt)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a cold Observable that runs the database query once for each subscriber, on the
     * subscriber's thread. convert subscribes through ioToMain, so the query runs off the main
     * thread.
     */
    fun queryCallRecordUUid(callRecordUuid: String): Observable<VideoCallDuaringEntity> {
        val query: Observable<VideoCallDuaringEntity> = Observable.create(object : ObservableOnSubscribe<VideoCallDuaringEntity> {
            @Throws(Exception::class)
            override fun subscribe(emitter: ObservableEmitter<VideoCallDuaringEntity>) {
                try {
                    // The uuid is passed as a bound argument to the placeholder in the where
                    // clause and is not spliced into the query text.
                    val ormObjectList = DataSupport.where("callRecordUuid = ? ", callRecordUuid)
                            .find(VideoCallDuaringEntity::class.java)
                    // Only the first matching row is emitted. No match completes the stream
                    // without a value, so subscribers keep whatever text they set before the
                    // lookup.
                    if (ormObjectList.size > 0) {
                        emitter.onNext(ormObjectList[0])
                    }
                    emitter.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A query exception is printed and then passed to the subscriber's error
                    // consumer, which in convert shows the calling text.
                    emitter.onError(e)
                }
            }
        })

        return query
    }

    /**
     * Stores the bean in mUserBaseBean.
     */
    fun setUserBase (userBaseBean: UserBaseBean){
        mUserBaseBean = userBaseBean
    }

    /**
     * Opens the peer's profile for mUserInfo, which must already be set by the avatar click
     * handler.
     */
    fun tgInfo() {
        val intent = Intent(mContext, UserDetailActivity::class.java)
        // When mUserInfo is null, toString on the null userName puts the text "null" into
        // targetUuid.
        intent.putExtra("targetUuid", mUserInfo?.userName.toString())
        intent.putExtra("nikeName", mUserInfo?.nickname)
        // Reads the preference at call time. "1" opens UserDetailActivity, and every other value
        // swaps in AnchorDetailActivity.
        if (SpUtil
                        .get(mContext, "userType", "") == "1") {
            if (mContext != null) {
                // From ChatActivity the screen opens for a result with userDetailCODE, so
                // ChatActivity gets a result back. Any other context just starts the activity.
                if (mContext is ChatActivity) {
                    (mContext as ChatActivity).startActivityForResult(intent, ChatActivity.userDetailCODE)
                } else {
                    mContext.startActivity(intent)
                }
            }
        } else {
            if (mContext != null) {
                // setClass replaces the target component but keeps the extras already put on the
                // intent.
                intent.setClass(mContext, AnchorDetailActivity::class.java)
                if (mContext is ChatActivity) {
                    (mContext as ChatActivity).startActivityForResult(intent, ChatActivity.userDetailCODE)
                } else {
                    mContext.startActivity(intent)
                }
            }
        }
    }

    fun myInfos() {
    }

}
