/*
 * Lets the user edit a greeting text and save it through GlobalPresenter. The field starts with
 * the stored "accost" value, and the submit button sends the text to the presenter. The success
 * callbacks save the returned accost and reply to SpUtil and close the screen, while errors only
 * show a toast. The presenter is attached in initView and detached in onDestroy, so any request
 * and its callbacks happen between those two points.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.GlobalContract
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.mvp.presenter.GlobalPresenter
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.activity_commonly_used.*

class CommonlyUsedActivity : BaseActivity(), GlobalContract.View {
   

    override fun dismissLoading() {

    }

    override fun doRequest() {

    }

    override fun setAnswerCallData(status: String, answerCallBean: AnswerCallBean) {

    }

    override fun setGetOftenWordData(oftenWordBean: OftenWordBean) {
      
    }

    // Saves both returned fields under the same keys that prefill this screen, so reopening it
    // shows the new text.
    override fun setOftenWordData(setOftenWordBean: SetOftenWordBean) {
        showToast(this,"设置成功")
        SpUtil.put(this,"accost",setOftenWordBean.accost)
        SpUtil.put(this,"reply",setOftenWordBean.reply)
        finish()
    }
   // The submit path calls sgetOftenWord, which leads to this callback; it saves the same two keys
   // and closes the screen.
   override fun sgetOftenWordSuccess(setOftenWordBean: SetOftenWordBeanX) {
        showToast(this,"设置成功")
        SpUtil.put(this,"accost",setOftenWordBean.accost)
        SpUtil.put(this,"reply",setOftenWordBean.reply)
        finish()
    }
    // Only shows the message; the screen stays open, so the user can edit the text and submit
    // again.
    override fun showError(msg: String, errorCode: Int) {
        showToast(this,msg)
    }

    override fun showLoading() {

    }
    // Created lazily on first use, which is the attachView call in initView.
    private val mPresenter: GlobalPresenter by lazy { GlobalPresenter() }
    // Read through the Preference delegate; it falls back to "" when nothing is stored yet.
    private val accost : String by Preference("accost","")
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
 override fun onClick(v: View?) {
        when(v){
            btSubmit->{
                // This local string shadows the view of the same name inside this branch.
                val etFeedBack = etFeedBack.text.toString()
                // Only a zero-length text is rejected; text made only of spaces still passes and
                // is sent.
                if (etFeedBack.isEmpty()){
                    showToast(this,"请填写打招呼文字")
                    return
                }
                // Only the first argument comes from the user; the other three are fixed values.
                mPresenter.sgetOftenWord(SetOftenWordBeanX(etFeedBack, "0", "", "0"))
            }
        }
 }

    override fun layoutId(): Int {
        return R.layout.activity_commonly_used
    }

    override fun initData() {

    }

    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "常用语设置"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)//默认不显示
        supportActionBar?.setHomeButtonEnabled(true)//左上角默认的图标设置为可用
        toolbar.setNavigationOnClickListener {
            onBackPressed()//Toolbar图标点击返回上一个activity
        }
        setOnClickListener(this, btSubmit)
        // Prefills the field with the saved greeting, or leaves it blank when none is stored.
        etFeedBack.setText(accost)
    }

}
