/*
 * A centered dialog that lists recommended users in a vertical RecyclerView backed by
 * FirstRecommendAdapter, which is fed the nested list and the context. Both the close icon and the
 * send button pass their View to the RecommendDialogListener. The dialog never dismisses itself
 * here, so the listener has to tell the two apart by view id and close the dialog if needed.
 */
package com.melrimex.chat.melrimex.dialog

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.ui.adapter.FirstRecommendAdapter

import java.util.ArrayList

import android.app.Dialog

class RecommendDialog(context: Context, listData: ArrayList<ArrayList<UserBaseBean>>) : Dialog(context, R.style.DialogStyle), View.OnClickListener {

    /**
     * initView, called from init, assigns this, so it is ready once construction finishes.
     */
    private lateinit var firstRecommendAdapter: FirstRecommendAdapter
    private var listener: RecommendDialogListener? = null

    private val mContext = context

    private var mListData = listData

    init {
        setContentView(R.layout.dialog_recommend)

        val window = window
        val layoutLp = window.attributes
        layoutLp.width = ViewGroup.LayoutParams.WRAP_CONTENT

        // This sets the height on the same attributes object whose width was set just above.
        getWindow().attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().setGravity(Gravity.CENTER)
        initData()
        initView()
    }


    private fun initData() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btSend).setOnClickListener(this)
    }

    private fun initView() {
        firstRecommendAdapter = FirstRecommendAdapter(mListData, mContext)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.rvRecommend).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvRecommend).adapter = firstRecommendAdapter
    }

    fun setListenter(listener: RecommendDialogListener) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        // With no listener set, every click is ignored, the close icon included, so the dialog
        // then stays open.
        listener?.onClick(v)
    }

    interface RecommendDialogListener {
        fun onClick(view: View)
    }
}
