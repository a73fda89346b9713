/*
 * Lists the people the signed-in user already has JMessage conversations with, and lets the user
 * greet each of them once. reflesh gathers the userName of every conversation target and sends the
 * list to HomeAnchorPresenter, which answers through setUserMessageStatusData. That callback keeps
 * each row's greeted state, marks rows already greeted according to stored SayHelloEntity records,
 * and pushes dtoList into HaveChatAdapter. initView must run before lazyLoad, because it attaches
 * the presenter and sets myUserBaseBean, which the click and result handlers read with !!.
 */
package com.melrimex.chat.melrimex.ui.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.gened.SayHelloEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.HomeAnchorContract
import com.melrimex.chat.melrimex.mvp.model.bean.Dto
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatus
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean
import com.melrimex.chat.melrimex.mvp.presenter.HomeAnchorPresenter
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.HaveChatAdapter
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.LitePalHelper
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.ResourceUtils

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_have_chat.*

/**
 * 类描述：有聊
 */
class HaveChatFragment : BaseFragment(), HomeAnchorContract.View {

    // Created on first use and attached in initView, so presenter results arrive in the View
    // overrides below.
    private val mPresenter: HomeAnchorPresenter by lazy { HomeAnchorPresenter() }
    // Taken from the hosting BaseActivity in initView; the greeting and result handlers assume it
    // is non-null.
    var myUserBaseBean: UserBaseBean? = null
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity as Context, LinearLayoutManager.VERTICAL, false)
    }
    private var haveChatAdapter: HaveChatAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_have_chat
    }
    // User names sent to the presenter; it is cleared at the start of each reflesh so repeated
    // refreshes do not pile up entries.
    private val uuidList = ArrayList<String>()

    override fun initView() {
        mPresenter.attachView(this)
        myUserBaseBean = (activity as BaseActivity).userBaseBean
        // The spinner moves from offset 50 to 200 and scales in as it appears.
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Pull-to-refresh repeats the same request; the spinner is hidden again in dismissLoading
        // or setUserMessageStatusData.
        rLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reflesh()
            }
        })
        rvList.setLayoutManager(linearLayoutManager)
        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))
    }

    fun reflesh() {
        uuidList.clear()
        conversationList = JMessageClient.getConversationList()
        for (item in JMessageClient.getConversationList()) {
            // Each conversation target is cast to UserInfo, so this expects only conversations
            // with single users.
            uuidList.add((item.targetInfo as UserInfo).userName)
        }
        // The answer arrives later, in setUserMessageStatusData.
        mPresenter.requestUserMessageStatusData(UserMessageStatus(uuidList))
    }

    // Greeting text, read through the Preference delegate under the key accost, with the given
    // default when nothing is stored.
    var accost by Preference("accost", "Hi，你这么有魅力，让我们聊聊吧！")

    override fun lazyLoad() {
        // The adapter starts from the dtoList object that exists now; setUserMessageStatusData
        // later replaces that field, so new rows reach the adapter only through setNewData.
        haveChatAdapter = HaveChatAdapter(R.layout.item_news, dtoList)
        haveChatAdapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            var bundle = Bundle()
            // The tapped position indexes dtoList, which matches the adapter's rows once
            // setNewData has run.
            var dto = dtoList[i]
            bundle.putString("targetUuid", dto.userUuid)
            bundle.putString("nikeName", dto.nickName)
            if (activity != null) {
                BaseFragment.startActivity(activity as Context, bundle, UserDetailActivity::class.java)
            }
        }
        // A stored SayHelloEntity for this user pair with the tag HaveChatFragment means the user
        // was already greeted; the database lookup runs on the io scheduler and returns on the
        // main thread.
        haveChatAdapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            var uuid = myUserBaseBean!!.uuid
            var uuid1 = dtoList[i].userUuid
            LitePalHelper.queryUuidSayHello(SayHelloEntity(uuid, uuid1, "HaveChatFragment")).compose(SchedulerUtil.ioToMain()).subscribe(object : Consumer<Boolean> {
                override fun accept(ifCxists: Boolean) {
                    // Only when no record exists does this branch send accost as a single text
                    // message, mark the row, refresh and save the pair, so the next tap takes the
                    // else branch. An exception while creating or sending shows its message, and
                    // nothing is saved.
                    if (ifCxists == false) {
                        try {
                            var msg = JMessageClient.createSingleTextMessage(dtoList[i].userUuid, "", accost)
                            JMessageClient.sendMessage(msg)
                            showToast(this@HaveChatFragment, "打招呼成功")
                            dtoList[i].isclick = true
                            reflesh()
                            SayHelloEntity(myUserBaseBean!!.uuid, dtoList[i].userUuid, "HaveChatFragment").save()

                        } catch (e: Exception) {
                            showToast(this@HaveChatFragment, e.message.toString())
                        }
                    } else if (ifCxists == true) {
                        // A repeated tap on a user who was already greeted only shows a toast.
                        showToast(activity as BaseActivity, "不要骚扰该用户了")
                    }

                }
            }, object : Consumer<Throwable> {
                // A failed lookup is only shown as a toast, and no message is sent.
                override fun accept(throwable: Throwable?) {
                    showToast(this@HaveChatFragment, throwable?.message.toString())
                }
            })

        }
        haveChatAdapter?.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rvList.setAdapter(haveChatAdapter)
        // The first load starts the request that fills the list.
        reflesh()
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
        // Stops the pull-to-refresh spinner.
        rLayout.isRefreshing = false
    }

    override fun showError(msg: String, errorCode: Int) {

    }

    override fun setLatestUserData(getLatestUserBean: GetLatestUserBean) {
    }

    override fun setNewUserData(getLatestUserBean: GetLatestUserBean) {
    }

    override fun setWhoShowMe(getLatestUserBean: com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2) {
    }

    override fun onClick(v: View?) {
    }

    private var conversationList: List<Conversation>? = null
    var dtoList: ArrayList<Dto> = ArrayList<Dto>()
    // Example: the screen shows [A(isclick true), B] and the response is [A, C]. The loop copies
    // true onto the new A and removes the old A, which leaves [B] behind. dtoList then becomes
    // [A(true), C].
    override fun setUserMessageStatusData(userMessageStatusBean: UserMessageStatusBean) {
        rLayout.isRefreshing = false
        var dtor = userMessageStatusBean.dtoList
        for (i in 0..dtor.size - 1) {
            // Carry over the greeted state of entries already shown and drop them from the old list
            val iterator = dtoList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.userUuid == dtor[i].userUuid) {
                    dtor[i].isclick = item.isclick
                    iterator.remove()
                }
            }
        }
        // The cast expects the bean's list to be an ArrayList; from here on, click positions refer
        // to this response.
        dtoList = dtor as ArrayList<Dto>

        // Both branches run the same query and update. In this branch, haveChatAdapter?.setNewData
        // takes effect only if the adapter exists by the time the result arrives.
        if (haveChatAdapter == null) {

            LitePalHelper.queryUuidSayHelloByFragement(SayHelloEntity(myUserBaseBean!!.uuid, "", "HaveChatFragment")).compose(SchedulerUtil.ioToMain()).subscribe(object : Consumer<List<SayHelloEntity>> {
                override fun accept(sayHelloEntity: List<SayHelloEntity>) {
                    // Each greeting this user made from this fragment marks only the first row
                    // with a matching uuid, because the break stops the search there.
                    for (item in sayHelloEntity) {
                        for (i in 0..dtoList.size - 1) {
                            if (item.targetUuid == dtoList[i].userUuid) {
                                dtoList[i].isclick = true
                                break
                            }
                        }
                    }
                    // setNewData swaps the adapter's list for dtoList and redraws it, so greeted
                    // rows show their state.
                    haveChatAdapter?.setNewData(dtoList)
                }

            })
        } else {
            // The same marking as above, applied to the existing adapter.
            LitePalHelper.queryUuidSayHelloByFragement(SayHelloEntity(myUserBaseBean!!.uuid, "", "HaveChatFragment")).compose(SchedulerUtil.ioToMain()).subscribe(object : Consumer<List<SayHelloEntity>> {
                override fun accept(sayHelloEntity: List<SayHelloEntity>) {
                    for (item in sayHelloEntity) {
                        for (i in 0..dtoList.size - 1) {
                            if (item.targetUuid == dtoList[i].userUuid) {
                                dtoList[i].isclick = true
                                break
                            }
                        }
                    }
                    haveChatAdapter?.setNewData(dtoList)
                }

            })
        }
    }

    override fun setRichManData(getRichManBean: GetRichManBean) {
    }
}
