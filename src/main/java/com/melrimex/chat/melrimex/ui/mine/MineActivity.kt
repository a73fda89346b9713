/*
 * Shows and edits the user's profile: avatar, nickname, signature, gender, birthday and address.
 * initData fills the fields from getUserBaseBean. Each row's click opens a dialog, a picker or an
 * image chooser, and these change only the on-screen text. A chosen avatar is uploaded at once by
 * doUplaod, and the URL the server returns is kept in imageUrl. The save button gathers the
 * fields, that URL and the address string built by completeData into a ModifyInfo for the
 * presenter; once the presenter reports success, setModifyUserInfoData pushes nickname and avatar
 * to the JMessage account, stores them locally and closes the screen.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.InputType
import android.text.TextUtils
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils
import cn.qqtheme.framework.util.LogUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.dialog.AddressBottomDialog
import com.melrimex.chat.melrimex.dialog.AddressSelector
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.MineContract
import com.melrimex.chat.melrimex.mvp.model.bean.BrowseMeBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.presenter.MinePresenter
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.melrimex.chat.melrimex.utils.NetworkUtil
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.activity_mine.*
import java.io.File
import java.util.Calendar
import okhttp3.Call
import pub.devrel.easypermissions.EasyPermissions

/**
 * Serves as the presenter's view and as the address dialog's close and complete listener, so
 * presenter results and address choices both arrive through the overrides in this class.
 */
class MineActivity : BaseActivity(), MineContract.View, AddressSelector.OnDialogCloseListener, AddressSelector.onCompleteListener {
    override fun setBrowseMeList(browseMeBean: BrowseMeBean) {
        println("")
    }

    override fun setDisturb(respondDisturbBean: RespondDisturbBean) {
        TODO("not implemented")
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
        TODO("not implemented")
    }

    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
        TODO("not implemented")
    }

    override fun dismissLoading() {

    }

    override fun showLoading() {

    }


    companion object {
        /**
         * Tag used for every debug and error log written by this class.
         */
        val TAG = MineActivity::class.java.simpleName
    }

    private var mPicturePath = ""
    override fun layoutId(): Int = R.layout.activity_mine
    private val mPresenter: MinePresenter by lazy { MinePresenter() }

    /**
     * Space-joined "province city area" set only by completeData; it stays null, and is sent as
     * null on save, if no address was picked on this screen.
     */
    private var address: String ?= null

    override fun initData() {
        val userBaseBean = getUserBaseBean()
        GlideApp.with(this)
            .load(userBaseBean.headImg)
            .circleCrop()
            .placeholder(R.drawable.header)
            .error(R.drawable.header)
            .into(ivUserIcon)
        // These fields only seed the UI; the save button later reads the text views back, so what
        // is shown here is what gets sent unless the user edits it.
        tvUserName.text = userBaseBean.nickName
        tvSign.text = userBaseBean.sign
        // A stored gender of "0" shows the female label and any other value shows the male label;
        // on save the male label maps back to "1" and anything else to "0".
        tvGender.text = if (userBaseBean.gender.equals("0")) "女" else "男"
        if (userBaseBean.gmtBirthday.isNullOrBlank()) {
            tvAge.text = ""
        } else {
            // Keeps the first 10 characters, so a value such as "1990-01-02 00:00:00" shows as
            // "1990-01-02"; a non-blank value needs at least 10 characters.
            tvAge.text = userBaseBean.gmtBirthday.substring(0, 10)
        }
        tvId.text = userBaseBean.userNumber
        if (userBaseBean.city.isNullOrBlank()) {
            tvAddress.text = ""
        } else {
            // Splits on the last space, matching the space-joined form that completeData builds.
            val index = userBaseBean.city.lastIndexOf(" ")
            if (index == -1) {
                showToast(this, "城市信息错误")
            } else {
                // Takes the text from the last space onward, so "A B C" gives " C", including the
                // space.
                tvAddress.text = userBaseBean.city.substring(index, userBaseBean.city.length)
            }
        }
    }

    var addressBottomDialog: AddressBottomDialog? = null
    /**
     * Province/city/area list fetched in doRequest; it is null until setQueryPcaData runs.
     */
    private var threeAddress: ArrayList<QueryPcaBean.PcaListBean>? = null

    override fun initView() {
        // mLoging is created here and later dereferenced with !! in onClick and onActivityResult,
        // so those depend on initView having run.
        mLoging = LoadingDialog(this)
        // The presenter is attached before doRequest issues its query, so the result can be
        // delivered to setQueryPcaData.
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "个人信息"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        setOnClickListener(this, ivUserIcon, ivIconJoin, clNickName, clGender, clAge, clAddress, tvSave,muSign,renzheng)

    }

    override fun doRequest() {
        mPresenter.requestQueryPcaData(Empty())
    }

    override fun onClick(v: View?) {
        // renzheng opens AddUsActivity and passes the screen title through the "title" extra.
        if (v==renzheng){
            val intent = Intent(this, AddUsActivity::class.java)
            intent.putExtra("title", "实名认证")
            startActivity(intent)
        }
        else if (v==muSign){
            // The signature is limited to 0–9 characters and only updates tvSign; nothing is sent
            // to the server until Save is tapped.
            MaterialDialog.Builder(this)
                    .title("修改个性签名")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText("保存")
                    .inputRange(0, 9)
                    .input("请输入签名", "", object : MaterialDialog.InputCallback {
                        override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
                            // Empty input shows a toast and the dialog is not dismissed here, so
                            // the user can type again.
                            if (TextUtils.isEmpty(input)) {
                                showToast(this@MineActivity, "请输入签名")
                            } else {
                                tvSign.text = input
                                dialog.dismiss()
                            }
                        }

                    }).show()
        }
        else if (v == ivUserIcon || v == ivIconJoin) {
            // All three permissions must already be granted; otherwise this branch asks for them
            // with request code 10000 and returns without opening the chooser.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(this, "请开启权限", 10000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                return
            }
            // Exactly one image may be picked or captured through the FileProvider authority, and
            // the result comes back to onActivityResult under request code 1.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .capture(true)
                    .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                    .countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(1)
        } else if (v == clNickName) {
            // Same input rules as the signature dialog: 0–9 characters, and empty input is refused
            // with a toast.
            MaterialDialog.Builder(this)
                    .title("修改昵称")
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText("保存")
                    .inputRange(0, 9)
                    .input("请输入昵称", "", object : MaterialDialog.InputCallback {
                        override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
                            if (TextUtils.isEmpty(input)) {
                                showToast(this@MineActivity, "请输入用户昵称")
                            } else {
                                tvUserName.text = input
                                dialog.dismiss()
                            }
                        }

                    }).show()
        } else if (v == clGender) {
            MaterialDialog.Builder(this)
                    .title("性别")
                    .items(R.array.gender)
                    .itemsCallbackSingleChoice(0, object : MaterialDialog.ListCallbackSingleChoice {
                        override fun onSelection(dialog: MaterialDialog, itemView: View?, which: Int, text: CharSequence?): Boolean {
                            tvGender.text = text
                            dialog.dismiss()
                            return true
                        }
                    }).show()
        } else if (v == clAge) {
            val picker = DatePicker(this)
            picker.setCanceledOnTouchOutside(true)
            picker.setUseWeight(true)
            picker.setTopPadding(ConvertUtils.toPx(this, 10f))
            // Calendar.MONTH is zero-based, hence the +1; the range therefore ends at today's
            // date.
            picker.setRangeEnd(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE)) //年月日选择器
            picker.setRangeStart(1900, 8, 29)
            val now = Calendar.getInstance()
            // The wheels start on today's date, again with the month shifted to 1-based.
            picker.setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE))
            picker.setResetWhileWheel(false)
            picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String?, month: String?, day: String?) {
                    // The "year-month-day" text written here is what Save later sends as
                    // gmtBirthday.
                    tvAge.text = "${year}-${month}-${day}"
                }
            })
            // Each wheel listener combines the moved wheel's value with the other two current
            // selections to keep the title showing the full date.
            picker.setOnWheelListener(object : DatePicker.OnWheelListener {
                override fun onYearWheeled(index: Int, year: String) {
                    picker.setTitleText("${year}-${picker.selectedMonth}-${picker.selectedDay}")
                }

                override fun onMonthWheeled(index: Int, month: String) {
                    picker.setTitleText("${picker.selectedYear}-${month}-${picker.selectedDay}")
                }

                override fun onDayWheeled(index: Int, day: String) {
                    picker.setTitleText("${picker.selectedYear}-${picker.selectedMonth}-${day}")
                }
            })
            picker.show()
        } else if (v == clAddress) {
            // The dialog is built once and reused. It receives threeAddress as it is at that
            // moment, so setQueryPcaData drops an existing dialog for the next tap to rebuild.
            if (addressBottomDialog == null) {
                addressBottomDialog = AddressBottomDialog(this, R.style.RecommendDialogStyle, threeAddress)
                addressBottomDialog?.setDialogDismissListener(this)
                addressBottomDialog?.setCompleteListener(this)
                addressBottomDialog?.show()
            } else {
                addressBottomDialog?.show()
            }
        } else if (v == tvSave) {
            // The loading dialog is shown only while an avatar upload runs, so this blocks saving
            // before imageUrl can be set.
            if (mLoging!!.isShowing) {
                showToast(this, "头像正在上传")
                return
            }
            val nickName = tvUserName.text.toString()
            val gender = if (tvGender.text == "男") "1" else "0"
            val gmtBirthday = tvAge.text.toString()
            // imageUrl is non-null only after a successful upload in this session.
            val headImg = imageUrl
            val address = address
            val signature = tvSign.text.toString()
            // The trailing four arguments are passed as fixed values and do not come from the UI.
            val modifyInfo = ModifyInfo(nickName, headImg, gender, address, signature, gmtBirthday,null,null,null,"")
            LogUtils.debug(TAG, "modifyInfo = $modifyInfo")
            mPresenter.requestModifyUserInfoData(modifyInfo)
        }
    }

    /**
     * Only hides the dialog; the instance is kept so the next tap on clAddress shows it again.
     */
    override fun dialogClose() {
        addressBottomDialog?.dismiss()
    }

    /**
     * The row shows just the area, while the full three-part string is kept in address for saving.
     */
    override fun completeData(province: String, city: String, area: String) {
        tvAddress.text = area
        address = "$province $city $area"
        addressBottomDialog?.dismiss()
    }

    override fun setModifyUserInfoData() {
        // Called after the presenter reports a successful profile change; the same myInfo object
        // carries both the extras and the nickname updates.
        val myInfo = JMessageClient.getMyInfo()
        // The avatar extra is set only when an upload succeeded; otherwise the existing extras are
        // sent unchanged.
        if (imageUrl != null) myInfo.setUserExtras("headImg", imageUrl)
        // Both JMessage updates are asynchronous and only log on failure; finish() below runs
        // without waiting for either.
        JMessageClient.updateMyInfo(UserInfo.Field.extras, myInfo, object : BasicCallback() {
            override fun gotResult(errorCode: Int, errorMessage: String?) {
                if (errorCode != 0) {
                    LogUtils.error("极光服务器--->更新头像失败 errorCode = $errorCode +++ errorMessage = $errorMessage")
                }
            }
        })
        myInfo.nickname = tvUserName.text.toString()
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, object : BasicCallback() {
            override fun gotResult(errorCode: Int, errorMessage: String?) {
                if (errorCode != 0) {
                    LogUtils.error("更新昵称失败  errorCode = $errorCode +++ errorMessage = $errorMessage")
                }
            }
        })
        SpUtil.put(this, "nickName", tvUserName.text.toString())
        // Stores imageUrl as it is, which is null when no avatar was uploaded in this session.
        SpUtil.put(this, "headImg", imageUrl)
        finish()
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {

    }

    override fun setQueryPcaData(queryPcaBean: QueryPcaBean) {
        // Saves the list first, then drops any existing dialog so the next address tap builds one
        // with this data.
        threeAddress = queryPcaBean.pcaList
        addressBottomDialog?.dismiss()
        addressBottomDialog = null
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
    }

    /**
     * Remote URL of the uploaded avatar, written only in the upload success path of doUplaod.
     */
    private var imageUrl: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled chooser typically returns null data, which ends here with no loading dialog
        // shown.
        if (data == null) {
            return
        }
        if (requestCode == 1) {
            // The loading dialog marks the upload as in progress; both upload callbacks dismiss
            // it, and the save button checks it.
            mLoging!!.show()
            LogUtils.debug(
                TAG,
                "\n +++ requestCode = $requestCode \n +++ resultCode = $resultCode \n +++ data.extras = ${data.extras}"
            )
            doUplaod(data)
        }

    }
    private fun doUplaod(data: Intent) {
        // Only the first path is used, which matches maxSelectable(1) in the chooser setup.
        val pictures = Matisse.obtainPathResult(data)
        var file = File(pictures[0])
        // fall back to a "file://" prefixed path when the plain path does not exist
        if (!file.exists()) {
            file = File("file://" + pictures[0])
        }
        // After both path forms have been tried, a missing file ends the upload and dismisses the
        // loading dialog that onActivityResult showed.
        if (!file.exists()) {
            showToast(this, "文件不存在")
            mLoging?.dismiss()
            return
        }
        LogUtils.debug(TAG,
            "\n +++ uuser_uuid=" + getUserUuid(this) +
                    " \n +++ version = " + AppUtils.getVerCode(QlApplication.getContext()) +
                    " \n +++ phone-type = " + AppUtils.getMobileModel() +
                    " \n +++ os-version =" + AppUtils.getSdkVersion() +
                    " \n +++ phone-imei = " + AppUtils.getMobileIMEI() +
                    " \n +++ phone-network = " + NetworkUtil.getNetworkType() +
                    " \n +++ file = " + file)
        LogUtils.debug("wewewewe "+ QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
       // Uploads the image as a file body; the headers carry the user id, token and device details
       // taken from the same helpers logged above.
       OkHttpUtils.postFile()
                .url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
                .addHeader("user_uuid", getUserUuid(this))
                .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .addHeader("version", AppUtils.getVerCode(QlApplication.getContext()).toString())
                .addHeader("phone-type", AppUtils.getMobileModel())
                .addHeader("os-version", AppUtils.getSdkVersion().toString())
                .addHeader("phone-imei", AppUtils.getMobileIMEI())
                .addHeader("phone-network", NetworkUtil.getNetworkType().toString())
                .file(file)
                .build()
                .execute(object : StringCallback() {

                    override fun onResponse(response: String, id: Int) {
                        val parsesonToBean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                        LogUtils.debug(TAG, "response = $response")
                        // A status of "0" counts as success, and only then is imageUrl replaced
                        // with the returned resourceUrl.
                        if (parsesonToBean.status == "0") {
                            LogUtils.debug(TAG, "onResponse --> parsesonToBean.result = ${parsesonToBean.result}")
                            imageUrl = parsesonToBean.result.resourceUrl
                            // The avatar view shows the local file rather than the remote URL, so
                            // it updates without downloading the upload again.
                            GlideApp.with(this@MineActivity)
                                .load(File(pictures[0]))
                                .circleCrop()
                                .placeholder(R.drawable.header)
                                .error(R.drawable.header)
                                .into(ivUserIcon)
                        } else {
                            LogUtils.error(
                                TAG,
                                "\n data = ${data} \n +++ parseJsonToBean.message = ${parsesonToBean.message}"
                            )
                            showToast(this@MineActivity, "头像上传失败")
                        }
                        // Whatever the status, the loading dialog is dismissed so Save becomes
                        // usable again.
                        if (mLoging!!.isShowing) {
                            mLoging!!.dismiss()
                        }
                    }

                    // Network or HTTP failures leave imageUrl unchanged, so a later save keeps
                    // whatever avatar URL was set before.
                    override fun onError(call: Call?, e: Exception, id: Int) {
                        LogUtils.error(TAG, "call = $call \n+++ exception = $e \n +++ id = $id")
                        if (mLoging!!.isShowing) {
                            mLoging!!.dismiss()
                        }
                        showToast(this@MineActivity, "头像上传失败")
                    }
                })
    }


    override fun onDestroy() {
        // The presenter is detached and the dialog listeners are cleared so later presenter
        // results or dialog events do not reach this destroyed activity.
        mPresenter.detachView()
        addressBottomDialog?.setCompleteListener(null)
        addressBottomDialog?.setDialogDismissListener(null)
        super.onDestroy()
    }
}
