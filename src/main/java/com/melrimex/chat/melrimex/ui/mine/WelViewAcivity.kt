/*
 * Shows a wheel picker for a list of strings and hands the chosen string back to the activity that
 * started it. The caller passes the items under "arrayList" and the heading under
 * "arrayListTitile". initView shows them and keeps string in step with the wheel's selection.
 * onClick then either closes the screen or returns string under "text" with result code 1000. The
 * presenter's loading and error callbacks map to the base activity's progress display and to a
 * toast.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.qqtheme.framework.widget.WheelView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityHelpAndAdviceBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

class WelViewAcivity: BaseActivity<SimplePresenter,ActivityHelpAndAdviceBinding>(),SimpleContract.View {
    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this@WelViewAcivity, msg)
    }

    override fun doRequest() {

    }

    /**
     * Holds the last value reported by onSelected. initView seeds it with the first item, and
     * confirm returns whatever it holds under "text".
     */
    var string = ""
    override fun initView(savedInstanceState: Bundle?) {
      // Both extras are required: if either one is absent, the cast of the null value to a
      // non-null type throws.
      var  arrayList = intent.extras?.get("arrayList") as ArrayList<String>
        var arrayListTitile = intent.extras?.get("arrayListTitile") as String
        findViewById<TextView>(R.id.titile).setText(arrayListTitile)
        findViewById<WheelView>(R.id.wheelView).setItems(arrayList)
        // Seeding matters because onSelected may never fire if the user confirms without moving
        // the wheel. An empty list leaves "" here.
        string = arrayList.firstOrNull() ?: ""
        setOnClickListener(this, findViewById<TextView>(R.id.tv_cancel),findViewById<TextView>(R.id.tv_confirm))
        findViewById<WheelView>(R.id.wheelView).setOnItemSelectListener(object :
		WheelView.OnItemSelectListener{
			override fun onSelected(p0: Int) {
				// p0 is a position in the same list given to setItems, so it indexes arrayList
				// directly.
				string = arrayList[p0]
			}
		})
    }

    override fun layoutId(): Int {
        return R.layout.activity_wel_view_acivity
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against fresh findViewById lookups. Cancel finishes
        // without calling setResult.
        if(v==findViewById<TextView>(R.id.tv_cancel)){
            finish()
        }else if(v==findViewById<TextView>(R.id.tv_confirm)){
            val intent=Intent()
            intent.putExtra("text",string)
            // The caller must check for code 1000, not RESULT_OK, to read the "text" extra.
            setResult(1000,intent)
            finish()
        }

    }
}
