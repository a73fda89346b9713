/*
 * Collects a new user's nickname, gender and avatar after login, saves them through
 * InformationPresenter, then moves on to LabelActivity. doRequest reads the cached nickname,
 * avatar URL and user uuid from SpUtil and fills the form. It also registers and logs that uuid in
 * to JMessage. Tapping the avatar opens Matisse for one image; onActivityResult uploads it with
 * OkHttpUtils and puts the returned URL in head_img. The next button builds a ModifyInfo that the
 * presenter answers through setSaveInfo or showError, and the presenter is attached in initView
 * and detached in onDestroy.
 */
package com.melrimex.chat.melrimex.ui.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo
import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.contract.InformationContract
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.presenter.InformationPresenter
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import kotlinx.android.synthetic.main.activity_information.*

import okhttp3.Call

class InformationActivity : BaseActivity(), InformationContract.View {
    /**
     * Starts as "1", which is what gets saved if neither gender button is tapped.
     */
    var gender = "1"
    lateinit var nickName: String
    /**
     * Set from the cache in doRequest and replaced after a successful upload; the next button
     * sends whatever value it holds at that moment.
     */
    lateinit var head_img: String
    lateinit var userInfo: UserInfo
    private val mPresenter: InformationPresenter by lazy { InformationPresenter() }
    override fun layoutId(): Int = R.layout.activity_information

    /**
     * On a successful save, this stores the first-login flag and the chosen gender, then opens
     * LabelActivity and finishes this screen so back does not return here.
     */
    override fun setSaveInfo(modifyInfo: ModifyInfo) {
        SpUtil.put(this, "isFisterLogin", true)
        SpUtil.put(this, "gender", gender)
        startActivity(Intent(this, LabelActivity::class.java))
        finish()
    }

    override fun initView() {
        mPresenter.attachView(this)
        setOnClickListener(this, clLeft, clRight, btNext, information_usericon)

    }

    override fun initData() {}

    /**
     * Registers the uuid and then logs in with the same credentials, and the login is attempted
     * whatever status the register call returns. A successful login (status 0) is recorded in
     * SpUtil, and failure codes are shown only when Constants.IS_DEBUG is set.
     */
    private fun registerMyInfo(uuid: String) {
        JMessageClient.register(uuid, "<jmessage-password>", object : cn.jpush.im.api.BasicCallback() {
            override fun gotResult(status: Int, desc: String?) {
                run {
                    JMessageClient.login(uuid, "<jmessage-password>", object : cn.jpush.im.api.BasicCallback() {
                        override fun gotResult(p0: Int, p1: String?) {
                            if (p0 == 0) {
                                SpUtil.put(this@InformationActivity, "Jemssage_login_sucess", true)
                                LogUtils.debug("InfoMation", "MainActivity")
                            } else {
                                if (Constants.IS_DEBUG) {
                                    showToast(this@InformationActivity, p0.toString() + "  " + p1)
                                }
                            }
                        }
                    })

                }
            }
        })


    }


    override fun doRequest() {
        // The cached values default to "" when nothing is stored; the avatar then falls back to
        // R.drawable.header if it cannot load.
        nickName = SpUtil.get(this, "nickName", "") as String
        head_img = SpUtil.get(this, "headImg", "") as String
        val userUuid = SpUtil.get(this, "userUuid", "") as String
        //注册 Jemssage

        registerMyInfo(userUuid)


        inforation_editxt.setText(nickName)
        GlideApp.with(this).load(head_img).circleCrop().placeholder(R.drawable.header)
                .error(R.drawable.header).into(information_usericon)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE

    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
        // Error code 100 sends the user back to LoginActivity and closes this screen, while every
        // other code only shows the message.
        if (errorCode == 100) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun onClick(view: View?) {
        when {
            view === clLeft -> {
                // switchGender and the gender field use opposite codes: the left button applies
                // style "0" but stores gender "1", and the right button does the reverse.
                switchGender("0")
                gender = "1"
                Logger.e("gender", "gender===" + gender)

            }
            view === clRight -> {
                switchGender("1")
                gender = "0"
                Logger.e("gender", "gender===" + gender)
            }

            view === information_usericon -> {
                // Allows one image, with camera capture through the QlFileProvider authority;
                // request code 1 is the one onActivityResult checks for.
                Matisse.from(this).choose(MimeType.ofImage())
                        .capture(true)
                        .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                        .countable(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(GlideEngine())
                        .forResult(1)
            }
            view === btNext -> {
                //保存我的信息到服务器
                val nickName = inforation_editxt!!.text.toString()
                val basesBean = userBaseBean
                // Keeps the first ten characters, so "1990-05-17 00:00:00" becomes "1990-05-17". A
                // null gmtBirthday or a string shorter than ten characters throws here.
                val birthday = basesBean.gmtBirthday!!.substring(0, 10)
                val emotional = basesBean.emotional
                val height = basesBean.height
                val age = basesBean.age
                val userCity = basesBean.city
                // The positions given "" are sent empty, and the gender field and head_img come
                // from this activity's state.
                var modifyInfo = ModifyInfo(nickName, head_img, gender, "", "", birthday, emotional, height, age, "")
                mPresenter.setSaveInfo(modifyInfo)

            }
        }
    }

    /**
     * "0" highlights the left (man) side and "1" highlights the right (female) side; any other
     * value leaves both sides unselected.
     */
    private fun switchGender(gender: String) {
        clLeft.setBackgroundResource(if (gender == "0") R.drawable.border_full_gradient_left_select else R.drawable.border_full_left_unselect)
        ivManIcon.setBackgroundResource(if (gender == "0") R.drawable.man_select else R.drawable.man_unselect)
        tvManText.setTextColor(if (gender == "0") resources.getColor(R.color.colorWhite) else resources.getColor(R.color.colorA3))

        clRight.setBackgroundResource(if (gender == "1") R.drawable.border_full_gradient_right_select else R.drawable.border_full_right_unselect)
        ivFemale.setBackgroundResource(if (gender == "1") R.drawable.female_select else R.drawable.female_unselect)
        tvFemaleText.setTextColor(if (gender == "1") resources.getColor(R.color.colorWhite) else resources.getColor(R.color.colorA3))

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with non-null data is handled; the spinner shown here is hidden by
        // the upload callbacks.
        if (data != null && requestCode == 1) {
            showLoading()
            doUplaod(data)
        }
    }

    private fun doUplaod(data: Intent) {
        val pictures = Matisse.obtainPathResult(data)
        var path = pictures[0]
        var file = File(path)
        if (!file.exists()) {
            file = File("file://$path")
        }
        if (!file.exists()) {
            showToast(this, "文件不存在")
            return
        }
        // Sends the file with the user_uuid and token headers so the server can attribute the
        // upload.
        OkHttpUtils.postFile()
                .url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
                .addHeader("user_uuid", getUserUuid(this))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .file(file)
                .build()
                .execute(object : StringCallback() {
                    // On a network failure the spinner is hidden and head_img keeps its previous
                    // value.
                    override fun onError(call: Call?, e: Exception, id: Int) {

                        dismissLoading()
                        showToast(this@InformationActivity, "上传失败")
                    }


                    override fun onResponse(response: String, id: Int) {
                        val uploadBean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                        // Status "0" means success: head_img takes the server URL, while the
                        // avatar view shows the local file so it does not need to download the
                        // image again.
                        if (uploadBean.status == "0") {
                            head_img = uploadBean.result.resourceUrl
                            GlideApp.with(this@InformationActivity).load(File(pictures[0]))
                                    .circleCrop().placeholder(R.drawable.header)
                                    .error(R.drawable.header).into(information_usericon)
                        } else {
                            showToast(this@InformationActivity, "上传失败")
                        }
                        // Runs for both outcomes, so the spinner is hidden whether or not the
                        // server accepted the upload.
                        dismissLoading()

                    }
                })
    }


}
