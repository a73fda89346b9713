/*
 * Shows one VIP offer page whose image and two text lines come from a VipBean passed to setData,
 * which must run before initView because initView copies the stored fields into the views.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.mvp.model.bean.VipBean

class BuyVipFragment : BaseFragment() {
    /**
     * Drawable resource id passed to resources.getDrawable; it stays 0 until setData is called.
     */
    var imgUrl: Int = 0
    var text1 = ""
    var text2 = ""


    override fun initView() {
        requireView().findViewById<ImageView>(R.id.vip_img_top).background = resources.getDrawable(imgUrl)
        requireView().findViewById<TextView>(R.id.vip_textView).text = text1
        requireView().findViewById<TextView>(R.id.vip_textView2).text = text2
    }

    override fun getLayoutId() = R.layout.buy_vip_fragment_item

    override fun lazyLoad() {

    }

    override fun onClick(v: View?) {

    }

    fun setData(vipBean: VipBean) {
        imgUrl = vipBean.imgIcon
        text1 = vipBean.text1
        text2 = vipBean.text2
    }
}
