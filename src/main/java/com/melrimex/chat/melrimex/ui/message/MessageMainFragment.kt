/*
 * Hosts a message screen with two child fragments in one container, switched by a radio group: the
 * message list is added at startup and the gift wall is added the first time its tab is picked,
 * after which both are only shown and hidden. currentFragment records the visible child, so each
 * switch hides it before showing the target. A settings icon opens a popup whose delete-all and
 * read-all entries each open a confirmation dialog, built once and reused, that posts events to
 * the EventBus default bus on confirm. A second header item opens RankingActivity, and pausing
 * tries to pause a video player view.
 */
package com.melrimex.chat.melrimex.ui.message

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentMessageMainBinding
import com.melrimex.chat.melrimex.dialog.SetMessagePop
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView
import com.melrimex.chat.melrimex.entity.AllMessagesReadEvent
import com.melrimex.chat.melrimex.mvp.model.bean.DeleteAllMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ReadAllMessage
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.ui.home.RankingActivity

class MessageMainFragment : BaseFragment<SimplePresenter, FragmentMessageMainBinding>(), SimpleContract.View {
    /**
     * Failure messages from the presenter are not shown; this and lazyLoad have empty bodies.
     */
    override fun showFailMessge(msg: String) {
    }

    override fun lazyLoad() {
    }

    var onHid: Boolean = false
    /**
     * Set to messageFragment in initView and updated on every tab change.
     */
    private var currentFragment: Fragment? = null
    private var messageFragment: MessageFragment? = null
    /**
     * Stays null until the gift tab is first selected, then the same instance is reused.
     */
    private var giftWallFragment: GiftWallFragment? = null
    private var messagePop: SetMessagePop? = null
    /**
     * Both dialogs are built on first use and kept, so later requests show the same instance
     * again.
     */
    var deletAllMaterDialog: MaterialDialog? = null
    var readeAllMaterDialog: MaterialDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_message_main
    }

    /**
     * Relies on the root view already existing, since every lookup goes through view!!.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val transaction = childFragmentManager.beginTransaction()
        messageFragment = MessageFragment.getInstance("MessageFragment")
        transaction.add(R.id.my_content, messageFragment!!, "MessageFragment")
        // Both views share this fragment as their click handler, and onClick tells them apart.
        setOnClickListener(this, view!!.findViewById<ImageView>(R.id.message_set), view!!.findViewById<TextView>(R.id.giftbandIem))
        transaction.commitAllowingStateLoss()
        currentFragment = messageFragment
        view!!.findViewById<RadioGroup>(R.id.hot_and_new).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.anchorMessage).visibility = View.INVISIBLE
        view!!.findViewById<RadioGroup>(R.id.hot_and_new).setOnCheckedChangeListener { _, checkedId ->
            val transaction = childFragmentManager.beginTransaction()
            when (checkedId) {
                R.id.messageItem -> {
                    view!!.findViewById<ImageView>(R.id.message_set).visibility = View.VISIBLE
                    // add does not remove other children of my_content, so without this hide both
                    // fragments would be visible at once.
                    currentFragment?.let { transaction.hide(it) }
                    transaction.show(messageFragment!!)
                    currentFragment = messageFragment
                }
                R.id.giftItem -> {
                    view!!.findViewById<ImageView>(R.id.message_set).visibility = View.GONE
                    // Example: message to gift adds the gift wall, gift to message hides it, and
                    // message to gift again just shows the existing instance.
                    if (giftWallFragment == null) {
                        currentFragment?.let { transaction.hide(it) }
                        giftWallFragment = GiftWallFragment.getInstance("GiftWallFragment")
                        transaction.add(R.id.my_content, giftWallFragment!!, "GiftWallFragment")
                    } else {
                        currentFragment?.let { transaction.hide(it) }
                        transaction.show(giftWallFragment!!)
                    }
                    currentFragment = giftWallFragment
                }
            }
            // The fragment manager may already have saved state here, so the transaction is
            // committed allowing state loss.
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The returned fragment gets an empty arguments bundle.
         */
        fun getInstance(title: String): MessageMainFragment {
            val fragment = MessageMainFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showLoading() {
        showFLoading()
    }

    override fun hideLoading() {
        hideFLoading()
    }

    override fun onClick(p0: View?) {
        // Matches the clicked view by identity against fresh lookups of the two header views.
        if (p0 == view!!.findViewById<ImageView>(R.id.message_set)) {
            showPop()
        } else if (p0 == view!!.findViewById<TextView>(R.id.giftbandIem)) {
            startActivity(Intent(activity, RankingActivity::class.java))
        }
    }

    private fun showPop() {
        // If the fragment has no activity, messagePop stays null, nothing is shown, and the next
        // tap tries to build it again.
        if (messagePop == null) {
            messagePop = if (activity != null) {
                SetMessagePop(activity!!)
            } else {
                null
            }
            messagePop?.setOffsetY(10)
            messagePop?.setBackground(0)
            messagePop?.showPopupWindow(view!!.findViewById<ImageView>(R.id.message_set));
        } else {
            messagePop?.showPopupWindow(view!!.findViewById<ImageView>(R.id.message_set));
        }
        // The item listener is set again on every tap and replaces the one set before.
        messagePop?.setOnItemClick(object : SetMessagePop.OnItemClick {
            override fun deletAll() {
                if (deletAllMaterDialog == null) {
                    // Uses the popup's context, so messagePop must be non-null here, which holds
                    // because this listener is only registered on an existing popup.
                    deletAllMaterDialog = MaterialDialog.Builder(messagePop!!.context)
                            .content("是否删除所有消息?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive { dialog, which ->
                                EventBus.getDefault().post(DeleteAllMessage())
                            }
                            .build()
                    deletAllMaterDialog?.show()
                } else {
                    deletAllMaterDialog?.show()
                }
            }

            override fun readAll() {
                if (readeAllMaterDialog == null) {
                    readeAllMaterDialog = MaterialDialog.Builder(messagePop!!.context)
                            .content("是否将所有消息标记为已读?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive { dialog, which ->
                                EventBus.getDefault().post(ReadAllMessage())
                                EventBus.getDefault().post(AllMessagesReadEvent())

                            }
                            .build()
                    readeAllMaterDialog?.show()
                } else {
                    readeAllMaterDialog?.show()
                }
            }

        })
    }

    /**
     * The player lookup and pause may throw, for example when ijkPlayer is not in this layout. Any
     * exception is caught and printed so that super.onPause is still called.
     */
    override fun onPause() {
        LogUtils.debug("000000088")
        try {
            view!!.findViewById<ListVideoView>(R.id.ijkPlayer).pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

}
