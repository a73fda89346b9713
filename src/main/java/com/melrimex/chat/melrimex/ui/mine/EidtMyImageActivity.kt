/*
 * Lets the user pick at most two labels from a server-provided list and sends the chosen ones back
 * to the calling screen. doRequest asks the presenter for labels by gender; getLableSuccess fills
 * a three-column grid, and taps toggle label uuids in labelSel, which is pushed to the adapter to
 * mark selections. The next button asks the presenter to save labelSel, and
 * requestSaveLableSuccess then returns the chosen names and uuids through the activity result
 * before finishing.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityEidtMyImageBinding
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.Label
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.ui.adapter.Table2Adapter
import com.melrimex.chat.melrimex.ui.anchor.mvp.EditMyImageContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.EditMyImagePresenter
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration

import kotlinx.android.synthetic.main.activity_eidt_my_image.*

/**
 * 选择标签（最多两个）并将结果返回上一页
 */
class EidtMyImageActivity : BaseActivity<EditMyImagePresenter, ActivityEidtMyImageBinding>(), EditMyImageContract.View {

    private lateinit var labelArr: ArrayList<Label>//从服务端获取的标签

    // Uuids of the chosen labels, kept at two or fewer by the click handler, in the order they
    // were tapped.
    private lateinit var labelSel: ArrayList<String>

    private lateinit var tableAdapter: Table2Adapter

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_eidt_my_image
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        setOnClickListener(this, btNext)
        // The span count of 3 here matches the first argument of the spacing decoration.
        rvLabelList.layoutManager = GridLayoutManager(this, 3)
        rvLabelList.addItemDecoration(GridSpacingItemDecoration(3, 30, true))
        labelArr = ArrayList()
        labelSel = ArrayList()
        tableAdapter = Table2Adapter(R.layout.item_label, labelArr)
        tableAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>?, view: View?, position: Int) {
                // The hint color comes from the count before this tap is applied: gray when two
                // were already chosen.
                if (labelSel.size == 2) {
                    onlyTwo.setTextColor(resources.getColor(R.color.lable_gray))
                } else {
                    onlyTwo.setTextColor(resources.getColor(R.color.colorFF))
                }

                // A chosen label is deselected; an unchosen one is added only while fewer than two
                // are chosen, and a label with a null uuid is never added.
                if (labelSel.contains(labelArr[position].uuid)) {
                    labelSel.remove(labelArr[position].uuid)
                } else {
                    if (labelSel.size == 2) {
                        // The early return skips the adapter refresh, so a third pick leaves the
                        // grid unchanged.
                        return
                    }
                    labelArr[position].uuid?.let { labelSel.add(it) }
                }
                tableAdapter.setList(labelSel)
                tableAdapter.notifyDataSetChanged()
            }
        }
        rvLabelList.adapter = tableAdapter
    }

    override fun doRequest() {
        // Gender falls back to "0" when there is no user data or no gender.
        presenter?.getLable(LabelList((userBaseBean?.gender ?: "0").toString()))
    }

    override fun createPresenter(): EditMyImagePresenter = EditMyImagePresenter(this)

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(v: View?) {
        when (v) {
            btNext -> {
                // Only the uuid list is sent; the screen closes in requestSaveLableSuccess once
                // the save succeeds.
                presenter?.requestSaveLable(SaveLabel(labelSel))
            }
        }
    }

    override fun getLableSuccess(empty: LabelListBean) {
        // Replacing labelArr keeps the click handler's position lookups aligned with the adapter's
        // new data.
        labelArr = empty.labelList
        tableAdapter.setNewData(labelArr)
        // The current selection is reapplied so chosen labels stay marked after a reload.
        tableAdapter.setList(labelSel)
    }

    override fun requestSaveLableSuccess(empty: FlagBean) {
        var str = ""

        val intArr:ArrayList<String> = arrayListOf()
        // With nothing chosen, both extras carry empty values.
        if (!labelSel.isEmpty()) {
            val arr:ArrayList<Label> = arrayListOf()

            // Output follows server order, not tap order: with labels A, B, C and taps on C then
            // A, str becomes " A C" and the uuid list is [A, C].
            IntRange(0, labelArr.size - 1).forEach {
                if (labelSel.contains(labelArr[it].uuid)) {
                    intArr.add(labelArr[it].uuid.toString())
                    arr.add(labelArr[it])
                    str += " " + labelArr[it].labelName
                }
            }
        }

        val intent = Intent()
        intent.putExtra("text", str)
        intent.putStringArrayListExtra("labelArr", intArr)
        // Result code 1000 with the extras "text" and "labelArr" carries the selection back to the
        // caller.
        setResult(1000, intent)
        finish()
    }

}
