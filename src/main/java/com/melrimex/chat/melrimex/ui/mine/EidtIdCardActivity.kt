/*
 * Lets the user edit an identity-card record made of three photos (front, back and handheld) plus
 * a name and an ID number, all prefilled from the launching intent. Each photo slot opens a
 * Matisse picker under its own request code, and onActivityResult previews the picked file and
 * uploads it. A successful upload replaces that slot's path with the returned resourceUrl. Save
 * and Back both return the three paths, the name and the number with result code 1000 and finish,
 * but only Save first requires every item to be non-empty.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityHelpAndAdviceBinding
import com.melrimex.chat.melrimex.global.getToken
import com.melrimex.chat.melrimex.global.getUserUuid
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.JsonUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import kotlinx.android.synthetic.main.activity_eidt_id_card.*
import okhttp3.Call

class EidtIdCardActivity : BaseActivity<SimplePresenter, ActivityHelpAndAdviceBinding>(),SimpleContract.View {

    /**
     * Holds the front photo; it starts as the idCardfilepath1 extra and is replaced by the server
     * resourceUrl after a successful front upload. filepath2 and filepath3 do the same for the
     * back and handheld slots.
     */
    var filepath1:String = ""

    var filepath2:String = ""

    var filepath3:String = ""

    /**
     * Distinct request codes, one per photo slot: passed to Matisse forResult, matched in
     * onActivityResult and handed to doUplaod to pick which path field to update.
     */
    companion object {
        val ADD_IMAGE_FORGOUND = 1000
        val ADD_IMAGE_BACKGOUND = 1001
        val ADD_ALL_PHONE= 1002
    }


    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_eidt_id_card
    }

    override fun initView(savedInstanceState: Bundle?) {


        // Prefill from the launcher's extras; Glide loads whatever string was passed into each
        // preview.
        filepath1 = intent.getStringExtra("idCardfilepath1")
        filepath2 = intent.getStringExtra("idCardfilepath2")
        filepath3 = intent.getStringExtra("idCardfilepath3")
        GlideApp.with(this).load(filepath1).into(id_card_1)
        GlideApp.with(this).load(filepath2).into(id_card_2)
        GlideApp.with(this).load(filepath3).into(id_card_3)

        val name = intent.getStringExtra("idname")
        val number = intent.getStringExtra("idnumber")
        // Only a non-empty extra overwrites the field, so otherwise the layout's initial text
        // stays.
        if(!name.isNullOrEmpty()){
            acet_tel.setText(Editable.Factory.getInstance().newEditable(name))
        }

        if(!number.isNullOrEmpty()){
            acet_Code.setText(Editable.Factory.getInstance().newEditable(number))
        }


        setSupportActionBar(toolbar)
        if(supportActionBar !=null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if(supportActionBar !=null) supportActionBar!!.setHomeButtonEnabled(true)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Clicks on these four views are routed to onClick below.
        setOnClickListener(this, ivSave, id_card_1_coohse, id_card_2_coohse, id_card_3_coohse)

    }

    /**
     * Returns the current state without validation, so partial edits reach the caller; it uses the
     * same extra keys and result code as Save.
     */
    override fun onBackPressed() {
       val intent = Intent();
        intent.putExtra("filepath1", filepath1);
        intent.putExtra("filepath2", filepath2);
        intent.putExtra("filepath3", filepath3);
        intent.putExtra("name", acet_tel.text.toString());
        intent.putExtra("idnumber", acet_Code.text.toString());
        setResult(1000, intent);
        finish()
    }

    override fun doRequest() {

    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    /**
     * 判断是否有未填写项目
     */
    private fun checkHasEmpty(): Boolean {

        if(filepath1.isEmpty()){
            showToast(this,"请上传身份证正面照")
            return true;
        }

        if(filepath2.isEmpty()){
            showToast(this,"请上传身份证反面照")
            return true;
        }

        if(filepath3.isEmpty()){
            showToast(this,"请上传手持身份证照片")
            return true;
        }

        if(acet_tel.text.toString().isEmpty()){
            showToast(this,"请输入真实姓名")
            return true;
        }

        if (acet_Code.text.toString().isEmpty()){
            showToast(this,"请输入身份证号")
            return true;
        }

        return false
    }

    /**
     * Save finishes only when checkHasEmpty returns false; each choose button starts the picker
     * with its slot's request code.
     */
    override fun onClick(v: View?) {

        if(v == ivSave){
            if(!checkHasEmpty()){//没有未填写项目

                // Same extra keys as onBackPressed, so the caller reads the result the same way
                // whichever path closed the screen.
                val intent = Intent();
                intent.putExtra("filepath1", filepath1);
                intent.putExtra("filepath2", filepath2);
                intent.putExtra("filepath3", filepath3);
                intent.putExtra("name", acet_tel.text.toString());
                intent.putExtra("idnumber", acet_Code.text.toString());
                setResult(1000, intent);
                finish()
            }
        }else if(v == id_card_1_coohse){
            takephoto(ADD_IMAGE_FORGOUND)
        }else if(v == id_card_2_coohse){
            takephoto(ADD_IMAGE_BACKGOUND)
        }else if(v == id_card_3_coohse){
            takephoto(ADD_ALL_PHONE)
        }
    }


    /**
     *  图片选择
     */
    fun takephoto(i:Int) {

        // Single-image picker with camera capture through the named FileProvider; the choice comes
        // back to onActivityResult under request code i.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)// 是否提供拍照功能
                .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))// 存储到哪里
                .countable(true)// 显示选择的数量
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                .thumbnailScale(1.0f)// 缩略图比例
                .imageEngine(GlideEngine())// 使用的图片加载引擎
                .forResult(i)// 设置作为标记的请求码
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data returns before any branch, leaving previews and paths untouched.
        if (data == null) return
        if (requestCode == ADD_IMAGE_FORGOUND){
            // Each branch takes the first picked path and previews the local file at once, while
            // the path field changes only when the upload succeeds, so saving mid-upload returns
            // the previous value.
            var uri = Matisse.obtainPathResult(data)
            if(!uri.isNullOrEmpty()){
                // Every exit from doUplaod (missing file, server response, network error) calls
                // hideLoading, balancing this call.
                showLoading()
                GlideApp.with(this).load(File(uri[0])).into(id_card_1)
                if(data != null){
                    doUplaod(data,ADD_IMAGE_FORGOUND)
                }
            }
        }else if(requestCode == ADD_IMAGE_BACKGOUND){
            var uri = Matisse.obtainPathResult(data)
            if(!uri.isNullOrEmpty()){
                showLoading()
                GlideApp.with(this).load(File(uri[0])).into(id_card_2)
                if(data != null){
                    doUplaod(data,ADD_IMAGE_BACKGOUND)
                }
            }
        }else if(requestCode == ADD_ALL_PHONE){
            var uri = Matisse.obtainPathResult(data)
            if(!uri.isNullOrEmpty()){
                showLoading()
                GlideApp.with(this).load(File(uri[0])).into(id_card_3)
                if(data != null){
                    doUplaod(data,ADD_ALL_PHONE)
                }
            }
        }
    }

    /**
     * ids tags which slot gets the server URL: ADD_IMAGE_FORGOUND for filepath1, ADD_IMAGE_BACKGOUND
     * for filepath2 and ADD_ALL_PHONE for filepath3.
     */
    private fun doUplaod(data: Intent, ids:Int) {
        val filePath = Matisse.obtainPathResult(data)[0]
        var file = File(filePath)
        if (!file.exists()){
            file = File("file://" + filePath)
        }

        if (!file.exists()){
            showToast(this,"文件不存在")
            hideLoading()
            return
        }

        // A non-"0" status shows a failure toast and keeps the paths as they were. hideLoading still runs
        // once this response returns, so only a "0" reply changes any path.
        OkHttpUtils.postFile().url(QlApplication.fetchUploadUrl() + "/upload/android/app?contentType=image&resourceType=2&ext=jpg")
                .addHeader("user_uuid", getUserUuid(this)).addHeader("token", com.melrimex.chat.melrimex.global.getToken(this))
                .file( file )
                .build().execute(object : StringCallback() {
            override fun onResponse(response: String, id: Int) {

                // The reply is parsed into UploadBean, and a status of "0" counts as success.
                var uploadBean = JsonUtil.parseJsonToBean(response, UploadBean::class.java)
                if ("0" == uploadBean.status){
                    // ids selects the slot, for example ADD_IMAGE_BACKGOUND (1001) writes
                    // filepath2.
                    if (ids == ADD_IMAGE_FORGOUND){
                        filepath1 = uploadBean.result.resourceUrl
                    }

                    if (ids == ADD_IMAGE_BACKGOUND){
                        filepath2 = uploadBean.result.resourceUrl
                    }

                    if (ids == ADD_ALL_PHONE){
                        filepath3 = uploadBean.result.resourceUrl
                    }
                }else{
                    showToast(this@EidtIdCardActivity, "上传失败")
                }

                hideLoading()
            }

            // On a network error the progress is hidden and a failure toast shown; no path
            // changes.
            override fun onError(call: Call?, e: Exception, id: Int) {
                hideLoading()
                showToast(this@EidtIdCardActivity, "上传失败")
            }
        })
    }

    override fun showFailMessge(msg: String) {
    }

    /**
     * Loading state maps straight onto the base activity's progress display.
     */
    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }
}
