/*
 * Renders a settings-style list in which each item's itemtype string picks one of three layouts
 * and a behavior. Types 1 and 2 show a switch reflecting, at bind time, whether system
 * notifications are enabled or the floating permission is granted. Types 1 to 4 forward itemLayout
 * taps to the adapter's child click listener. hasFloatingPermission is a separate query for
 * callers and is not used during binding.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.os.Build
import android.provider.Settings
import android.widget.Switch

import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.Notified_item_bean
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.NotificationUtils

class Help_andAdviceAdapter(layoutRedid: Int, data: ArrayList<Notified_item_bean>) : MyBaseQuickAdaptetr<Notified_item_bean, MyBaseViewHolder>(layoutRedid, data) {

    /**
     * Values are type codes compared with the parsed itemtype: 0 uses the first layout, 1 and 2
     * the second, 3 to 5 the third.
     */
    private var STATE_NORMAL: Int = 0
    private val STATE_NOTIFICATION = 1
    private val STATE_FLOATING = 2//浮窗提醒
    private val STATE_BUTLER = 4//小蜢管家
    private val STATE_FLOATING_WINDOW = 3//常常悬浮窗
    private val STATE_OTHER = 5//其他

    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<Notified_item_bean>() {

            override fun getItemType(t: Notified_item_bean?):Int {
                // A null item or itemtype throws a NullPointerException and a non-numeric string
                // throws NumberFormatException; a code not registered below has no layout.
                return t?.itemtype?.toInt()!!
            }
        })
        // Registration happens in init so every type code has a layout before the first row is
        // bound.
        multiTypeDelegate
            .registerItemType(STATE_NORMAL, R.layout.help_and_advice_item)
            .registerItemType(STATE_NOTIFICATION, R.layout.help_and_advice_item2)
            .registerItemType(STATE_FLOATING, R.layout.help_and_advice_item2)
            .registerItemType(STATE_FLOATING_WINDOW, R.layout.help_and_advice_item3)
            .registerItemType(STATE_BUTLER, R.layout.help_and_advice_item3)
            .registerItemType(STATE_OTHER, R.layout.help_and_advice_item3)

    }

    override fun convert(helper: MyBaseViewHolder, item: Notified_item_bean) {
        helper.setText(R.id.msgtitle, item.itemname)
        // The branch uses the view type computed by the delegate, so it always matches the layout
        // that was inflated.
        when (helper.itemViewType) {
            STATE_NORMAL -> {
            }
            STATE_NOTIFICATION -> {
                if (!NotificationUtils.isNotificationEnabled()) {//判断系统是否开启推送
                    // The switch label is blanked and its state recomputed on every bind, so
                    // refreshing the list after the user changes system settings shows the current
                    // state.
                    helper.setText(R.id.switch1, "")
                    val mswitch1 = helper.getView<Switch>(R.id.switch1)
                    mswitch1.isChecked = false
                } else {
                    helper.setText(R.id.switch1, "")
                    val mswitch1 = helper.getView<Switch>(R.id.switch1)
                    mswitch1.isChecked = true
                }
                helper.addOnClickListener(R.id.itemLayout)
            }
            STATE_FLOATING -> {
                if (!NotificationUtils.checkFloatPermission2(mContext)) {

                    helper.setText(R.id.switch1, "")
                    val mswitch1 = helper.getView<Switch>(R.id.switch1)
                    mswitch1.isChecked = false
                } else {

                    helper.setText(R.id.switch1, "")
                    val mswitch1 = helper.getView<Switch>(R.id.switch1)
                    mswitch1.isChecked = true
                }
                helper.addOnClickListener(R.id.itemLayout)
            }
            STATE_FLOATING_WINDOW ->{
                helper.addOnClickListener(R.id.itemLayout)
            }
            STATE_BUTLER ->{
                helper.addOnClickListener(R.id.itemLayout)
            }
            // Type 5 has no click listener, so its rows do not report taps.
            STATE_OTHER ->{

            }
        }
    }

    /**
     * 检查是否有悬浮窗权限
     */
    fun hasFloatingPermission(): Boolean {
        // Settings.canDrawOverlays exists only from API 23; on older versions the method reports
        // the permission as held.
        if (Build.VERSION.SDK_INT >= 23) {
            val hasPermission = Settings.canDrawOverlays(mContext)
            return hasPermission
        } else
            return true
    }

}
