/*
 * Renders income and recharge rows whose content depends on mtype, which is fixed for each
 * adapter. Type 1 shows call duration, type 4 shows a count of private-message phrases, type 2
 * shows a label for the item's type, and type 3 shows either an invite row or a diamond recharge
 * amount, depending on from. Every row also gets a date, the alteration with a plus sign, and a
 * circle-cropped avatar with the header placeholder.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorIncomeDetailDto
import com.melrimex.chat.melrimex.utils.DateUtil
import com.melrimex.chat.melrimex.utils.GlideApp

/**
 * 充值记录+礼物收益
 */
class GiftRecordAdapter2(layoutRedid: Int, data: ArrayList<AnchorIncomeDetailDto>, var mtype:Int,var from:String)
    : BaseQuickAdapter<AnchorIncomeDetailDto, BaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: BaseViewHolder, item: AnchorIncomeDetailDto) {
        // Keeps only the first ten characters of a longer gmtCreate. When gmtCreate is null or
        // empty, tvdate is not set, so a reused holder keeps its old text.
        if (!item.gmtCreate.isNullOrEmpty()){
            if (item.gmtCreate.length>10){
                    helper.setText(R.id.tvdate,""+item.gmtCreate.substring(0,10))
            }else{
                helper.setText(R.id.tvdate,""+item.gmtCreate)
            }
        }

        helper.setText(R.id.tvcount,"+"+item.alteration)
        if (mtype==1){
            helper.setText(R.id.tvGiftCountTips,item.nickName)
            // talkCallTime is divided by 1000 before formatting, so a value of 90000 reaches
            // getTimeStrBySecond as 90.
            helper.setText(R.id.siliaotext,"通话时长"+ DateUtil.getTimeStrBySecond(item.talkCallTime/1000))
            helper.setVisible(R.id.siliaotext,true)
        }
        if (mtype==4){
            helper.setText(R.id.tvGiftCountTips,item.nickName)
            helper.setVisible(R.id.siliaotext,true)
            helper.setText(R.id.siliaotext,"私信收益"+item.numberOfPhrases+"句")
        }
        // For item types other than 2, 7, 8 and 9, siliaotext is made visible but keeps whatever
        // text it held before.
        if (mtype==2){
            helper.setText(R.id.tvGiftCountTips,item.nickName)
            helper.setVisible(R.id.siliaotext,true)
            if (item.type==2){//礼物
                helper.setText(R.id.siliaotext,"礼物")
            }
            if (item.type==7){//使用指令
                helper.setText(R.id.siliaotext,"指令")
            }
            if (item.type==8){//查看微信
                helper.setText(R.id.siliaotext,"查看微信")
            }
            if (item.type==9){//查看QQ
                helper.setText(R.id.siliaotext,"查看QQ")
            }
        }
        if (mtype==3){
            // A non-empty from switches to the invite layout and hides both siliaotext and
            // tvYaoQing; an empty from shows the recharge amount and makes both views visible.
            if (from.isNotEmpty()){
                helper.setText(R.id.tvGiftCountTips,"邀请——"+item.nickName)
                helper.setVisible(R.id.siliaotext,false)
                helper.setVisible(R.id.tvYaoQing,false)

            }else{
                helper.setText(R.id.tvGiftCountTips,item.nickName)
                helper.setVisible(R.id.siliaotext,true)
                helper.setText(R.id.siliaotext,"钻石充值:"+item.userRecharge)
                helper.setVisible(R.id.tvYaoQing,true)

            }
        }


        var iv =  helper.getView<ImageView>(R.id.sixin_icon)
        GlideApp.with(mContext).load(item.headImg).circleCrop().placeholder(R.drawable.header).into(iv)
    }
}
