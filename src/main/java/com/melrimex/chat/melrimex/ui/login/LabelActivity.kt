/*
 * Lets the user pick labels from a three-column grid and save them before moving on to
 * MainActivity. initView attaches the presenter and builds the grid. doRequest asks for the labels
 * of the gender stored in labelList, and the presenter hands the result back through setLabelList.
 * The selection is a list of label uuids in labelSel, shared by item taps, the gender switch and
 * the save button. A successful save arrives in setSaveLabel, which opens MainActivity and
 * finishes this screen.
 */
package com.melrimex.chat.melrimex.ui.login

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.LabelContract
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.Label
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.LabelListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.mvp.presenter.LabelPresenter
import com.melrimex.chat.melrimex.ui.adapter.TableAdapter
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.activity_label.*

class LabelActivity : BaseActivity(), LabelContract.View {

    // Holds the gender sent with every label request; it starts at "0", so tapping clLeft does
    // nothing until clRight has been chosen.
    private val labelList by lazy { LabelList("0") }
    private lateinit var tableAdapter: TableAdapter
    private lateinit var labelArr: ArrayList<Label>
    // Selected label uuids, passed to the adapter through setList so it can mark the chosen cells.
    private lateinit var labelSel: ArrayList<String>

    private val mPresenter by lazy { LabelPresenter() }

    // Must run before initView, because the adapter is built from labelArr.
    override fun initData() {
        labelArr = arrayListOf()
        labelSel = arrayListOf()
    }

    override fun initView() {

        mPresenter.attachView(this)

        rvLabelList.layoutManager = GridLayoutManager(this, 3)
        rvLabelList.addItemDecoration(GridSpacingItemDecoration(3, 30, true))

        tableAdapter = TableAdapter(R.layout.item_label, labelArr)
        // The listener reads labelArr when the tap happens, so index i points into the latest list
        // set by setLabelList. A label with a null uuid can never be selected.
        tableAdapter.setOnItemClickListener { _, _, i ->
            if (labelSel.contains(labelArr[i].uuid)) {
                labelSel.remove(labelArr[i].uuid)
            } else {
                labelArr[i].uuid?.let { labelSel.add(it) }
            }
            tableAdapter.setList(labelSel)
            tableAdapter.notifyDataSetChanged()
        }

        rvLabelList.adapter = tableAdapter
        setOnClickListener(this, clLeft, clRight, btNext)
    }

    override fun doRequest() {
        mPresenter.requestLabelList(labelList)
    }

    override fun setLabelList(labelListBean: LabelListBean) {
        // The field is replaced, not filled, so the click listener and the adapter both see the
        // new list.
        labelArr = labelListBean.labelList
        tableAdapter.setNewData(labelArr)

        // Toggle the selection of the first label
        if (labelSel.size > 0 && labelSel.contains(labelArr.firstOrNull()?.uuid)) {
            labelSel.remove(labelArr[0].uuid)
        } else {
            labelArr.firstOrNull()?.uuid?.let { labelSel.add(it) }
        }
        tableAdapter.setList(labelSel)
        tableAdapter.notifyDataSetChanged()
    }

    // Called after a successful save.
    override fun setSaveLabel(flagBean: FlagBean) {
        showToast(this@LabelActivity, "保存成功")

        val intent = Intent(this@LabelActivity, MainActivity::class.java)
        intent.putExtra("new_user", "001")
        startActivity(intent)
        finish()
    }

    override fun layoutId(): Int = R.layout.activity_label

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this@LabelActivity, msg)
    }

    override fun onClick(v: View?) {
        if (v == clLeft) {
            switchGender("0")
        } else if (v == clRight) {
            switchGender("1")
        } else if (v == btNext) {
            // Sends the current uuid selection as it stands, which may be empty.
            mPresenter.requestSaveLabel(SaveLabel(labelSel))
        }
    }

    // Does nothing if the tapped side is already the active gender. Otherwise it restyles both
    // halves, clears the selection and reloads the labels for the new gender.
    private fun switchGender(gender: String) {
        if (labelList.gender != gender) {
            clLeft.setBackgroundResource(if (gender == "0") R.drawable.border_full_gradient_left_select else R.drawable.border_full_left_unselect)
            ivManIcon.setBackgroundResource(if (gender == "0") R.drawable.female_select else R.drawable.female_unselect)
            tvManText.setTextColor(if (gender == "0") resources.getColor(R.color.colorWhite) else resources.getColor(R.color.colorA3))

            clRight.setBackgroundResource(if (gender == "1") R.drawable.border_full_gradient_right_select else R.drawable.border_full_right_unselect)
            ivFemale.setBackgroundResource(if (gender == "1") R.drawable.man_select else R.drawable.man_unselect)
            tvFemaleText.setTextColor(if (gender == "1") resources.getColor(R.color.colorWhite) else resources.getColor(R.color.colorA3))

            labelList.gender = gender
            // Old uuids belong to the other gender's labels, so they are dropped before the
            // reload.
            labelSel.clear()
            mPresenter.requestLabelList(labelList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaching releases the presenter's reference to this destroyed activity.
        mPresenter.detachView()
    }
}
