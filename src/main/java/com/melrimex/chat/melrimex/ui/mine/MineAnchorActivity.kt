/*
 * Runs the profile editing screen: it loads the user's profile and a province/city/area list
 * through MinePresenter, fills the TextViews, and lets each row open a dialog or picker that
 * changes only the on-screen text. The avatar row picks one image with Matisse, uploads it with
 * OkHttpUtils and keeps the returned URL in imageUrl, while the two address dialogs store their
 * results in address and addressHome. Saving reads the TextViews plus those three fields into a
 * ModifyInfo request, and the success callback stores the nickname and avatar locally and in
 * JMessage, then closes the screen. mLoging is created in initView and dereferenced with !!, and
 * it also serves as the flag that an upload is running.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.NumberPicker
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
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryPcaBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.mvp.presenter.MinePresenter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.activity_mine_anchor.*
import java.io.File
import java.util.Calendar
import okhttp3.Call

/**
 * Both address dialogs register this same object for cancel and confirm, so dialogClose and
 * completeData have to work out which dialog the event belongs to.
 */
class MineAnchorActivity : BaseActivity(),
    MineContract.View,
    AddressSelector.OnDialogCloseListener,
    AddressSelector.onCompleteListener {
    override fun setDisturb(respondDisturbBean: RespondDisturbBean) {
        TODO("not implemented")
    }

    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
        TODO("not implemented")
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
        TODO("not implemented")
    }

    /**
     * Lazily created, attached to this view in initView and detached in onDestroy.
     */
    private val mPresenter by lazy { MinePresenter() }
    override fun setBrowseMeList(browseMeBean: BrowseMeBean) {
        println("")
    }


    override fun layoutId(): Int {
        return R.layout.activity_mine_anchor
    }

    /**
     * The loading dialog created here is shown only around the avatar upload, and save uses it to
     * detect an upload still in progress.
     */
    override fun initView() {
        mLoging = LoadingDialog(this)
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "个人信息"
        //设置返回键可用
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        setOnClickListener(this, ivUserIcon, clNickName, clGender, clSign, clBirthday, clCity, clHeight, clEmotional,
            tvSave, clCity2)
    }

    /**
     * The profile request is keyed by the stored user uuid and the type from userBaseBean, and the
     * region list it fetches becomes threeAddress in setQueryPcaData.
     */
    override fun doRequest() {
        mPresenter.requestUserInfoData(GetPersonInfo(getUserUuid(this)), userBaseBean.type)
        mPresenter.requestQueryPcaData(Empty())
    }

    private var mPicturePath = ""
    /**
     * Dispatches by comparing the clicked view with each row, and every branch except save and the
     * avatar only rewrites a TextView, so nothing reaches the server until tvSave is clicked.
     */
    override fun onClick(v: View?) {
        if (v == ivUserIcon) {
            // Single image selection, with camera capture going through the given FileProvider
            // authority, and the result arrives in onActivityResult under request code 1.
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
            // Empty input just closes the dialog and keeps the current nickname, and any other
            // input replaces the displayed name.
            MaterialDialog.Builder(this)
                .title("修改昵称")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText("保存")
                .inputRange(0, 9)
                .input("请输入昵称", "") { dialog, input ->
                    if (TextUtils.isEmpty(input)) {
                        dialog.dismiss()
                    } else {
                        tvUserName.text = input
                        dialog.dismiss()
                    }
                }
                .show()
        } else if (v == clGender) {
            // Starts with index 0 selected, and returning true from the callback accepts the
            // choice.
            MaterialDialog.Builder(this)
                .title("性别")
                .items(R.array.gender)
                .itemsCallbackSingleChoice(0) { dialog, _, _, text ->
                    tvGender.text = text
                    dialog.dismiss()
                    true
                }
                .show()
        } else if (v == clSign) {
            // Unlike the nickname dialog, empty input shows a toast and dismiss is called only
            // when text was entered.
            MaterialDialog.Builder(this)
                .title("修改个性签名")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText("保存")
                .inputRange(0, 9)
                .input("请输入签名", "") { dialog, input ->
                    if (TextUtils.isEmpty(input)) {
                        showToast(this, "请输入签名")
                    } else {
                        tvSign.text = input
                        dialog.dismiss()
                    }
                }
                .show()
        } else if (v == clBirthday) {
            // Date picker whose bounds are fixed by the range calls below, starting on today's
            // date.
            val picker = DatePicker(this)
            picker.setCanceledOnTouchOutside(true)
            picker.setUseWeight(true)
            picker.setTopPadding(ConvertUtils.toPx(this, 10f))
            picker.setRangeEnd(2022, 1, 11)
            picker.setRangeStart(1900, 8, 29)
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based while the picker expects 1–12, so January gives 0 + 1 =
            // 1.
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            picker.setResetWhileWheel(false)
            picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String, month: String, day: String) {
                    // Written as year-month-day using the strings exactly as the picker supplies
                    // them, and save later sends this text unchanged as gmtBirthday.
                    tvBirthday.text = "$year-$month-$day"
                }
            })
            // While a wheel scrolls, the title shows the new value of that wheel combined with the
            // current selection of the other two.
            picker.setOnWheelListener(object : DatePicker.OnWheelListener {
                override fun onYearWheeled(index: Int, year: String) {
                    picker.setTitleText(year + "-" + picker.selectedMonth + "-" + picker.selectedDay)
                }

                override fun onMonthWheeled(index: Int, month: String) {
                    picker.setTitleText(picker.selectedYear.toString() + "-" + month + "-" + picker.selectedDay)
                }

                override fun onDayWheeled(index: Int, day: String) {
                    picker.setTitleText(picker.selectedYear.toString() + "-" + picker.selectedMonth + "-" + day)
                }
            })
            picker.show()
        } else if (v == clCity) {
            // Built once with the current threeAddress and reused on later clicks, until
            // setQueryPcaData drops it so that the next click rebuilds it from the new list.
            if (addressBottomDialog == null) {
                addressBottomDialog = AddressBottomDialog(this, R.style.RecommendDialogStyle, threeAddress)
                //取消按钮
                addressBottomDialog?.setDialogDismissListener(this)
                //确定按钮
                addressBottomDialog?.setCompleteListener(this)
                addressBottomDialog?.show()
            } else if (addressBottomDialog != null) {
                addressBottomDialog?.show()
            }
        } else if (v == clCity2) {
            // Same lifecycle as the first dialog, but completeData routes this dialog's result to
            // tvCity2 and addressHome.
            if (addressBottomDialog2 == null) {
                addressBottomDialog2 = AddressBottomDialog(this, R.style.RecommendDialogStyle, threeAddress)
                //取消按钮
                addressBottomDialog2?.setDialogDismissListener(this)
                //确定按钮
                addressBottomDialog2?.setCompleteListener(this)
                addressBottomDialog2?.show()
            } else if (addressBottomDialog2 != null) {
                addressBottomDialog2?.show()
            }
        } else if (v == clHeight) {
            // Height picker offering 100 to 200 in steps of 1, half the screen wide.
            val picker = NumberPicker(this)
            picker.setWidth(picker.screenWidthPixels / 2)
            picker.setCycleDisable(false)
            picker.setDividerVisible(false)
            picker.setOffset(2)//偏移量
            picker.setTextColor(ResourceUtils.getColor(R.color.colorTheme))
            picker.setCancelTextColor(ResourceUtils.getColor(R.color.colorTheme))
            picker.setSubmitTextColor(ResourceUtils.getColor(R.color.colorTheme))
            picker.setTopLineColor(ResourceUtils.getColor(R.color.colorTheme))
            picker.setGravity(Gravity.CENTER)
            picker.setOnNumberPickListener(object : NumberPicker.OnNumberPickListener {
                override fun onNumberPicked(index: Int, item: kotlin.Number?) {
                    // The chosen number becomes tvHeight's text, which save parses back to an Int.
                    tvHeight.text = item.toString()
                }
            })
            picker.setRange(100, 200, 1)//数字范围
            picker.setLabel("身高")
            picker.show()
        } else if (v == clEmotional) {
            MaterialDialog.Builder(this)
                .title("情感状态")
                .items(R.array.emotional)
                .itemsCallbackSingleChoice(0) { dialog, _, _, text ->
                    tvEmotional.text = text.toString()
                    dialog.dismiss()
                    true
                }
                .show()

        } else if (v == tvSave) {
            // The loading dialog is shown from onActivityResult until the upload answers, so
            // saving is refused while it is visible because imageUrl would not yet hold the new
            // avatar.
            if (mLoging!!.isShowing()) {
                showToast(this, "头像正在上传")
                return
            }
            val nickName = tvUserName.text.toString()
            // Inverse of the mapping in setUserInfoData: the text "男" is sent as "1", and any
            // other text is sent as "0".
            val gender: String = if (tvGender.text == "男") "1" else "0"
            val sign = tvSign.text.toString()
            val gmtBirthday = tvBirthday.text.toString()
            val emotional = tvEmotional.text.toString()
            // tvHeight only ever receives digits here, either from setUserInfoData (where null
            // becomes "0") or from the number picker.
            val height: Int = tvHeight.text.toString().toInt()
            // imageUrl, address and addressHome stay null unless an upload or an address dialog
            // set them during this visit, and the ninth argument is passed as null.
            val info = ModifyInfo(
                nickName,
                imageUrl, gender, address, sign, gmtBirthday, emotional, height, null, addressHome
            )
            // setModifyUserInfoData is the View callback that handles a successful modification.
            mPresenter.requestModifyUserInfoData(info)
        } else if (v == clSet) {
            startActivity(Intent(this, HelpAndAdviceActivity::class.java))
        }
    }


    /**
     * imageUrl is set only by a successful upload, and address and addressHome hold "province city
     * area" strings built in completeData.
     */
    private var imageUrl: String? = null
    private var address: String? = null
    private var addressHome: String? = null
    /**
     * Fills every field from the server profile, loading the avatar as a circle with the default
     * header image as placeholder and error image.
     */
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        GlideApp.with(this).load(getPersonInfoBean.userBase.headImg).placeholder(R.drawable.header)
            .error(R.drawable.header)
            .circleCrop()
            .into(ivUserIcon)
        tvUserName.text = getPersonInfoBean.userBase.nickName
        tvId.text = getPersonInfoBean.userBase.userNumber
        val gender = getPersonInfoBean.userBase.gender
        // A gender of "0" is shown as female, and every other value, including null, is shown as
        // male.
        tvGender.text = if (gender == "0") "女" else "男"
        tvSign.text = (getPersonInfoBean.userBase.sign ?: "")
        val birthday = getPersonInfoBean.userBase.gmtBirthday
        if (birthday == null || birthday.isBlank())
            tvBirthday.text = ""
        else tvBirthday.text = birthday.substring(0, 10)
        val city = getPersonInfoBean.userBase.city
        if (city == null || city.isBlank())
            tvCity.text = ""
        else {
            // The city is stored as space-separated parts, as completeData builds them, and the
            // text from the last space onward is shown, so "P C A" displays " A" with its leading
            // space.
            val index = city.lastIndexOf(" ")
            if (index == -1) showToast(this, "城市数据有误")
            else tvCity.text = city.substring(index, city.length)
        }
        val home = getPersonInfoBean.userBase.home
        if (home == null || home.isBlank())
            tvCity2.text = ""
        else {
            val index = home.lastIndexOf(" ")
            if (index == -1) showToast(this, "城市数据有误")
            else tvCity2.text = home.substring(index, home.length)
        }
        val height = getPersonInfoBean.userBase.height
        // Height may arrive as a fractional number, so toInt truncates it, and null is shown as
        // "0".
        tvHeight.text = if (height == null) "0" else height.toInt().toString()
        // A missing emotional status falls back to a fixed default label.
        tvEmotional.text = getPersonInfoBean.userBase.emotional ?: "单身"
    }

    /**
     * The nickname is always written to SpUtil, the avatar only if one was uploaded this visit,
     * and then the same JMessage UserInfo object is pushed twice, first for extras and then for
     * the nickname.
     */
    override fun setModifyUserInfoData() {
        val nickName = tvUserName.text.toString()
        SpUtil.put(this, "nickName", nickName)
        if (imageUrl != null) SpUtil.put(this, "headImg", imageUrl)

        val myInfo = JMessageClient.getMyInfo()
        if (imageUrl != null) myInfo.setUserExtras("headImg", imageUrl)
        JMessageClient.updateMyInfo(
            UserInfo.Field.extras,
            myInfo,
            object : BasicCallback() {
                override fun gotResult(p0: Int, p1: String?) {
                    // A result code of 0 means JMessage accepted the update, and either outcome is
                    // only logged without reaching the UI.
                    if (p0 == 0) {
                        LogUtils.debug(TAG, "设置heaImage $imageUrl")
                    } else {
                        LogUtils.error(TAG, "p0 = $p0  +++++ p1 = $p1")
                    }
                }
            })

        // Set after the extras update has been dispatched, so that call is not waiting on the
        // nickname field.
        myInfo.setNickname(nickName)
        JMessageClient.updateMyInfo(
            UserInfo.Field.nickname,
            myInfo,
            object : BasicCallback() {
                override fun gotResult(p0: Int, p1: String?) {
                    if (p0 == 0) {
                        LogUtils.debug(TAG, "设置昵称成功 $nickName")
                    } else {
                        LogUtils.error(TAG, "p0 = $p0  +++++ p1 = $p1")
                    }
                }
            })
        // Finishes right away instead of waiting for either asynchronous JMessage result.
        finish()
    }

    private var addressBottomDialog: AddressBottomDialog? = null
    private var addressBottomDialog2: AddressBottomDialog? = null
    private var threeAddress: ArrayList<QueryPcaBean.PcaListBean>? = null
    /**
     * Stores the new region list and discards both dialogs, so each one is rebuilt with this list
     * the next time its row is clicked.
     */
    override fun setQueryPcaData(queryPcaBean: QueryPcaBean) {
        threeAddress = queryPcaBean.pcaList
        addressBottomDialog?.dismiss()
        addressBottomDialog = null
        addressBottomDialog2?.dismiss()
        addressBottomDialog2 = null
    }

    /**
     * The shared cancel listener cannot tell which dialog fired, so it dismisses whichever exist.
     */
    override fun dialogClose() {
        if (addressBottomDialog != null)
            addressBottomDialog?.dismiss()
        addressBottomDialog2?.dismiss()
    }

    /**
     * The same listener serves both dialogs, so isShowing picks the one that is open; for example,
     * province P, city C and area A set that row's text to "A" and its field to "P C A".
     */
    override fun completeData(province: String, city: String, area: String) {
        if (addressBottomDialog != null) {
            if (addressBottomDialog!!.isShowing) {
                tvCity.text = area
                address = "$province $city $area"
                addressBottomDialog?.dismiss()
            }
        }

        if (addressBottomDialog2 != null) {
            if (addressBottomDialog2!!.isShowing) {
                tvCity2.text = area
                addressHome = "$province $city $area"
                addressBottomDialog2?.dismiss()
            }
        }
    }

    /**
     * Only Matisse results with request code 1 and non-null data start an upload, and the loading
     * dialog is shown first so that save is blocked until it finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && requestCode == 1) {
            mLoging!!.show()
            doUplaod(data)
        }
    }

    private fun doUplaod(data: Intent) {
        val pictures = Matisse.obtainPathResult(data)
        val path = pictures[0]
        var file: File = File(path)
        if (!file.exists()) {
            val uriPath: String = "file://$path"
            file = File(uriPath)
        }
        if (!file.exists()) {
            showToast(this, "文件不存在")
            mLoging?.dismiss()
            return
        }
        OkHttpUtils.postFile().url(
            QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image" +
                    "&resourceType=2&ext=jpg"
        )
            .addHeader("user_uuid", getUserUuid(this))
            .addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
            .file(file)
            .build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String, id: Int) {
                    val bean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                    // Status "0" counts as success: the server's resourceUrl is kept for the next
                    // save, while the avatar view shows the local file instead of downloading the
                    // uploaded image.
                    if (bean.status == "0") {
                        imageUrl = bean.result.resourceUrl
                        GlideApp.with(this@MineAnchorActivity)
                            .load(File(pictures[0]))
                            .circleCrop()
                            .placeholder(R.drawable.header)
                            .error(R.drawable.header)
                            .into(ivUserIcon)
                    } else {
                        showToast(this@MineAnchorActivity, "上传失败")
                    }
                    // The loading dialog is closed on both outcomes, which is what lets save
                    // proceed again.
                    if (mLoging!!.isShowing) {
                        mLoging!!.dismiss()
                    }
                }

                // On a network failure imageUrl keeps its previous value, so a later save sends
                // the old avatar or null.
                override fun onError(call: Call?, e: Exception, id: Int) {
                    if (mLoging!!.isShowing) {
                        mLoging!!.dismiss()
                    }
                    showToast(this@MineAnchorActivity, "上传失败")
                }
            })
    }

    /**
     * Pairs with attachView in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * These View callbacks are left empty, so presenter requests show no loading or error UI of
     * their own, and mLoging covers only the avatar upload.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(msg: String, errorCode: Int) {
    }

    override fun initData() {
    }


}
