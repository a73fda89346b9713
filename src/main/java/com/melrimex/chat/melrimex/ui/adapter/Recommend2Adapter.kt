/*
 * Binds a two-layout recommendation list. A row whose userList has entries gets a rotating-avatar
 * layout, and every other row gets a profile card. In the rotating row, an RxJava interval swaps
 * the head image on the main thread. Its Disposable sits in the shared field dispose, so each new
 * rotating bind stops the previous timer. An attach-state listener on the animation view stops and
 * restarts that timer as the row leaves and re-enters the window.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class Recommend2Adapter(layoutResId: Int, data: ArrayList<UserBaseBean>) : BaseQuickAdapter<UserBaseBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds the single running avatar timer for all rotating rows, so only the most recently bound
     * one stays live.
     */
    private var dispose : Disposable? = null
    init {
       multiTypeDelegate =  object : MultiTypeDelegate<UserBaseBean>() {
           override fun getItemType(t: UserBaseBean?): Int {
               // A null item, or a null or empty userList, gives type 1.
               return if (t?.userList?.isNullOrEmpty() == false) {
                   0
               } else {
                   1
               }
           }

       }
        multiTypeDelegate.registerItemType(0, R.layout.item_recommend_one_key).registerItemType(1, R.layout.item_recommend2)
    }
    override fun convert(helper: BaseViewHolder, item: UserBaseBean) {
        when(helper.itemViewType){
            0 -> {
                dispose?.dispose()
                val ivIcon = helper.getView<ImageView>(R.id.iv_head)
                ivIcon.setImageResource(R.drawable.image_shadow)
                // Index of the next avatar. It lives outside startTimer, so a restarted timer
                // carries on where the stopped one left off.
                var i = 0
                var callAnim = helper.getView<ImageView>(R.id.call_anim)

                (callAnim.drawable as AnimationDrawable).start()
                var timer: Disposable? = null
                fun startTimer() {
                // interval first emits 0 after one second. With three users, ticks 0, 6, 12 and 18
                // show indexes 0, 1, 2 and 0, giving a new avatar every six seconds.
                dispose = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { num ->
                            if (num % 6 == 0L) {
                                // Wraps before reading, so the index stays below userList.size.
                                // The list is non-empty because type 0 requires it.
                                if (i == item.userList.size) {
                                    i = 0
                                }

                                GlideApp.with(mContext)
                                        .load(item.userList[i].headImg)
                                        .into(ivIcon)
                                i++
                            }
                        }
                // Remembers which subscription this row started, so the listener below acts only
                // while dispose still points to it and leaves a newer row's timer alone.
                timer = dispose
                }
                startTimer()
                (callAnim.tag as? View.OnAttachStateChangeListener)?.let { callAnim.removeOnAttachStateChangeListener(it) }
                callAnim.tag = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Restarts only when this row's timer is still the current one and a
                        // detach has stopped it.
                        if (dispose === timer && timer?.isDisposed == true) startTimer()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        if (dispose === timer) dispose?.dispose()
                    }
                }.also { callAnim.addOnAttachStateChangeListener(it) }
            }
            1 -> {
                // The sign falls back to fixed text only when it is null; an empty sign shows as
                // empty. The label and the state dot both follow onLine, and unmatched values take
                // the last branch.
                helper.setText(R.id.tv_nickname, item.nickName)
                        .setText(R.id.tv_content,item.sign?:"这个人很懒~")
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
            }
        }
    }

}
