/*
 * Binds the same two-layout recommendation list, with a fuller profile card. The rotating row
 * keeps its timer in dispose and a rebuild lambda in startRotation. One shared
 * rotationWindowListener sits on the item view of the last bound rotating row, tracked in
 * rotationView. It disposes the timer on detach and rebuilds it on attach. The profile card adds a
 * full and a halved video price, an online block driven by a stored preference, and voice-user
 * details.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RecommendAdapter(layoutResId: Int, data: ArrayList<UserBaseBean>) : BaseQuickAdapter<UserBaseBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Shared by all rotating rows, so binding one disposes the previous row's timer.
     */
    private var dispose : Disposable? = null
    /**
     * The one item view carrying rotationWindowListener, so a rebind moves the listener instead of
     * adding a second one.
     */
    private var rotationView: View? = null
    /**
     * Rebuilds the avatar timer for the last bound rotating row. The listener calls it on
     * reattach.
     */
    private var startRotation: (() -> Unit)? = null
    private val rotationWindowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // `!= false` is true when dispose is null or already disposed, so a running timer is
            // never started twice.
            if (dispose?.isDisposed != false) startRotation?.invoke()
        }

        override fun onViewDetachedFromWindow(v: View) {
            dispose?.dispose()
        }
    }
    init {
       multiTypeDelegate =  object : MultiTypeDelegate<UserBaseBean>() {
           override fun getItemType(t: UserBaseBean?): Int {
               return if (t?.userList?.isNullOrEmpty() == false) {
                   0
               } else {
                   1
               }
           }

       }
        multiTypeDelegate.registerItemType(0, R.layout.item_recommend_one_key).registerItemType(1, R.layout.item_recommend)
    }
    override fun convert(helper: BaseViewHolder, item: UserBaseBean) {
        when(helper.itemViewType){
            0 -> {
                dispose?.dispose()
                val ivIcon = helper.getView<ImageView>(R.id.iv_head)
                ivIcon.setImageResource(R.drawable.image_shadow)
                // Captured by the startRotation lambda, so a rebuilt timer continues from the
                // current avatar instead of index 0.
                var i = 0
                var callAnim = helper.getView<ImageView>(R.id.call_anim)

                (callAnim.drawable as AnimationDrawable).start()
                rotationView?.removeOnAttachStateChangeListener(rotationWindowListener)
                rotationView = helper.itemView
                helper.itemView.addOnAttachStateChangeListener(rotationWindowListener)
                // The first tick comes after one second. Ticks 0, 6, 12, … load the next avatar,
                // so with two users the indexes go 0, 1, 0, one every six seconds.
                startRotation = {
                dispose = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { num ->
                            if (num % 6 == 0L) {
                                // Wraps before indexing, so i stays below userList.size. The list
                                // is non-empty because type 0 requires it.
                                if (i == item.userList.size) {
                                    i = 0
                                }

                                GlideApp.with(mContext)
                                        .load(item.userList[i].headImg)
                                        .into(ivIcon)
                                i++
                            }
                        }
                }
                startRotation?.invoke()
            }
            1 -> {
                // A null or an empty sign both show the fallback text.
                helper.setText(R.id.tv_nickname, item.nickName)
                        .setText(R.id.tv_content, if (item.sign.isNullOrEmpty()) {
                            "这个人很懒~"
                        }else {
                            item.sign
                        })
                        .setText(R.id.tv_age, item.age.toString())
                        .setText(R.id.tv_state, when (item.onLine) {
                            "1" -> "在线"
                            "2" -> mContext.getString(R.string.manglu)
                            "3" -> "匹配中"
                            "4" -> "活跃"
                            "5" -> mContext.getString(R.string.disturb)
                            else -> "离线"
                        }).setBackgroundRes(R.id.iv_state, when (item.onLine) {
                            "1" -> R.drawable.online
                            "2" -> R.drawable.busy
                            "3" -> R.drawable.orange_circle
                            "4" -> R.drawable.blue_circle
                            "5" -> R.drawable.busy
                            else -> R.drawable.offline
                        })

                GlideApp.with(mContext)
                        .load(item.headImg)
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .into(helper.getView<ImageView>(R.id.iv_head).apply { setImageResource(R.drawable.image_shadow) })
                // videoCost must parse as an integer because toInt throws otherwise. The second
                // price uses integer division, so "25" shows 12.
                if (!item.videoCost.isNullOrEmpty()) {
                    helper.setText(R.id.novip_price, " ${item.videoCost}")
                    helper.setText(R.id.vip_price, " ${item.videoCost.toInt() / 2 }")
                }
                // The flag defaults to "0" when unset, and "0" hides onlineCL. Other values leave
                // its visibility unchanged.
                val indexOnLineIsShow = SpUtil.get(mContext,"indexOnLineIsShow","0") as String
                if (indexOnLineIsShow == "0") {
                    helper.setGone(R.id.onlineCL,false)
                }
                if (item.anchorType.isNullOrEmpty() || item.anchorType == "1") {
                    //视频价格
                    val mNoVipPrice = helper.getView<TextView>(R.id.novip_price)
                    val defaults = mContext.resources.getDrawable(R.mipmap.novip_price_img)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here in pixels. With zero bounds the icon would not be drawn.
                    defaults.setBounds(0,0,35,26)
                    mNoVipPrice.setCompoundDrawables(defaults,null,null,null)
                }
                // Hidden on every bind and shown again below only for voice users who have a clip,
                // so a recycled row never keeps it.
                helper.setGone(R.id.voice_lay,false)
                //如果是语音用户,切换图片
                if (!item.anchorType.isNullOrEmpty() && item.anchorType == "0"){
                    val mNoVipPrice = helper.getView<TextView>(R.id.novip_price)
                    val defaults = mContext.resources.getDrawable(R.mipmap.home_yuyin_img)
                    defaults.setBounds(0,0,25,34)
                    mNoVipPrice.setCompoundDrawables(defaults,null,null,null)
                    if (!item.voice.isNullOrEmpty()){
                        helper.setGone(R.id.voice_lay,true)
                        var mVoiceTime = "${item.duration}''"
                        // A zero duration shows as 10''; otherwise, for example, 7 shows as 7''.
                        if (item.duration == 0) mVoiceTime = "10''"
                        helper.setText(R.id.voice_durcet,mVoiceTime)
                    }
                 }
                // Clicks on voice_lay go to the adapter's child-click listener. It is registered
                // even when the layout is hidden.
                helper.addOnClickListener(R.id.voice_lay)
            }
        }
    }

}
