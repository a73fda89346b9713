/*
 * Lets an anchor set per-chat prices for video/voice and for text. doRequest asks the presenter
 * for the current user's profile, and getQuerPersonInfoSuccess keeps its userBase, whose
 * maxVideoCost and maxTextCost cap the two inputs and appear in the field hints. Pressing commit
 * checks both fields and then sends the pair through presenter.setPrice, after which
 * setPriceSuccess shows a toast and closes the screen. The caps come only from that profile
 * response, so a commit made before it arrives treats both maxima as 0.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.AppCompatEditText
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityAnchorsetPriceBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoCostEntity
import com.melrimex.chat.melrimex.ui.anchor.mvp.AnchorsetPriceContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.AnchorsetPricePresenter

class AnchorsetPriceActivity : BaseActivity<AnchorsetPricePresenter, ActivityAnchorsetPriceBinding>(),AnchorsetPriceContract.View{
    /**
     * Null until the profile request succeeds; onClick reads its maxima as the inclusive upper
     * bounds.
     */
    var userBase:UserBaseBean?=null


    override fun getQuerPersonInfoSuccess(g: QueryUserBean) {
        userBase = g.userBase
        //输入框提示中显示最高价格
        findViewById<TextInputLayout>(R.id.tvVideoCostlAYOUT).hint = String.format(resources.getString(R.string.set_viode_price,userBase?.maxVideoCost))
        findViewById<TextInputLayout>(R.id.tilPassword).hint = String.format(resources.getString(R.string.set_text_price,userBase?.maxTextCost))

    }

    override fun setPriceSuccess(v: FlagBean) {
        showToast(this,"设置成功")
        finish()
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_anchorset_price
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers this activity for the back and commit views so both reach onClick, which tells
        // them apart by comparing the clicked view with the same lookups.
        setOnClickListener(this, (findViewById(R.id.back) as ImageView),(findViewById(R.id.commit) as TextView))
    }



    override fun doRequest() {
        // When getUserBaseBean() or its uuid is null, toString() sends the text "null" as the id.
        presenter?.getQuerPersonInfo(GetQueryPersonInfo(getUserBaseBean()?.uuid.toString()))
    }

    override fun createPresenter(): AnchorsetPricePresenter {
        return AnchorsetPricePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this,msg)
    }

    override fun onClick(v: View?) {
        when (v){
            findViewById(R.id.back) as ImageView -> {
                finish()
            }
            findViewById(R.id.commit) as TextView -> {
                var videoPrice = findViewById<AppCompatEditText>(R.id.tvVideoCost).text.toString()
                var textPrice = findViewById<AppCompatEditText>(R.id.tvTextCost).text.toString()
                //解析失败时价格按0处理
                var videoCost = 0
                var textCost = 0
                //图文聊天费用，flag：2的倍数。语音/视频聊天费用，flag：10的倍数
                if (videoPrice.isEmpty()) {
                    showToast(this,"请输入合理视频(语音)价格")
                    return
                }else{
                    try {
                        videoCost = videoPrice.toInt()
                        // The range is inclusive and falls back to 0..0 when no maximum is loaded,
                        // so only 0 passes then; with a maximum of 100, an entry of 100 is
                        // accepted and 101 is rejected.
                        if(videoCost in 0..(userBase?.maxVideoCost?:0)) {

                        }else {
                            showToast(this,"请输入小于"+userBase?.maxVideoCost+"的视频(语音)价格")
                            return
                        }
                        // Example: 35 leaves remainder 5 and is rejected, while 40 passes.
                        if((videoCost%10) == 0){

                        }else{
                            showToast(this,"请设置10的倍数")
                            return
                        }
                    }catch (e:Exception){

                    }
                }
                if (textPrice.isEmpty()) {
                    showToast(this,"请输入文字聊天价格")
                    return
                }else{
                    try {
                        textCost = textPrice.toInt()
                        if(textCost in 0..(userBase?.maxTextCost?:0)) {

                        }else {
                            showToast(this,"请输入小于"+userBase?.maxTextCost+"的文字聊天价格")
                            return
                        }
                        // Example: 7 is rejected and 8 passes; 0 passes both checks.
                        if((textCost%2) == 0){

                        }else{
                            showToast(this,"请设置2的倍数")
                            return
                        }
                    }catch (e:Exception){

                    }
                }
                // Reached only when each field is non-empty and either passed its checks or failed
                // to parse.
                presenter?.setPrice(VideoCostEntity(videoCost,textCost))
            }
        }
    }
}
