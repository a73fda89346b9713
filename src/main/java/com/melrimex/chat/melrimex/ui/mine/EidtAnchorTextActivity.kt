/*
 * Provides a one-field text editor whose title, hint and starting text come from Intent extras.
 * initView reads the extras "type", "hinttxt", "titile" and "content". Because of the !! and the
 * casts, a missing extra or one of the wrong type throws. The back button, the commit button and
 * system back all end in onBackPressed, which returns the trimmed text with code 1000, so
 * cancelling also returns what was typed.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityEidtAnchorTextBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import kotlinx.android.synthetic.main.activity_eidt_anchor_text.*

class EidtAnchorTextActivity:BaseActivity<SimplePresenter, ActivityEidtAnchorTextBinding>(),SimpleContract.View {
    override fun showFailMessge(msg: String) {
    }

    override fun doRequest() {
    }

    override fun onClick(v: View?) {
        // Both buttons do the same thing, so there is no separate cancel path.
        if (v==back){
            onBackPressed()
        }else if (v==commit){
            onBackPressed()


        }
    }

    override fun onBackPressed() {
        var intent = Intent()
        var result = textContent.text.toString()
        intent.putExtra("text",result.trim())
        setResult(1000,intent)
        finish()
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_eidt_anchor_text
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(this,back,commit)
        type = this.intent.extras!!.get("type") as Int
        val hinttxt = this.intent.extras!!.get("hinttxt") as String

        textContent.hint=hinttxt
        // Only the ADD_TELPHONE type switches the field to a numeric keyboard, and every other
        // type keeps the default input.
        if (type==AddPersonalAnchorActivity.ADD_TELPHONE){
            textContent.inputType= InputType.TYPE_CLASS_NUMBER
        }

        titile.text = this.intent.extras!!.get("titile") as String
        val result = this.intent.extras!!.get("content") as String
        // When the content is empty the field is left blank, so the hint passed in stays visible.
        if (!result.isEmpty())
        textContent.setText(result)

    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    // This is 0 until initView sets it from the "type" extra.
    var type:Int = 0


}
