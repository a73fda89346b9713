/*
 * Shows an app-update prompt built from an UpdateResponseBean, with the version number and a
 * change list split into lines, then downloads and installs the new APK. The constructor inflates
 * the layout, wires the close and download buttons and fills in the text. setVersion and
 * setDodimissByClose are meant to be called afterwards to supply the file-name parts and the
 * host's callbacks. Tapping download notifies the host, waits 500 ms, normalizes the URL, and then
 * either installs a cached APK or fetches it with FileDownloader, reporting progress on the button
 * text. Once the installer is launched the process exits after one second, and dismiss tears down
 * the downloader only if a download was begun.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadMonitor
import com.liulishuo.filedownloader.FileDownloader
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UpdateResponseBean
import com.melrimex.chat.melrimex.utils.AutoInstall
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.dialog_update.*
import java.io.File

class Update_Dialog(private val mContext: Context, private val mUpdate: UpdateResponseBean) : Dialog(mContext, R.style.DialogStyle), View.OnClickListener {

    /**
     * Host callbacks; while null, clicks still close the dialog or start the download without
     * notifying anyone.
     */
    private var dodimissByClose: DodimissByClose? = null

    /**
     * Together with version, this forms the cached APK's file name in doDownLoad; both stay empty
     * unless setVersion runs before the download button is tapped.
     */
    private var versionCode: String
    var version: String
    /**
     * Set once doDownLoad starts, so dismiss only unbinds the downloader when it was actually
     * used.
     */
    private var isDowning = false
    init {
        setContentView(R.layout.dialog_update)
        val window = window
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Back presses and outside taps cannot close the dialog, so the close icon is the only way
        // out other than the download path.
        setCancelable(false)
        window!!.setGravity(Gravity.CENTER)
        initData()
        initView()
        versionCode = ""
        version = ""
    }



    private fun initData() {


        //设置监听
        ivClose.setOnClickListener(this)
        btSend.setOnClickListener(this)
    }

    /**
     * Shows or hides the close icon; hiding it leaves the non-cancelable dialog with no close
     * control of its own.
     */
    fun canColse(isCanClose: Boolean) {
        if (isCanClose)
            ivClose.visibility = View.VISIBLE
        if (!isCanClose)
            ivClose.visibility = View.GONE
    }

    private fun initView() {
        //设置版本号
        tvVersion.text = "V" + mUpdate.version
        // With no description, the early return leaves tvVersion_des with whatever text the layout
        // gives it.
        if (mUpdate.description == null || mUpdate.description.isEmpty()) {
            return
        }
        // The description may arrive as an array-like string, so brackets, backslashes and quotes
        // are stripped and both ASCII and full-width commas become line breaks; for example ["Fix
        // login","New theme"] ends up as the two lines Fix login and New theme.
        var builder = StringBuilder();
        Log.d("363636"," "+mUpdate.description)
        //去掉数组符号，按逗号分行
        var description= mUpdate.description
                .replace("[","")
                .replace("]","")
                .replace("\\","")
                .replace("\"","")
                .replace(",","\n")
                .replace("，","\n")
                .split("\n");
        Log.d("363636","\n >>>>>> "+ description)


        // Rejoins the pieces with newlines and leaves none after the last one; i runs from 1 to
        // size, so index i-1 covers every element.
        for ( i in 1..description.size) {
            if (i<description.size)
            {
                builder.append(description[i-1]+"\n");
            }
            else
            {
                builder.append(description[i-1]);
            }
        }

        tvVersion_des.text = builder.toString()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose
            -> {
                dodimissByClose?.close()
                dismiss()
            }

            R.id.btSend -> {
                dodimissByClose?.downLoad()
                // The download itself runs 500 ms after the downLoad callback, posted on the
                // clicked view.
                v.postDelayed({
                    var loadUrl: String
                    if (mUpdate.url == null || mUpdate.url.isEmpty()) {
                        loadUrl = "未传入URL"
                    } else if (mUpdate.url.startsWith("http://")) {
                        loadUrl = mUpdate.url
                    } else {
                        loadUrl = "http://" + mUpdate.url!!
                    }
                    val userroleid = SpUtil.get(mContext,"userType","-1") as String
                    if (userroleid == "1") {
                    } else if (userroleid == "0") {
                    }
                    doDownLoad(loadUrl)
                }, 500)

            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The idle service is unbound and the global monitor released only after a download was
        // started; any exception here is swallowed so it cannot interrupt dismissal.
        if (isDowning) {
            try {
                //noinspection ConstantConditions
                FileDownloader.getImpl().unBindServiceIfIdle()
                //noinspection ConstantConditions
                FileDownloadMonitor.releaseGlobalMonitor()

            } catch (e: Exception) {

            }

        }

    }

    fun setDodimissByClose(dimissByClose: DodimissByClose) {
        this.dodimissByClose = dimissByClose
    }

    interface DodimissByClose {
        fun close()
        fun downLoad()
    }

    /**
     * Reuses an APK that already sits at the versioned path instead of downloading it; otherwise
     * FileDownloader fetches it to that path with a forced re-download.
     */
    private fun doDownLoad(loadUrl: String) {
        FileDownloader.setup(mContext);
        // The path is <external storage>/51pp/<version>_<versionCode>_51pp.apk, so identical
        // version strings map to the same cached file.
        val downLoanPath = (Environment.getExternalStorageDirectory().absolutePath
                + File.separator + "51pp/"  +version + "_" + versionCode + "_51pp.apk")
        val file = File(downLoanPath)
        isDowning = true
        if (file.exists()) {
            AutoInstall.installApp(mContext, file)
            // Terminates the process one second after launching the installer.
            btSend.postDelayed({
                System.exit(0);
            },1000)

        } else {
            FileDownloader.getImpl().create(loadUrl)
                    .setPath(downLoanPath)

                    .setForceReDownload(true)
                    .setListener(object : FileDownloadListener() {
                        override fun warn(task: BaseDownloadTask?) {
                            btSend.text = "已经在下载中"
                        }

                        override  fun completed(task: BaseDownloadTask?) {
                            btSend.text = "下载完成，开始安装"
                            // Records the file URI with AutoInstall before starting the install
                            // from the downloaded file.
                            AutoInstall.setUrl("file://" + downLoanPath)

                            var file = File(downLoanPath)
                            AutoInstall.installApp(mContext, file)
                            btSend.postDelayed({
                                System.exit(0);
                            },1000)
                        }

                        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            btSend.text = "开始下载"
                        }

                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            btSend.text = "下载失败"
                        }

                        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                            // The value is widened to Long before multiplying so that large files
                            // don't overflow Int: 30,000,000 of 60,000,000 bytes gives
                            // 3,000,000,000, which is above Int's maximum, and dividing by
                            // 60,000,000 gives 50%.
                            btSend.text = (soFarBytes.toLong() * 100 / totalBytes).toString() + "%"

                        }

                        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            btSend.text = "下载暂停"

                        }

                    }).start()
        }


    }

    /**
     * Call this before the download button is tapped, because doDownLoad reads both values when it
     * builds the path.
     */
    fun setVersion(versionCode: String, version: String) {
        this.versionCode = versionCode
        this.version = version
    }

}
