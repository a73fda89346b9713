/*
 * Collects an anchor's profile and identity data and submits it for review. Each row opens a child
 * screen with startActivityForResult, or a wheel picker, or an address dialog; the returned values
 * are written into on-screen labels or fields such as imageHead, the ID paths and videoList. After
 * every result, checkHasEmpty decides whether the commit button is enabled. A commit tap re-runs
 * the same checks through checkHasEmpty2, which shows a toast for the first missing item, and then
 * builds a PersonInfoCommitBean2 for the presenter. initView must set reViewStatus before onClick
 * runs, and doRequest must deliver the address list before the city and home dialogs can open.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.im.android.api.JMessageClient
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.widget.WheelView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoReCorder.RecordActivity
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.databinding.ActivityAddPersonalAnchorBinding
import com.melrimex.chat.melrimex.dialog.AddressBottomDialog
import com.melrimex.chat.melrimex.dialog.AddressSelector
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.PersonInfoCommitBean2
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceUrlBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitCallBack
import com.melrimex.chat.melrimex.retrofitUpLoad.RetrofitHttpUpLoad
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddPersonalContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddPersonalPresenter
import com.melrimex.chat.melrimex.ui.login.LoginActivity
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
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

import retrofit2.Response

/*填完数据必须点提交，才能更新
*
* 检测是否有空，然后点亮
*
* 1，姓名
2，身份证头像面
3，身份证国徽
4，身份证人像面
5，身份证号

6，拍照视频
*
* */
class AddPersonalAnchorActivity : BaseActivity<AddPersonalPresenter, ActivityAddPersonalAnchorBinding>(), AddPersonalContract.View, AddressSelector.onCompleteListener, AddressSelector.OnDialogCloseListener, RetrofitCallBack<BaseResponse<Any>> {
    /**
     * Runs once the presenter reports a successful commit. The value returned by getUserBaseBean
     * is discarded. The activity then confirms with a toast and closes.
     */
    override fun commitDataSuccess() {
        getUserBaseBean()
        Logger.e("AddPersonalAnchorActivity","认证成功")
        showToast(this, "提交成功,请等待审核")
        finish()
    }

    /**
     * Resets the stored session keys one by one, then wipes the stored preferences, logs out of
     * the IM client and returns to LoginActivity. Activities other than the login screen are
     * finished.
     */
    private fun logOut(){
        SpUtil.put(this, "userUuid", "")
        SpUtil.put(this, "token", "")
        SpUtil.putUser(this, "userBase", null)
        SpUtil.put(this, "isLogin", false)
        SpUtil.put(this, "userType", "")
        SpUtil.put(this, "isVip", "0")
        SpUtil.put(this, "isGatTimeLong", 0L)

        //    初始化用户信息
        SpUtil.put(this, "isLogin", false)
        SpUtil.clearAll(this)
        // Any exception from logout or navigation is swallowed. If that happens, the preferences
        // are already cleared but the activity stays open.
        try {
            JMessageClient.logout()
            com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this, LoginActivity::class.java)

            finish()
            QlApplication.finishAllNotLogin(LoginActivity::class.java)
        } catch (e: Exception) {
        }
    }
    /**
     * Keeps the province, city and area list. Until it is set, taps on the city and home rows show
     * a toast and return.
     */
    override fun requestQueryPcaDataSuccess(empty: QueryPcaBean) {
        threeAddress = empty.pcaList
    }

    /**
     * Prefills the form from an earlier submission when verified is present. The text labels are
     * filled first, so checkHasEmpty and checkHasEmpty2 later read them as if the user had typed
     * them.
     */
    override fun reviewProgressSuccess(reviewStatusBean: ReviewStatusBean) {
        if (reviewStatusBean.verified != null) {
            findViewById<TextView>(R.id.editTelphone).text =reviewStatusBean.verified?.mobile
            findViewById<TextView>(R.id.editnickName).text =reviewStatusBean.verified?.nickName
            imageHead = reviewStatusBean.verified?.headImg ?: ""
            GlideApp.with(this).load(imageHead).into(findViewById<ImageView>(R.id.addHeadImage))
            // A null value is shown as an empty label, so checkHasEmpty treats it as missing.
            findViewById<TextView>(R.id.editHeight).text =(reviewStatusBean.verified?.height ?: "").toString() + ""
            findViewById<TextView>(R.id.editWeight).text =(reviewStatusBean.verified?.bodyWeight ?: "").toString() + ""
            findViewById<TextView>(R.id.editConstellation).text =(reviewStatusBean.verified?.constellation ?: "").toString() + ""
            findViewById<TextView>(R.id.editCity).text =(reviewStatusBean.verified?.city ?: "").toString() + ""
            findViewById<TextView>(R.id.editIntruce).text =(reviewStatusBean.verified?.introduction ?: "").toString() + ""
            findViewById<TextView>(R.id.editSignature).text =(reviewStatusBean.verified?.sign ?: "").toString() + ""
            findViewById<TextView>(R.id.wxTxt).text =(reviewStatusBean.verified?.wxNumber ?: "").toString() + ""
            findViewById<TextView>(R.id.jingjirenTxt).text =(reviewStatusBean.verified?.economicManId ?: "").toString() + ""
            findViewById<TextView>(R.id.guxiangTxt).text =(reviewStatusBean.verified?.home ?: "").toString() + ""

            // Each identity value is copied only when the server has one, so a missing value keeps
            // its empty default.
            if (reviewStatusBean.verified?.iDCardFront != null) {
                idCardfilepath1 = reviewStatusBean.verified?.iDCardFront!!
            }
            if (reviewStatusBean.verified?.iDCardNegative != null) {
                idCardfilepath2 = reviewStatusBean.verified?.iDCardNegative!!
            }
            if (reviewStatusBean.verified?.iDCardHandheld != null) {
                idCardfilepath3 = reviewStatusBean.verified?.iDCardHandheld!!
            }
            if (reviewStatusBean.verified?.name != null) {
                idname = reviewStatusBean.verified?.name!!

            }
            if (reviewStatusBean.verified?.codeNumber != null) {
                idnumber = reviewStatusBean.verified?.codeNumber!!
            }
            val editID = findViewById<TextView>(R.id.editID)
            // The ID status label reads "已认证" only when all five identity values are non-empty.
            // For example, with three paths and a name but no number, it reads "请完成身份认证" and
            // commit is blocked.
            if (idCardfilepath1.isNotEmpty() && idCardfilepath2.isNotEmpty() && idCardfilepath3.isNotEmpty() && idname.isNotEmpty() && idnumber.isNotEmpty()) {
                editID.text = "已认证"
            } else {
                editID.text = "请完成身份认证"
            }
            // The video counts as done only when both the cover image and the video URL are
            // non-empty. They are appended to the lists, so commit sends this video unless a newer
            // recording is added later.
            if (reviewStatusBean.verified?.videoImage.isNullOrEmpty() || reviewStatusBean.verified?.selfieVideo.isNullOrEmpty()) {
                findViewById<TextView>(R.id.editVedio).text = "请完成视频认证"

            } else {
                findViewById<TextView>(R.id.editVedio).text = "已认证"
                imageList.add(reviewStatusBean.verified?.videoImage!!)
                videoList.add(reviewStatusBean.verified?.selfieVideo!!)
            }
        }
    }

    /**
     * Applies the status bar and full-screen setting as a side effect before returning the layout
     * resource.
     */
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_add_personal_anchor
    }

    /**
     * Reads the launch extras that decide which mode the form opens in, wires up the rows, and
     * prefills contact data from the stored user.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        /*判断是前期审核中过来，还是第一次申请进来的*/
        try {
            // If reading the extra throws, reViewStatus becomes "0". In that state every editable
            // row in onClick returns without doing anything.
            reViewStatus = intent.getStringExtra("reViewStatus")
        } catch (e: Exception) {
            reViewStatus = "0"
        }
        /*获取个人信息*/
        if (reViewStatus.isNotEmpty()) {
            if (reViewStatus != "null") {
                val commit = findViewById<TextView>(R.id.commit)
                commit.isEnabled = false

                val userBean = getUserBaseBean()
                presenter?.reviewProgress(UserUuid(userBean!!.uuid!!))

            }
        }
        try {
            // When an anchorType extra can be read as a String, reViewStatus is reset to "", which
            // re-enables editing. If the extra is absent, the cast throws, reViewStatus keeps its
            // value and anchorType becomes "1".
            anchorType = intent.extras!!.get("anchorType") as String
            reViewStatus = ""
            // Type "2" hides the body data, city, home, introduction and signature rows. The
            // checks skip these rows, and commit fills them with fixed values.
            if (anchorType == "2") {
                findViewById<ConstraintLayout>(R.id.myheight).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.weight).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.constellation).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.city).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.homeCly).visibility = View.GONE

                findViewById<ConstraintLayout>(R.id.introduce).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.introduce).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.imageSignature).visibility = View.GONE
            }
        } catch (e: Exception) {
            anchorType = "1"

        }



        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("  编辑认证资料");
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // This activity is the single click listener. onClick tells the rows apart by comparing
        // the tapped view with findViewById results.
        setOnClickListener(this,
                findViewById<ImageView>(R.id.addHeadImage),
                findViewById<ConstraintLayout>(R.id.telephone),
                findViewById<ConstraintLayout>(R.id.nickName),
                findViewById<ConstraintLayout>(R.id.myheight),
                findViewById<ConstraintLayout>(R.id.weight),
                findViewById<ConstraintLayout>(R.id.constellation),
                findViewById<ConstraintLayout>(R.id.city),
                findViewById<ConstraintLayout>(R.id.introduce),
                findViewById<ConstraintLayout>(R.id.imageTarge),
                findViewById<ConstraintLayout>(R.id.imageSignature),
                findViewById<ConstraintLayout>(R.id.imageID),

                findViewById<ConstraintLayout>(R.id.imageVideo),
                findViewById<TextView>(R.id.commit),
                findViewById<ConstraintLayout>(R.id.wxConlay),
                findViewById<ConstraintLayout>(R.id.jingjirenConlay),
                findViewById<ConstraintLayout>(R.id.homeCly)
        )
//        手机
        if (!getUserBaseBean()?.mobile.isNullOrEmpty()) {
            // A stored mobile number is shown here, and it also makes the telephone row ignore
            // taps in onClick.
            val editTelphone = findViewById<TextView>(R.id.editTelphone)
            editTelphone.text = getUserBaseBean()?.mobile.toString()
        }
        //        昵称
        if (!getUserBaseBean()?.nickName.isNullOrEmpty()) {
            val editnickName = findViewById<TextView>(R.id.editnickName)
            editnickName.text = getUserBaseBean()?.nickName.toString()
        }
        //            头像
        if (!getUserBaseBean()?.headImg.isNullOrEmpty()) {
            // A stored head image URL fills imageHead, so the avatar check passes without a new
            // upload.
            imageHead = getUserBaseBean()?.headImg!!
            GlideApp.with(this).load(imageHead).into(findViewById<ImageView>(R.id.addHeadImage))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the city dialog's callbacks.
        addressBottomDialog?.setCompleteListener(null)
        addressBottomDialog?.setDialogDismissListener(null)
    }

    /*启动数据*/
    override fun doRequest() {
        // Requests the province, city and area data. The result arrives in
        // requestQueryPcaDataSuccess.
        presenter?.requestQueryPcaData(Empty())
    }

    override fun createPresenter(): AddPersonalPresenter {
        // The presenter holds this activity through the contract's View interface. Its callbacks
        // land in the overrides above and below.
        return AddPersonalPresenter(this as AddPersonalContract.View)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }

    /**
     * Dispatches a tap by the view that was clicked. The text rows open an editor with the row's
     * constant as both the "type" extra and the request code, so onActivityResult can route the
     * answer back to the right label. The current label text is passed along as "content".
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ConstraintLayout>(R.id.wxConlay)) {
            if (reViewStatus == "0") {
                return
            }
            val intent = Intent(this, EidtAnchorTextActivity::class.java)
            intent.putExtra("type", ADD_WX)
            intent.putExtra("titile", "请输入微信号")
            intent.putExtra("hinttxt", "请输入微信号")
            intent.putExtra("content", findViewById<TextView>(R.id.wxTxt).text.toString())
            startActivityForResult(intent, ADD_WX)
        } else if (v == findViewById<ConstraintLayout>(R.id.jingjirenConlay)) {
            if (reViewStatus == "0") {
                return
            }
            val intent = Intent(this, EidtAnchorTextActivity::class.java)
            intent.putExtra("type", ADD_JINGJIREN)
            intent.putExtra("titile", "请输入经纪人ID")
            intent.putExtra("hinttxt", "请输入经纪人ID")
            intent.putExtra("content", findViewById<TextView>(R.id.jingjirenTxt).text.toString())
            startActivityForResult(intent, ADD_JINGJIREN)


        } else if (v == findViewById<ImageView>(R.id.addHeadImage)) {
            if (reViewStatus == "0") {
                return
            }
            // Matisse opens a single-image chooser with camera capture, using the named file
            // provider authority. The result returns under ADD_IMAGE_HEAD.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .capture(true)
                    .captureStrategy(
                            CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                    .countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(1.0f)
                    .imageEngine(GlideEngine())
                    .forResult(ADD_IMAGE_HEAD)
        } else if (v == findViewById<ConstraintLayout>(R.id.nickName)) {
            if (reViewStatus == "0") {
                return
            }
            val intent = Intent(this, EidtAnchorTextActivity::class.java)
            intent.putExtra("type", ADD_NICKNAME)
            intent.putExtra("titile", "输入昵称")
            intent.putExtra("hinttxt", "请输入昵称")
            intent.putExtra("content", findViewById<TextView>(R.id.editnickName).text.toString())
            startActivityForResult(intent, ADD_NICKNAME)

        } else if (v == findViewById<ConstraintLayout>(R.id.telephone)) {
            if (reViewStatus == "0") {
                return
            }
            // The phone number can be entered only when the stored user has none.
            if (!getUserBaseBean()?.mobile.isNullOrEmpty()) {
                return
            }
            val intent = Intent(this, EidtAnchorPhoneActivity::class.java)
            intent.putExtra("type", ADD_TELPHONE)
            intent.putExtra("titile", "输入手机号")
            intent.putExtra("hinttxt", "请输入手机号")
            intent.putExtra("content", findViewById<TextView>(R.id.editTelphone).text.toString())
            startActivityForResult(intent, ADD_TELPHONE)
        } else if (v == findViewById<ConstraintLayout>(R.id.myheight)) {
            if (reViewStatus == "0") {
                return
            }
            val heightList = ArrayList<String>()
            // 0..80 is inclusive, so there are 81 heights from 140 to 220.
            for (j in 0..80) {
                heightList.add((j + 140).toString())
            }
            onConstellationPicker(findViewById<ConstraintLayout>(R.id.myheight), heightList.toTypedArray(), "身高(cm)")

        } else if (v == findViewById<ConstraintLayout>(R.id.weight)) {
            if (reViewStatus == "0") {
                return
            }
            val weightList = ArrayList<String>()
            // 0..90 is inclusive, so there are 91 weights from 35 to 125.
            for (i in 0..90) {
                weightList.add((i + 35).toString())
            }
            onConstellationPicker(findViewById<ConstraintLayout>(R.id.weight), weightList.toTypedArray(), "体重(kg)")

        } else if (v == findViewById<ConstraintLayout>(R.id.constellation)) {
            if (reViewStatus == "0") {
                return
            }
            onConstellationPicker(findViewById<ConstraintLayout>(R.id.constellation), resources.getStringArray(R.array.constellation), "星座")

            /*
                    加载三级数据
                    */
        } else if (v == findViewById<ConstraintLayout>(R.id.city)) {
            if (reViewStatus == "0") {
                return
            }
            // Both address rows need the list from doRequest before a dialog can be built.
            if (threeAddress == null) {
                showToast(this, "未得到城市信息")
                return
            }
            // The dialog is built once and reused on later taps, with this activity as its
            // complete and close listener.
            if (addressBottomDialog == null) {
                addressBottomDialog = AddressBottomDialog(this, R.style.RecommendDialogStyle, threeAddress!!)
                addressBottomDialog?.setDialogDismissListener(this)
                addressBottomDialog?.setCompleteListener(this)
                addressBottomDialog?.show()
            } else {
                addressBottomDialog?.show()
            }

        } else if (v == findViewById<ConstraintLayout>(R.id.homeCly)) {
            if (reViewStatus == "0") {
                return
            }
            if (threeAddress == null) {
                showToast(this, "未得到城市信息")
                return
            }
            // Home uses its own dialog instance with the same listeners. completeData works out
            // which label to fill by checking which dialog is showing.
            if (homeBottomDialog == null) {
                homeBottomDialog = AddressBottomDialog(this, R.style.RecommendDialogStyle, threeAddress!!)
                homeBottomDialog?.setDialogDismissListener(this)
                homeBottomDialog?.setCompleteListener(this)
                homeBottomDialog?.show()
            } else {
                homeBottomDialog?.show()
            }

        } else if (v == findViewById<ConstraintLayout>(R.id.introduce)) {
            if (reViewStatus == "0") {
                return
            }
            val intent = Intent(this, EidtAnchorTextActivity::class.java)
            intent.putExtra("type", ADD_INTUDUCE)
            intent.putExtra("titile", "输入个人介绍")
            intent.putExtra("hinttxt", "请输入个人介绍")
            intent.putExtra("content", findViewById<TextView>(R.id.editIntruce).text.toString())
            startActivityForResult(intent, ADD_INTUDUCE)

        } else if (v == findViewById<ConstraintLayout>(R.id.imageTarge)) {
            if (reViewStatus == "0") {
                return
            }
            val intent = Intent(this, EidtMyImageActivity::class.java)
            intent.putExtra("type", ADD_IMAGE_TARGE)
            intent.putExtra("titile", "选择形象标签")
            intent.putExtra("hinttxt", "请选择形象标签")
            intent.putExtra("content", findViewById<TextView>(R.id.editImageTarge).text.toString())
            startActivityForResult(intent, ADD_IMAGE_TARGE)
        } else if (v == findViewById<ConstraintLayout>(R.id.imageSignature)) {
            if (reViewStatus == "0") {
                return
            }
            val intent = Intent(this, EidtAnchorTextActivity::class.java)
            intent.putExtra("type", ADD_IMAGE_SIGNATURE)
            intent.putExtra("titile", "个性签名")
            intent.putExtra("hinttxt", "请输入个性签名")
            intent.putExtra("content", findViewById<TextView>(R.id.editSignature).text.toString())
            startActivityForResult(intent, ADD_IMAGE_SIGNATURE)
        } else if (v == findViewById<ConstraintLayout>(R.id.imageID)) {
            if (reViewStatus == "0") {
                return
            }
            // The current identity values are passed in, so the ID screen can show what is already
            // filled.
            val intent = Intent(this, EidtIdCardActivity::class.java)
            intent.putExtra("type", ADD_IMAGE_ID)
            intent.putExtra("titile", "身份认证")
            intent.putExtra("idCardfilepath1", idCardfilepath1)
            intent.putExtra("idCardfilepath2", idCardfilepath2)
            intent.putExtra("idCardfilepath3", idCardfilepath3)
            intent.putExtra("idname", idname)
            intent.putExtra("idnumber", idnumber)
            startActivityForResult(intent, ADD_IMAGE_ID)
        } else if (v == findViewById<ConstraintLayout>(R.id.imageVideo)) {
            // Video recording opens whatever the value of reViewStatus.
            startActivityForResult(Intent(this@AddPersonalAnchorActivity, RecordActivity::class.java), ADD_IMAGE_VEDEO)
        } else if (v == findViewById<TextView>(R.id.commit)) {
            // The labels are read as they stand. For anchorType "2", some of these values are
            // replaced below.
            var editHeight = findViewById<TextView>(R.id.editHeight).text.toString()/*身高，体重，星座，城市，介绍*/
            var editWeight = findViewById<TextView>(R.id.editWeight).text.toString()
            var editConstellation = findViewById<TextView>(R.id.editConstellation).text.toString()
            var editCity = findViewById<TextView>(R.id.editCity).text.toString()
            var jingjiren = findViewById<TextView>(R.id.jingjirenTxt).text.toString()
            var guxiang = findViewById<TextView>(R.id.guxiangTxt).text.toString()
            var editIntruce = findViewById<TextView>(R.id.editIntruce).text.toString()
            var editSignature = findViewById<TextView>(R.id.editSignature).text.toString()
            var mobile = findViewById<TextView>(R.id.editTelphone).text.toString()
            var nickName = findViewById<TextView>(R.id.editnickName).text.toString()
            var wx = findViewById<TextView>(R.id.wxTxt).text.toString()
            /*
            * 这里是填完数据，再提交
            * */
            if (checkHasEmpty2()) {
                // For type "2", the hidden fields get fixed placeholder values, so no empty
                // strings are sent for rows the user never saw.
                if (anchorType == "2") {
                    findViewById<ConstraintLayout>(R.id.myheight).visibility = View.GONE
                    editHeight = "0"
                    editWeight = "0"
                    editConstellation = "仙女座"
                    editCity = "泽西岛"
                    guxiang = "太平洋上"
                    editIntruce = "我是人类"
                    editSignature = "我很懒"
                }
                // The arguments are positional, so their order must match the constructor's
                // parameters. Note that idCardfilepath3 is passed before idCardfilepath2.
                val user = PersonInfoCommitBean2(
                        editWeight,
                        editCity,
                        idnumber,
                        editConstellation,
                        imageHead,
                        editHeight,
                        idCardfilepath1,
                        idCardfilepath3,
                        idCardfilepath2,
                        editIntruce,
                        mobile,
                        "",
                        idname,
                        nickName,
                        videoList[videoList.size - 1],
                        editSignature,
                        "",
                        wx,
                        jingjiren,
                        guxiang,
                        "1",
                        anchorType
                )
                (getPresenter() as AddPersonalPresenter).commitDataNewVerified(user)
            }
        }

    }

    override
    /**
     * Routes each returned value by request code; resultCode is not checked. Whatever the branch,
     * the commit button is re-evaluated at the end.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_IMAGE_HEAD) {
            // A cancelled chooser returns null data, which leaves the current avatar unchanged.
            if (data == null) return
            Matisse.obtainPathResult(data)
            // The loading indicator shown here is hidden by the upload callbacks in doUplaod.
            showLoading()
            val filepath = Matisse.obtainPathResult(data)[0]
            val pathList = Matisse.obtainPathResult(data)
            // Only the first chosen path is uploaded, since the chooser allows one image.
            doUplaod(pathList, 0, ADD_IMAGE_HEAD)
        } else if (requestCode == ADD_NICKNAME) {
            val editnickName = findViewById<TextView>(R.id.editnickName)
            if (data != null) editnickName.setText(data.extras?.get("text") as String)
        } else if (requestCode == ADD_MYHEIGHT) {
            val myheight = findViewById<TextView>(R.id.editHeight)

            // Appends the unit to the returned text, so "170" is shown as "170cm".
            myheight.setText(data?.extras?.get("text") as String + "cm")


        } else if (requestCode == ADD_WEIGHT) {
            val myheight = findViewById<TextView>(R.id.editWeight)
            myheight.setText(data?.extras?.get("text") as String + "kg")
        } else if (requestCode == CONSTELLATION) {
            val myheight = findViewById<TextView>(R.id.editConstellation)
            myheight.setText(data?.extras?.get("text") as String)


        } else if (requestCode == ADD_CITY) {
        } else if (requestCode == ADD_WX) {
            if (data != null) {
                // The WeChat id is kept both in the field and in the label. Commit reads the
                // label.
                wx = data.extras?.get("text") as String
                var tv = findViewById<TextView>(R.id.wxTxt)
                tv.text = wx
            }

        } else if (requestCode == ADD_JINGJIREN) {
            if (data != null) {
                // Same handling as the WeChat id. The broker id is kept in a field and mirrored
                // into the label that commit reads.
                economicManId = data.extras?.get("text") as String
                var tv = findViewById<TextView>(R.id.jingjirenTxt)
                tv.text = economicManId
            }
        } else if (requestCode == ADD_INTUDUCE) {
            if (data != null) {
                val editIntruce = findViewById<TextView>(R.id.editIntruce)
                editIntruce.text = data.extras?.get("text") as String
            }
        } else if (requestCode == ADD_IMAGE_TARGE) {
            if (data != null) {
                val editImageTarge = findViewById<TextView>(R.id.editImageTarge)
                editImageTarge.setText(data.extras?.get("text") as String)
                // The tag text goes to the label, and the separate tag list is kept in labels.
                labels = data.extras?.get("labelArr") as ArrayList<String>
            }


        } else if (requestCode == ADD_IMAGE_SIGNATURE) {
            if (data != null) {
                val editSignature = findViewById<TextView>(R.id.editSignature)
                editSignature.setText(data.extras?.get("text") as String)
            }


        } else if (requestCode == ADD_IMAGE_ID) {
            // The three image paths, the name and the number all come back together and replace
            // the earlier values.
            if (data != null) {
                idCardfilepath1 = data.extras?.get("filepath1") as String
                idCardfilepath2 = data.extras?.get("filepath2") as String
                idCardfilepath3 = data.extras?.get("filepath3") as String
                idname = data.extras?.get("name") as String
                idnumber = data.extras?.get("idnumber") as String
                var list = ArrayList<String>()
                list.add(idCardfilepath1)
                list.add(idCardfilepath2)
                list.add(idCardfilepath3)
                val editID = findViewById<TextView>(R.id.editID)
                if (idCardfilepath1.isNotEmpty() && idCardfilepath2.isNotEmpty() && idCardfilepath3.isNotEmpty() && idname.isNotEmpty() && idnumber.isNotEmpty()) {
                    editID.text = "已认证"
                } else {
                    editID.text = "请完成身份认证"
                }
            }
        } else if (requestCode == ADD_IMAGE_VEDEO) {
            if (data != null) {
                // New photos and videos are appended, not swapped in. For example, one prefilled
                // video plus one new recording gives a list of size 2, and commit sends index 1.
                imageList.addAll(data!!.extras?.get("photoList") as ArrayList<String>)
                videoList.addAll(data!!.extras?.get("videoList") as ArrayList<String>)
                var editVedio = findViewById<TextView>(R.id.editVedio)
                if (videoList.isNotEmpty()) {
                    editVedio.text = "已认证"
                } else {
                    editVedio.text = "请完成视频认证"
                }
            }
        } else if (requestCode == ADD_TELPHONE) {
            if (data != null) {
                val editTelphone = findViewById<TextView>(R.id.editTelphone)
                editTelphone.setText(data.extras?.get("text") as String)
            }
        }
        // Run after every result, so the button reflects the latest state of the form.
        if (checkHasEmpty()) {
            findViewById<TextView>(R.id.commit).setBackgroundResource(R.drawable.border_full_gradient_r25)
            findViewById<TextView>(R.id.commit).isEnabled = true
        } else {
            findViewById<TextView>(R.id.commit).isEnabled = false
        }

    }

    /**
     * Returns true when every required value is present, without showing any message. Rows hidden
     * for type "2" are exempt, and the ID and video checks go by the status label text, not by the
     * underlying fields.
     */
    private fun checkHasEmpty(): Boolean {
        if (imageHead.isEmpty()) return false
        if (findViewById<TextView>(R.id.editnickName).text.toString().isEmpty()) return false
        if (findViewById<TextView>(R.id.editTelphone).text.toString().isEmpty()) return false
        if (findViewById<TextView>(R.id.wxTxt).text.toString().isEmpty()) return false
        if (findViewById<TextView>(R.id.editHeight).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.editWeight).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.editConstellation).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.editCity).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.guxiangTxt).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.editIntruce).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.editSignature).text.toString().isEmpty() && anchorType != "2") return false
        if (findViewById<TextView>(R.id.editID).text.toString() != "已认证") return false
        if (findViewById<TextView>(R.id.editVedio).text.toString() != "已认证") return false
        return true

    }

    /**
     * Runs the same checks in the same order as checkHasEmpty. It stops at the first failure and
     * shows one toast for it, so each commit tap reports at most one missing item.
     */
    private fun checkHasEmpty2(): Boolean {
        if (imageHead.isEmpty()) {
            showToast(this, "请选择头像")
            return false
        }
        if (findViewById<TextView>(R.id.editnickName).text.toString().isEmpty()) {
            showToast(this, "请输入昵称")
            return false
        }
        if (findViewById<TextView>(R.id.editTelphone).text.toString().isEmpty()) {
            showToast(this, "请输入手机号")
            return false
        }
        if (findViewById<TextView>(R.id.wxTxt).text.toString().isEmpty()) {
            showToast(this, "请输入微信号")
            return false
        }

        if (findViewById<TextView>(R.id.editHeight).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请选择身高")
            return false
        }
        if (findViewById<TextView>(R.id.editWeight).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请选择体重")
            return false
        }
        if (findViewById<TextView>(R.id.editConstellation).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请选择星座")
            return false
        }
        if (findViewById<TextView>(R.id.editCity).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请输入所在地")
            return false
        }
        if (findViewById<TextView>(R.id.guxiangTxt).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请输入故乡")
            return false
        }
        if (findViewById<TextView>(R.id.editIntruce).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请选择个人介绍")
            return false
        }
        if (findViewById<TextView>(R.id.editSignature).text.toString().isEmpty() && anchorType != "2") {
            showToast(this, "请选择个性签名")
            return false
        }
        if (findViewById<TextView>(R.id.editID).text.toString() != "已认证") {
            showToast(this, "请完成身份认证")
            return false
        }
        if (findViewById<TextView>(R.id.editVedio).text.toString() != "已认证") {
            showToast(this, "请完成视频认证")
            return false
        }


        return true

    }

    /**
     * Uploads a file with the Retrofit helper, creating the loading dialog on first use. The
     * content type, resource type and file extension go into the auth body.
     */
    private fun doSendFile(file: File, updatetype: String, resourcetype: String) {
        if (mLoging == null) {
            mLoging = LoadingDialog(this)
        }
        mLoging?.show()

        val map = HashMap<String, String>()
        map.clear()
        map.put("contentType", updatetype)
        map.put("resourceType", resourcetype)
        map.put("ext", file.extension)
        var mHttpUpLoad = RetrofitHttpUpLoad.getInstance()

        val image = mHttpUpLoad?.fileToAuthBody(
                file, 1,
                map)

        // handler1 receives progress text from the helper while the upload runs.
        mHttpUpLoad!!.setHandler(handler1)
        // Method code 20001 tags this request. onResponse uses it to treat the result as the new
        // head image.
        mHttpUpLoad!!.addToEnqueue(mHttpUpLoad!!.mHttpService.addAuth(QlApplication.fetchUrl() + "/upload/android/app", image!!), this, 20001)
    }


    /**
     * Joins the selection with single spaces, for example "A B C". Each showing dialog writes to
     * its own label and is then dismissed.
     */
    override fun completeData(province: String, city: String, area: String) {
        if (addressBottomDialog != null && addressBottomDialog!!.isShowing) {
            (province + " " + city + " " + area).apply {
                findViewById<TextView>(R.id.editCity).text = this
                addressBottomDialog?.dismiss()
            }
        }
        if (homeBottomDialog != null && homeBottomDialog!!.isShowing) {
            (province + " " + city + " " + area).apply {
                findViewById<TextView>(R.id.guxiangTxt).text = this
                homeBottomDialog?.dismiss()
            }
        }

    }

    override fun dialogClose() {
        addressBottomDialog?.dismiss()
    }

    /**
     * Uploads one path from the list to the upload endpoint with fixed image query parameters. The
     * user uuid and token are sent as headers.
     */
    private fun doUplaod(datas: List<String>, position: Int, type: Int) {
        val filepath = datas[position]
        // 上传图片
        var file = File(filepath)
        if (!file.exists()) {
            file = File("file://" + filepath)
        }
        if (!file.exists()) {
            hideLoading()
            showToast(this, "文件不存在")
            return
        }

        OkHttpUtils.postFile()
                .url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
                .addHeader("user_uuid", getUserUuid(this))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .file(file).build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        val uploadBean = JsonUtil.parseJsonToBean(response,
                                UploadBean::class.java)
                        // On status "0" the server URL becomes imageHead, while the preview is
                        // drawn from the local file. Any other status is reported as an upload
                        // failure.
                        if (uploadBean.status == "0") {
                            imageHead = uploadBean.result.resourceUrl
                            GlideApp.with(this@AddPersonalAnchorActivity)
                                    .load(datas[position])
                                    .placeholder(R.drawable.header)
                                    .error(R.drawable.header)
                                    .into(findViewById<ImageView>(R.id.addHeadImage))
                        } else {
                            showToast(this@AddPersonalAnchorActivity, "上传失败")
                        }
                        // Loading is hidden on both the success branch and the failure branch.
                        hideLoading()
                    }

                    // A network error also hides loading, so the indicator shown in
                    // onActivityResult never stays up.
                    override fun onError(call: Call?, e: Exception, id: Int) {
                        hideLoading()
                        showToast(this@AddPersonalAnchorActivity, "上传失败")
                    }
                })
    }

    /**
     * Handles the Retrofit upload result. On status "0", it casts the result to ResourceUrlBean
     * and, for method 20001, stores and shows the URL. If the cast fails, the exception is
     * swallowed and imageHead stays as it was.
     */
    override fun onResponse(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        if (response?.body()?.status == "0") {
            showToast(this, "上传成功")
            try {
                var bean = response!!.body()?.result as ResourceUrlBean
                if (method == 20001) {
                    imageHead = bean.resourceUrl
                    GlideApp.with(this).load(imageHead).into(findViewById<ImageView>(R.id.addHeadImage))
                }
            } catch (e: Exception) {
            }
        } else {
            // A status other than "0" shows the server's message.
            showToast(this, response?.body()?.message!!)

        }
    }

    /**
     * Closes the loading dialog and shows the transport's message.
     */
    override fun onFailure(response: Response<BaseResponse<Any>>?, method: Int) {
        mLoging?.dismiss()
        showToast(this, "${response?.message()}")
    }


    @SuppressLint("ResourceAsColor")
    fun onConstellationPicker(view: View, stringArray: Array<String>, title: String) {
        val picker = OptionPicker(this, stringArray)
        picker.isCycleDisable = true
        picker.isHalfScreen = true
        picker.topBackgroundColor = 0xFFEEEEEE.toInt()
        picker.topHeight = 50
        picker.topLineColor = 0xFFEE0000.toInt()
        picker.topLineHeight = 0
        picker.titleText = title
        picker.titleTextColor = getResources().getColor(R.color.coloredit_anchor_4)//设置标题文字的颜色
        picker.titleTextSize = 17
        picker.cancelTextColor = getResources().getColor(R.color.coloredit_anchor_2)//设置取消按钮的颜色
        picker.cancelTextSize = 17
        picker.submitTextColor = getResources().getColor(R.color.coloredit_anchor_1)//设置确定按钮的颜色
        picker.pressedTextColor = getResources().getColor(R.color.coloredit_anchor_1)
        picker.lineSpaceMultiplier = 3.0f//	设置滚轮Item间距(值越大，间距越大)
        picker.submitTextSize = 17
        picker.textPadding = 30
        picker.setTextColor(getResources().getColor(R.color.black), getResources().getColor(R.color.coloredit_anchor_4))
        picker.textSize = 16
        val divider = WheelView.DividerConfig()//分隔线的样式
        divider!!.color = getResources().getColor(R.color.colorC5)//	分隔线的颜色
        divider.alpha = 140
        // Divider width ratio of 1/9.
        divider.ratio = (1f / 9f).toFloat()
        divider!!.thick = 0.5f
        picker.dividerConfig = divider
        picker.setBackgroundColor(0xFFE1E1E1.toInt())
        // The wheel starts at index 9. For the height list that is "149", and for the weight list
        // it is "44".
        picker.setSelectedIndex(9)
        picker.setCanceledOnTouchOutside(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                if (view == findViewById<ConstraintLayout>(R.id.constellation)) {
                    val editConstellation = findViewById<TextView>(R.id.editConstellation)
                    editConstellation.setText(item)
                } else if (view == findViewById<ConstraintLayout>(R.id.myheight)) {
                    val editHeight = findViewById<TextView>(R.id.editHeight)
                    editHeight.setText(item)
                } else if (view == findViewById<ConstraintLayout>(R.id.weight)) {
                    val editHeight = findViewById<TextView>(R.id.editWeight)
                    editHeight.setText(item)
                }
            }
        })
        picker.show()
    }

    /**
     * Created on first use in doSendFile and dismissed in both Retrofit callbacks.
     */
    var mLoging: LoadingDialog? = null
    /**
     * "1" is the full form. "2" hides the body, location and text rows and fills them with
     * placeholders at commit.
     */
    var anchorType: String = "1"
    /**
     * Photos from recordings and from the earlier submission accumulate here.
     */
    var imageList = ArrayList<String>()
    /**
     * Videos accumulate here too. Commit sends only the last entry.
     */
    var videoList = ArrayList<String>()
    /**
     * Together with the name and number, these three paths decide the ID status label.
     */
    var idCardfilepath1: String = ""
    var idCardfilepath2: String = ""
    var idCardfilepath3: String = ""
    var idname: String = ""
    var idnumber: String = ""
    var wx: String = ""
    var economicManId: String = ""
    var home: String = ""
    /**
     * Set by requestQueryPcaDataSuccess. It stays null until then, which blocks the address
     * dialogs.
     */
    private var threeAddress: ArrayList<QueryPcaBean.PcaListBean>? = null
    var labels: ArrayList<String>? = ArrayList()
    var labels1: ArrayList<String>? = ArrayList()
    /**
     * Assigned in initView on both the success and the failure path before any tap can read it.
     * "0" blocks the editable rows.
     */
    private lateinit var reViewStatus: String
    /**
     * The avatar URL sent at commit. It comes from the stored user, the earlier submission or an
     * upload, and an empty value blocks commit.
     */
    var imageHead: String = ""
    /**
     * Shows progress text from the upload helper on the loading dialog, but only while that dialog
     * is showing.
     */
    var handler1 = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.obj is String) {
                if (mLoging != null && mLoging!!.isShowing) {
                    mLoging?.showTest((msg.obj as String))
                }
            }
        }
    }
    /**
     * Built on the first city tap and reused after that.
     */
    var addressBottomDialog: AddressBottomDialog? = null
    /**
     * Built on the first home tap and reused after that. completeData checks it after the city
     * dialog.
     */
    var homeBottomDialog: AddressBottomDialog? = null

    /**
     * Request codes 1000 to 1013 are all distinct, so onActivityResult can route by value. The
     * same numbers travel to child screens as the "type" extra.
     */
    companion object {
        val ADD_IMAGE_HEAD = 1000
        val ADD_NICKNAME = 1001
        val ADD_MYHEIGHT = 1002
        val ADD_WEIGHT = 1003
        val CONSTELLATION = 1004
        val ADD_CITY = 1005

        val ADD_INTUDUCE = 1006
        val ADD_IMAGE_TARGE = 1007
        val ADD_IMAGE_SIGNATURE = 1008
        val ADD_IMAGE_ID = 1009
        val ADD_IMAGE_VEDEO = 1010
        val ADD_TELPHONE = 1011
        val ADD_WX = 1012
        val ADD_JINGJIREN = 1013
    }

}
