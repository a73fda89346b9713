/*
 * Hosts a tab page that shows a chat-room list and, for users whose type is "0", a second page
 * built from DFragment. initView builds the fragment list from the user's type, and lazyLoad then
 * binds it to the ViewPager through MyAdapter and links the tab bar to it, so initView must run
 * first. A floating create button opens CreateWhichActivity and is hidden whenever the second page
 * is showing.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentChatRoomAndDynamicBinding
import com.melrimex.chat.melrimex.dvl.DFragment
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import kotlinx.android.synthetic.main.fragment_chat_room_and_dynamic.*

class ChatRoomAndDymicFragment : BaseFragment<SimplePresenter, FragmentChatRoomAndDynamicBinding>(), SimpleContract.View {
    override fun createPresenter() = SimplePresenter(this)

    // Always created, but only shown as a page when the user's type is "0".
    private lateinit var dFragment:DFragment
    private lateinit var chatRoomFragment:ChatRoomFragment

    // Order sets the tab indices: index 0 is the chat room and index 1, when present, is the
    // DFragment page.
    private lateinit var fragments: ArrayList<Fragment>

    companion object {
        var current:Int = 0
        // The title is not stored; the fragment gets an empty argument Bundle.
        fun getInstance(title: String): ChatRoomAndDymicFragment {
            val discountFragment = ChatRoomAndDymicFragment()
            val bundle = Bundle()
            discountFragment.arguments = bundle
            return discountFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_room_and_dynamic

    override fun onClick(view: View?) {
    }
    override fun initView(savedInstanceState: Bundle?) {
        chatRoomFragment= ChatRoomFragment()
        dFragment = DFragment()
        // Type "0" gets both pages; any other type gets only the chat-room page.
        if(getUserBaseBean().type== "0") {
            fragments = arrayListOf(chatRoomFragment,dFragment)
        }else{
            fragments = arrayListOf(chatRoomFragment)
        }
    }
    inner class MyAdapter(fm: android.support.v4.app.FragmentManager):
            FragmentPagerAdapter(fm){
        /**
         * Returns the same instance each time, so each page keeps one fragment object.
         */
        override fun getItem(p0: Int):android.support.v4.app.Fragment{
            return fragments[p0]
        }
        override fun getCount(): Int {
            return fragments.size
        }
    }
    override fun lazyLoad() {
        //设置（该ViewPager左右两边要保留的页面的）数量，以便ViewPager进行缓存
        //所谓缓存，就是ViewPager会把PagerAdapter实例化的多个View存放到缓存列表里面
        vpView.adapter = childFragmentManager?.let { MyAdapter(it) }
        // With at most two pages, a limit of 6 keeps every page alive.
        vpView.offscreenPageLimit = 6
        // 注意：这里一定要设置setViewPage !!!!!
        if(getUserBaseBean().type== "0") {
            // The number of titles must match the number of fragments, or the tabs and pages fall
            // out of step.
            tlTitle.setViewPager(vpView, arrayOf("\u804a\u5929\u5ba4", "\u52a8\u6001"))
            // Jumps straight to page 1 and hides the button here as well, not only in
            // onPageSelected.
            tlTitleDy.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    tlTitle.setCurrentTab(1, true)
                    create_chat_room.visibility = View.INVISIBLE
                }
            })
        }else{
            tlTitle.setViewPager(vpView, arrayOf("\u804a\u5929\u5ba4"))
        }
        create_chat_room.setOnClickListener {
            // A type "0" user below level 30 sees a toast and nothing opens; users of other types
            // skip the level check.
            if(getUserBaseBean().type== "0"){
                if (getUserBaseBean().level < 30){
                    showToast("\u53ea\u670930\u7ea7\u4ee5\u4e0a\u7684\u7528\u6237\u624d\u80fd\u521b\u5efa\u623f\u95f4")
                    return@setOnClickListener
                }
            }
            val intent = Intent(activity, CreateWhichActivity::class.java)
            activity?.startActivity(intent)

        }
        vpView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Position 1 only exists for type "0", so for everyone else the button stays
                // visible.
                if(position ==1){
                    create_chat_room.visibility = View.INVISIBLE
                }else{
                    create_chat_room.visibility = View.VISIBLE
                }
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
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

    // i must be 0, or 1 when there are two pages, and lazyLoad must already have linked tlTitle to
    // the pager.
    fun showitem(i :Int){
        tlTitle.setCurrentTab(i, true)
    }
}
