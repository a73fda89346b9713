/*
 * Shows a six-tab pager of live-show lists, with a header icon that creates a show room and a
 * search entry. initView builds the child fragment list, and lazyLoad then wires it to the pager
 * through MyAdapter and binds the tab strip, so initView must have run before lazyLoad reads
 * fragments. The create-room request is held in a field so onDestroyView can dispose of it.
 */
package com.melrimex.chat.melrimex.ui.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentLiveBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.CreateShowRoomBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.ui.mine.AddPersonalAnchorActivity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_live.*

class LiveFragement : BaseFragment<SimplePresenter, FragmentLiveBinding>(), SimpleContract.View {
    companion object {
        /**
         * The bundle stays empty; title and area are assigned straight to the private fields of
         * the new instance.
         */
        fun getInstance(title: String, area: String): LiveFragement {
            var fragement =
                LiveFragement()
            var bundle = Bundle().apply {

            }
            fragement.arguments = bundle
            fragement.mTitle = title
            fragement.area = area
            fragement.arguments = bundle
            return fragement
        }
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }
    
    private var mTitle: String = ""
    private lateinit var fragments: ArrayList<BaseFragment<*, *>>

    private var area: String = ""
    // Set only by the create-room click, so a result arriving after the view is gone can be
    // dropped by dispose().
    private var createRoomDisposable: Disposable? = null

    override fun onDestroyView() {
        createRoomDisposable?.dispose()
        super.onDestroyView()
    }

    // Serves the fragments list by position, so its page count follows the list size, six here.
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(
            this, rightIcon, mySeacherLayout
        )
        try {

            // Order must line up with the six titles bound in lazyLoad, where index 1 is the one
            // fragment built by a different class.
            fragments = arrayListOf(
                LiveShowFragemnt.getInstance("-1"),
                LiveShowRecommandFragemnt.getInstance("G"),
                LiveShowFragemnt.getInstance("-2"),
                LiveShowFragemnt.getInstance("H"),
                LiveShowFragemnt.getInstance("I"),
                LiveShowFragemnt.getInstance("J")
            )

        } catch (e: Exception) {
        }
    }

    override fun lazyLoad() {
        vpView.adapter = childFragmentManager?.let { MyAdapter(it) }
        // With six pages and a limit of six, every page stays alive once created instead of being
        // rebuilt on swipe.
        vpView.offscreenPageLimit = 6
        tlTitle.setViewPager(
            vpView,
            arrayOf("关注", "推荐", "附近", "颜值", "才艺", "新人")
        )
        // Starts on index 1, the "推荐" tab, rather than the first tab.
        tlTitle.setCurrentTab(1, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live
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

    override fun onClick(p0: View?) {
        when (p0) {
            rightIcon -> {
                // A type of "0" opens the anchor form with anchorType "2", and any other type goes
                // straight to room creation.
                if (userBaseBean.type == "0") {
                    val intent = Intent(activity, AddPersonalAnchorActivity::class.java)
                    intent.putExtra(
                        "anchorType",
                        "2"
                    )
                    activity?.startActivity(intent)
                } else {
                    createRoomDisposable = RetrofitManager.getService().createShowRoom(Any())
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe(Consumer<BaseResponse<CreateShowRoomBean>> {
                            // A status of "0" counts as success and opens the room with the
                            // returned result; any other status shows the server message.
                            if (it.status == "0") {
                                ShowRoomActivity.startCreateRoomShowActivity(
                                    activity!!, it.result, ""
                                )
                            } else {
                                showFailMessge(it.message)
                            }
                        }, Consumer<Throwable> {
                            // A failed request shows the throwable's message, and a null message
                            // is shown as the text "null".
                            showFailMessge(it.message.toString())
                        })
                }
            }
            mySeacherLayout -> {
                startActivity(Intent(activity, SearchActivity::class.java))

            }
        }
    }
}
