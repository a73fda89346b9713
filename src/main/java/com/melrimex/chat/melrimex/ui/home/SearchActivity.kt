/*
 * Searches users by nickname or ID and keeps a short history of past queries. A search can start
 * from the commit button, the keyboard search action, a history tag tap or pull-to-refresh. Each
 * one sends the same fixed SearchPage arguments to SearchPresenter, which answers through the
 * SearchContract.View callbacks. getSearchDataSuccess refills mTotalList and swaps the history
 * panel (search_toplin) for the result list (rLayout). History lives in historyDatas, is shown by
 * EvaluateAdapter in a FlowTagView, and is saved in SharedPreferences as one "&"-joined string;
 * the handlers that touch it rely on the adapter created in initData.
 */
package com.melrimex.chat.melrimex.ui.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.SearchContract
import com.melrimex.chat.melrimex.mvp.model.bean.SearchListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SearchPage
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.SearchPresenter
import com.melrimex.chat.melrimex.ui.adapter.AttentionAdapter
import com.melrimex.chat.melrimex.ui.adapter.EvaluateAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.view.FlowTagView
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), SearchContract.View {

    // Searches start only from user actions, so nothing is requested when the screen opens.
    override fun doRequest() {}

    override fun showLoading() {
        rLayout.isRefreshing = true
    }

    override fun dismissLoading() {
        rLayout.isRefreshing = false
    }

    // Only stops the refresh spinner; the message and code are not shown to the user.
    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
    }

    // Replaces the whole result list rather than appending to it. On an empty result only a toast
    // appears and the panels are not switched, so a hidden result list stays hidden.
    override fun getSearchDataSuccess(attentionListBean: SearchListBean) {
        totalPage = attentionListBean.total
        mTotalList.clear()
        mTotalList.addAll(attentionListBean.searchData)

        if (attentionListBean.searchData.isEmpty()) {
            showToast(this,"搜索结果为空")
        } else {
            mLayoutStatusView?.showContent()
            rLayout.visibility = View.VISIBLE
            search_toplin.visibility = View.GONE
        }


        rLayout.isRefreshing = false
        rvList.adapter?.notifyDataSetChanged()
    }

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    private val mPresenter by lazy { SearchPresenter() }

    // The same instance is handed to AttentionAdapter, so results are updated with clear/addAll
    // plus notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
    // one.
    private var mTotalList: ArrayList<UserBaseBean> = ArrayList()

    private lateinit var mAttentionAdapter: AttentionAdapter

    private var totalPage: Int = 0
    lateinit var historyEvaluateAdapter: EvaluateAdapter


    // initData replaces this with the stored list and passes that instance to the history adapter,
    // so later edits change it in place rather than reassigning it.
    private var historyDatas: ArrayList<String> = ArrayList()


    // Built on the first delete request that finds history, then reused by later requests.
    var materialDialog: MaterialDialog? = null

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            this@SearchActivity,
            RecyclerView.VERTICAL, false
        )
    }

    override fun initView() {
        setOnClickListener(
            this,
            backs,
            cat_search_et,
            search_commit,
            seach_delet
        )


        // Any text change hides the results, including setText calls made by code. For a history
        // tap the results are hidden first and shown again by getSearchDataSuccess when data
        // arrives.
        cat_search_et.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                onSearchViewClean()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }


    override fun onClick(v: View?) {
        when (v) {

            backs -> onBackPressed()
            search_commit -> {


                // Blank input is rejected, but whitespace-only text passes this check because it
                // is not trimmed here.
                if (cat_search_et.text?.toString().isNullOrEmpty()) {
                    showToast(this, "请输入昵称或ID")
                    return
                }

                // Entries are compared and stored trimmed, so "abc " and "abc" count as one entry.
                // If an eleventh entry is added, takeLast(10) keeps the newest ten and drops the
                // oldest first entry.
                if (!historyDatas.contains(cat_search_et.text?.toString()?.trim())) {
                    historyDatas.add(cat_search_et.text.toString().trim())
                    if (historyDatas.size > 10) {
                        val newLoadedItems = ArrayList<String>()
                        newLoadedItems.addAll(historyDatas.takeLast(10))
                        historyDatas.clear()
                        historyDatas.addAll(newLoadedItems)
                    }
                    historyEvaluateAdapter.notifyDataSetChanged()
                    // Saved only when a new entry was added, so a repeated query leaves the stored
                    // history as it is.
                    setSharedPreference(this, "seachHistory", historyDatas)
                }



                closeKeyBord(cat_search_et, this)
                // Sends the untrimmed text with fixed paging arguments, so every search reloads
                // the list from its start.
                mPresenter.getSearchData(SearchPage("1", "20", cat_search_et.text?.toString()))


            }

            seach_delet -> {
                if (historyDatas.isNotEmpty()) {
                    if (materialDialog != null) {
                        materialDialog?.show()
                    } else {
                        materialDialog =
                            MaterialDialog.Builder(this)
                                .content("确认删除全部历史记录?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(object : MaterialDialog.SingleButtonCallback {
                                    override fun onClick(
                                        dialog: MaterialDialog,
                                        which: DialogAction
                                    ) {
                                        // Clears the in-memory list, the tag views and the stored
                                        // preferences together, so the history stays empty after a
                                        // restart.
                                        historyDatas.clear()
                                        container_history.removeAllViews()
                                        historyEvaluateAdapter.notifyDataSetChanged()
                                        removeSheach(this@SearchActivity, "seachHistory")
                                    }
                                })
                                .build()
                        materialDialog?.show()
                    }
                } else {
                    showToast(this, "您还没有搜索历史")
                }

            }

        }

    }

    // Shows the history panel and hides the results.
    fun onSearchViewClean() {
        rLayout.visibility = View.GONE
        search_toplin.visibility = View.VISIBLE
    }


    override fun initData() {
        mPresenter.attachView(this)
        historyEvaluateAdapter = EvaluateAdapter(this)
        container_history.setAdapter(historyEvaluateAdapter)

        // position indexes historyDatas, which is the list the tag adapter was given in setItems.
        container_history.setItemClickListener(object :FlowTagView.TagItemClickListener{
            override fun itemClick(position: Int) {

                closeKeyBord(cat_search_et, this@SearchActivity)
                cat_search_et.setText(historyDatas[position])
                mPresenter.getSearchData(SearchPage("1", "20", historyDatas[position]))

            }

        })




        // Returns an empty list when nothing is stored, so the history panel starts empty.
        historyDatas = getSharedPreference(this, "seachHistory")
        historyEvaluateAdapter.setItems(historyDatas)
        rvList.layoutManager = linearLayoutManager

        rvList.addItemDecoration(GridSpacingItemDecoration(10, 10, true))

        //列表添加适配器
        mAttentionAdapter = AttentionAdapter(R.layout.item_attention2, mTotalList)


        //Item点击事件
        mAttentionAdapter.setOnItemClickListener { adapter, view, position ->
            if (mTotalList[position].type == "1") {
                // Entries whose type is "1" open AnchorDetailActivity. Every other type opens
                // UserDetailActivity with the same two extras.
                val mAnchorDetailList: Bundle = Bundle()
                mAnchorDetailList.putString("targetUuid", mTotalList[position].uuid)
                mAnchorDetailList.putString("nikeName", mTotalList[position].nickName)

                startActivity(
                    this,
                    mAnchorDetailList,
                    AnchorDetailActivity::class.java
                )
            } else {
                val mParamsMap: Bundle = Bundle()
                mParamsMap.putString("targetUuid", mTotalList[position].uuid)
                mParamsMap.putString("nikeName", mTotalList[position].nickName)
                startActivity(
                    this,
                    mParamsMap,
                    UserDetailActivity::class.java
                )
            }

        }

        //加载动画
        mAttentionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

        rvList.adapter = mAttentionAdapter

        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)

        //刷新时调用
        rLayout.setOnRefreshListener {

            // The gesture's own spinner is stopped at once, even when the input is blank and no
            // request is sent.
            rLayout.isRefreshing = false
            if (cat_search_et.text?.toString().isNullOrEmpty()) {
                showToast(this, "请输入昵称或ID")
                return@setOnRefreshListener
            }
            mPresenter.getSearchData(SearchPage("1", "20", cat_search_et.text?.toString()))

        }

        // Returning false, even after a search, lets the system carry out its default handling of
        // the action as well.
        cat_search_et.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (cat_search_et.text?.toString().isNullOrEmpty()) {
                    showToast(this, "请输入昵称或ID")
                    return@setOnEditorActionListener false
                }

                if (!historyDatas.contains(cat_search_et.text?.toString()?.trim())) {
                    historyDatas.add(cat_search_et.text.toString().trim())
                    if (historyDatas.size > 10) {
                        val newLoadedItems = ArrayList<String>()
                        newLoadedItems.addAll(historyDatas.takeLast(10))
                        historyDatas.clear()
                        historyDatas.addAll(newLoadedItems)
                    }
                    historyEvaluateAdapter.notifyDataSetChanged()
                    setSharedPreference(this, "seachHistory", historyDatas)
                }
                closeKeyBord(cat_search_et, this)
                mPresenter.getSearchData(SearchPage("1", "20", cat_search_et.text?.toString()))

            }
            false
        }

    }


    // Detaches the view so the presenter no longer holds this activity after destroy.
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    // Joins the entries with a trailing separator: ["a","b"] is stored as "a&b&". A null or empty
    // list writes nothing, so clearing the history relies on removeSheach. commit writes to
    // storage before it returns.
    fun setSharedPreference(context: Context, key: String, history: ArrayList<String>?) {
        val mSharedPreferences = context.getSharedPreferences("searchHistoy", Context.MODE_PRIVATE)
        if (history != null && history.size > 0) {

            var strings = ""
            for (mStrings: String in history) {
                strings += mStrings
                strings += "&"
            }
            val editor = mSharedPreferences.edit()
            editor.putString(key, strings)
            editor.commit()
        }
    }

    // When results are showing, back clears the query and returns to the history panel; only a
    // second back press closes the screen.
    override fun onBackPressed() {
        if(rLayout.visibility == View.VISIBLE){

            cat_search_et.setText("")
            rLayout.visibility = View.GONE
            search_toplin.visibility = View.VISIBLE
            closeKeyBord(cat_search_et, this)

        }else{
            finish()
        }
    }


    // editor.clear() removes every key in the "searchHistoy" file, not just the given key.
    fun removeSheach(context: Context, key: String) {
        val sp = context.getSharedPreferences("searchHistoy", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        editor.commit()
    }


    // Reverses setSharedPreference: "a&b&" splits to ["a","b",""], and dropLastWhile removes the
    // trailing empty entry. A missing key reads as "", which splits to [""] and ends up as an
    // empty list.
    fun getSharedPreference(context: Context, key: String): ArrayList<String> {
        val stringList =ArrayList<String>()
        val mSharedPreferences = context.getSharedPreferences("searchHistoy", Context.MODE_PRIVATE)
        val string = mSharedPreferences.getString(key, "")
            stringList.addAll(string!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        return stringList
    }





    fun showEmpty() {

    }

}
