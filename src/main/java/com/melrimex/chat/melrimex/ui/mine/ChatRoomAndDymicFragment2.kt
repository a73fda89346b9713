/*
 * Shows three child fragments in a ViewPager linked to a tab strip, and keeps hotFragmentRB and
 * the create_chat_room button in step with the visible page. initView builds the page list, and
 * lazyLoad then reads it through the adapter, so initView must run first or the lateinit list is
 * unset. lazyLoad also sets the tab titles, the listeners and the popup that opens
 * CreateChatRoomActivity with a room type. On page 0 hotFragmentRB turns colorAccent and the
 * create button is hidden; on any later page it turns gray and the button shows.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import com.flyco.tablayout.listener.OnTabSelectListener
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentChatRoomAndDynamic2Binding
import com.melrimex.chat.melrimex.dvl.DFragment
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.fragment_chat_room_and_dynamic2.*

class ChatRoomAndDymicFragment2 : BaseFragment<SimplePresenter, FragmentChatRoomAndDynamic2Binding>(), SimpleContract.View {
    private lateinit var blidFragemnt: BlindFragemnt
    private lateinit var chatRoomFragment: ChatRoomFragment
    private lateinit var dFragment: DFragment
    // List order sets each page index: 0 is dFragment, 1 is chatRoomFragment and 2 is
    // blidFragemnt, matching the three titles given in lazyLoad.
    private lateinit var fragments: ArrayList<Fragment>
    // Built on the first click of create_chat_room and reused on later clicks.
    var messagePop: CreatWhichPop? = null

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        dFragment = DFragment()
        blidFragemnt = BlindFragemnt()
        chatRoomFragment = ChatRoomFragment()
        if (getUserBaseBean().type == "0") {
            fragments = arrayListOf(dFragment, chatRoomFragment, blidFragemnt)
        } else {
            fragments = arrayListOf(dFragment, chatRoomFragment, blidFragemnt)
        }
    }

    override fun lazyLoad() {
        // childFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        vpView.adapter = childFragmentManager?.let { MyAdapter(it) }
        // A limit of 6 is above the three pages, so the pager keeps every page alive and never
        // recreates one on a swipe.
        vpView.offscreenPageLimit = 6
        if (getUserBaseBean().type == "0") {
            tlTitle.setViewPager(vpView, arrayOf("   ", "派对", "相亲"))
        } else {
            tlTitle.setViewPager(vpView, arrayOf("  ", "派对", "相亲"))
        }
        // Selecting tab 1 here happens before the tab and page listeners are attached, so those
        // listeners do not run for this first switch.
        tlTitle.setCurrentTab(1, true)
        create_chat_room.let {
            it.setOnClickListener {
                if (messagePop == null) {
                    // If the fragment has no activity, messagePop stays null and the safe calls
                    // below do nothing.
                    messagePop = activity?.let { it1 -> CreatWhichPop(it1) }
                    messagePop?.offsetY = 10
                    messagePop?.background = 0
                    messagePop?.showPopupWindow(create_chat_room)
                } else {
                    messagePop?.showPopupWindow(create_chat_room)
                }
                // The listener is set again on every click, and each option passes roomType "0",
                // "1" or "2" before closing the popup.
                messagePop?.setOnItemClick(object : CreatWhichPop.OnItemClick {
                    override fun oneAll() {
                        startActivity(Intent(activity, CreateChatRoomActivity::class.java).putExtra("roomType", "0"))
                        messagePop?.dismiss()
                    }

                    override fun twoAll() {
                        startActivity(Intent(activity, CreateChatRoomActivity::class.java).putExtra("roomType", "1"))
                        messagePop?.dismiss()
                    }

                    override fun threeAll() {
                        startActivity(Intent(activity, CreateChatRoomActivity::class.java).putExtra("roomType", "2"))
                        messagePop?.dismiss()
                    }
                })
            }
        }
        // Gray is set directly because the listeners that would normally set it are attached only
        // after the switch to tab 1.
        hotFragmentRB.setTextColor(activity?.resources?.getColor(R.color.vt_dymaic_gray)!!)
        tlTitle.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position > 0) {
                    hotFragmentRB.setTextColor(activity?.resources?.getColor(R.color.vt_dymaic_gray)!!)
                    create_chat_room.visibility = View.VISIBLE
                }
                if (position == 0) {
                    hotFragmentRB.setTextColor(activity?.resources?.getColor(R.color.colorAccent)!!)
                    create_chat_room.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        dFragment.setTab(hotFragmentRB)
        // The tag picks the scroll target when the button is pressed on page 0: tag 0 calls
        // srollto(1) and tag 1 calls srollto(0).
        hotFragmentRB.tag = 0
        // For example, from tab 2 a click switches to tab 0 and hides the create button. On tab 0
        // with tag 0 it scrolls and returns early, skipping the hide.
        hotFragmentRB.setOnClickListener {
            if (tlTitle.currentTab > 0) {
                tlTitle.currentTab = 0
            } else {
                if (hotFragmentRB.tag == 0) {
                    dFragment.srollto(1)
                    return@setOnClickListener
                } else if (hotFragmentRB.tag == 1) {
                    dFragment.srollto(0)
                }
            }
            create_chat_room.visibility = View.INVISIBLE
        }
        // Repeats the onTabSelect handling so that swiping the pager updates the colors and button
        // just as tapping a tab does.
        vpView.setOnPageChangeListener(object  : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position > 0) {
                    hotFragmentRB.setTextColor(activity?.resources?.getColor(R.color.vt_dymaic_gray)!!)
                    create_chat_room.visibility = View.VISIBLE
                }
                if (position == 0) {
                    create_chat_room.visibility = View.INVISIBLE
                    hotFragmentRB.setTextColor(activity?.resources?.getColor(R.color.colorAccent)!!)
                }
            }

        })
    }

    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Returns the same stored instance for a position, so the pages are the objects held in
         * the fields above.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_room_and_dynamic2
    }

    override fun onClick(v: View?) {
    }

    override fun showLoading() {
        showFLoading()
    }

    override fun hideLoading() {
        hideFLoading()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }


    companion object {
        fun getInstance(title: String): ChatRoomAndDymicFragment2 {
            val fragment = ChatRoomAndDymicFragment2()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        var current = 0
    }

    // i should be a valid tab index from 0 to 2, and the switch is smooth-scrolled.
    fun showitem(i: Int) {
        tlTitle.setCurrentTab(i, true)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        // A stored tab position is applied once and then cleared
        val pos = SpUtil.get(this!!.activity!!, "CHAT_FRAGMENT_POSITION", "") as String
        // An empty string means no position was stored; a non-numeric value would make toInt throw
        // NumberFormatException.
        if (pos.isNotEmpty()) {
            tlTitle.setCurrentTab(pos.toInt(), true)
            // Clearing the key stops later first-visible calls from applying the same position
            // again.
            SpUtil.put(this!!.activity!!, "CHAT_FRAGMENT_POSITION", "")
        }
    }
}
