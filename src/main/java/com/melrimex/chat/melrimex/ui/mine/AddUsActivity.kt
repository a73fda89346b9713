/*
 * Lets the signed-in user start either real-name certification or the join flow, and shows how far
 * the matching review has got. initView picks the mode from the "title" extra and falls back to
 * the join title when it is missing. doRequest takes the stored user's uuid and calls getStatus.
 * getStatus reads the review record and rewrites the startLayout button and the tishi hint to suit
 * the mode, so title must be set before a response arrives. onClick opens the next screen for the
 * chosen mode and passes along the last review status it stored.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.im.android.api.JMessageClient

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityAddUsBinding
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.ui.login.AgreenmentActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.UiUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_add_us.*

class AddUsActivity : BaseActivity<SimplePresenter, ActivityAddUsBinding>(), SimpleContract.View {
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_add_us
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        val frrom= intent.getStringExtra("from")
         // A missing extra becomes "", which sends the check below to the default branch.
         title= intent.getStringExtra("title") ?: ""
        // Only the join title and the real-name title match a branch in getStatus; any other
        // non-empty title is shown but leaves the button as the layout defines it.
        if (!UiUtils.isStringEmpty(title)){
            supportActionBar?.setTitle(title)
            var addUs=findViewById<TextView>(R.id.addUs)
            addUs.setText(title)
        }else{
            // The title property takes the default title as well, so getStatus and start_layout
            // treat this as the join screen.
            supportActionBar?.setTitle("  加入陪陪")
            title = "加入陪陪"
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Registers this activity as the listener for all four views; onClick tells them apart by
        // object identity.
        setOnClickListener(this, startLayout, addUsAgreement, startLayout1, addUsAgreement1)
        GlideApp.with(this).load("https://cdn.app.example/appicon/fw.png").into(findViewById<ImageView>(R.id.imagepic))
        GlideApp.with(this).load("https://cdn.app.example/appicon/nv.png").into(findViewById<ImageView>(R.id.imagepic1))
    }

    // Resets the stored session keys, then clears every preference, logs out of the JMessage
    // client, opens LoginActivity and finishes the other activities except LoginActivity; any
    // exception from these steps is caught and ignored.
    private fun logOut() {
        SpUtil.put(this, "userUuid", "")
        SpUtil.put(this, "token", "")
        SpUtil.putUser(this, "userBase", null)
        SpUtil.put(this, "isLogin", false)
        SpUtil.put(this, "userType", "")
        SpUtil.put(this, "isVip", "0")
        SpUtil.put(this, "isGatTimeLong", 0L)
        SpUtil.put(this, "isLogin", false)
        SpUtil.clearAll(this)
        try {
            JMessageClient.logout()
            AddUsActivity@ startActivity(this, LoginActivity::class.java)
            AddUsActivity@ this.finish()
            QlApplication.finishAllNotLogin(LoginActivity::class.java)
        } catch (e: Exception) {

        }
    }

    // The two non-null assertions throw if no user bean or uuid is stored, so the request is never
    // sent without a uuid.
    override fun doRequest() {
        val userBaseBean = getUserBaseBean()!!
        val uuid = userBaseBean.uuid!!
        getStatus(uuid)

    }

    // Holds the screen mode; getStatus and onClick compare it to exact strings to choose a branch.
    var title: String = ""
    // The last handle read from the server, kept as a string; it stays "" until a response
    // arrives, so an earlier click forwards "".
    private var reViewStatus="";
    // Kept so onDestroy can cancel a request still pending and stop its callback from touching
    // views that no longer exist.
    private var statusDisposable: Disposable? = null
    @SuppressLint("CheckResult")
    fun getStatus(uuid: String) {
        // Read again here only for the gender check that decides whether the hint is shown.
        val userBaseBean = getUserBaseBean()
        statusDisposable = RetrofitManager.getService().getReviewStatus(UserUuid(uuid)).compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer<BaseResponse<ReviewStatusBean>> {
                    // Only a response whose status is "0" changes the screen; any other status
                    // leaves the layout as it is.
                    if (it.status == "0") {
                        // review status: "0" under review, "2" rejected, anything else approved
                        if (title.equals("实名认证")) {
                            // As in the anchor branch, a null handle becomes "null" and is kept
                            // out of the final branch, leaving the button untouched.
                            reViewStatus = "" + it.result.verified.handle
                            // Under review, the button stays enabled and the hint is shown only
                            // when gender is "0".
                            if (reViewStatus.equals("0")) {
                                findViewById<AppCompatButton>(R.id.startLayout).setText("审核中")
                                findViewById<AppCompatButton>(R.id.startLayout).setEnabled(true);
                                if (userBaseBean?.gender == "0") {
                                    findViewById<TextView>(R.id.tishi).visibility = View.VISIBLE
                                } else {
                                    findViewById<TextView>(R.id.tishi).visibility = View.GONE
                                }
                            } else if (reViewStatus.equals("2")) {
                                findViewById<AppCompatButton>(R.id.startLayout).setText("审核驳回")
                                findViewById<AppCompatButton>(R.id.startLayout).setEnabled(true);
                                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                            } else if (!reViewStatus.equals("null")) {
                                findViewById<AppCompatButton>(R.id.startLayout).setText("审核通过")
                                // Approval disables the button, so the next step can no longer be
                                // opened from here.
                                findViewById<AppCompatButton>(R.id.startLayout).setEnabled(false);
                                findViewById<TextView>(R.id.tishi).visibility = View.GONE
                            }
                        }
                        // This is a separate if rather than else-if, but title holds one value, so
                        // at most one of the two blocks runs.
                        if (title.equals("加入陪陪")) {
                            reViewStatus = "" + it.result.verified.anchorHandle
                            // This branch also skips an empty handle. For example, a null
                            // anchorHandle becomes "null" and is skipped, while "1" reaches the
                            // approved case.
                            if (reViewStatus.isNotEmpty() && !reViewStatus.equals("null")) {
                                if (reViewStatus.equals("0")) {
                                    findViewById<AppCompatButton>(R.id.startLayout).setText("审核中")
                                    findViewById<AppCompatButton>(R.id.startLayout).setEnabled(true);
                                    if (userBaseBean?.gender == "0") {
                                        findViewById<TextView>(R.id.tishi).visibility = View.VISIBLE
                                    } else {
                                        findViewById<TextView>(R.id.tishi).visibility = View.GONE
                                    }
                                } else if (reViewStatus.equals("2")) {
                                    findViewById<AppCompatButton>(R.id.startLayout).setText("审核驳回")
                                    findViewById<AppCompatButton>(R.id.startLayout).setEnabled(true);
                                    findViewById<TextView>(R.id.tishi).visibility = View.GONE
                                } else {
                                    findViewById<AppCompatButton>(R.id.startLayout).setText("审核通过")
                                    findViewById<AppCompatButton>(R.id.startLayout).setEnabled(false);
                                    findViewById<TextView>(R.id.tishi).visibility = View.GONE
                                }
                            }
                        }

                    }
                }, Consumer<Throwable> { })
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy cancels the subscription while the activity is still
        // being torn down.
        statusDisposable?.dispose()
        super.onDestroy()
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

    override fun showFailMessge(msg: String) {

    }

    override fun onClick(v: View?) {
        when (v) {
            startLayout -> {
                // In join mode the anchor application screen opens; any other title, including the
                // real-name one, opens CertificationActivity. Both receive reViewStatus, and a
                // value of "null" is passed as that literal string.
                if (!UiUtils.isStringEmpty(title) && title.equals("加入陪陪")){
                    var intent= Intent(this,AddPersonalAnchorActivity::class.java)
                    intent.putExtra("reViewStatus",""+reViewStatus)
                    startActivity(intent)
                }else{
                    var intent= Intent(this,CertificationActivity::class.java)
                    intent.putExtra("reViewStatus",""+reViewStatus)
                    startActivity(intent)
                }



            }
            // This second entry opens the same anchor screen, but it passes anchorType "2" and no
            // review status.
            startLayout1 -> {
                var intent= Intent(this,AddPersonalAnchorActivity::class.java)
                intent.putExtra("anchorType","2")
                startActivity(intent)
            }
            // Both agreement views open the same agreement page with the same extras; the title
            // extra key is "titile" as written, so the receiving screen must read that key.
            addUsAgreement->{ var intent=Intent(this,AgreenmentActivity::class.java)
                intent.putExtra("titile","蜜语视频交友服务协议")
                intent.putExtra("webUrl","https://cdn.app.example/userAgreement/base.html")
                startActivity(intent)}
            addUsAgreement1->{ var intent=Intent(this,AgreenmentActivity::class.java)
                intent.putExtra("titile","蜜语视频交友服务协议")
                intent.putExtra("webUrl","https://cdn.app.example/userAgreement/base.html")
                startActivity(intent)}
        }
    }
}
