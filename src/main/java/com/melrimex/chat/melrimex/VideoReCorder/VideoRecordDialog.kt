/*
 * Offers two ways to supply a video: picking existing videos in the Matisse picker, or starting
 * RecordActivity to record one. Both are launched for a result on the hosting activity, so the
 * outcome arrives in that activity's onActivityResult under ABULEM_VIDEO_CHOOSE or
 * CAMERA_VIDEO_RECORD, not in the dialog. Construction sets the layout, wires both click targets
 * and asks for storage, microphone and camera permissions if any are missing.
 */
package com.melrimex.chat.melrimex.VideoReCorder

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.dialog_video_record.*

import pub.devrel.easypermissions.EasyPermissions

class VideoRecordDialog(activity: Activity) : Dialog(activity, R.style.DialogStyle),
    View.OnClickListener {
    companion object {
        /**
         * Request codes that the receiving onActivityResult must match: 20113 for a recording,
         * 20114 for a picker selection.
         */
        val  CAMERA_VIDEO_RECORD = 20113
        val  ABULEM_VIDEO_CHOOSE = 20114
    }

    init {
        setContentView(R.layout.dialog_video_record)
        // Back presses and outside touches do not close the dialog.
        setCancelable(false)

        window.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        // Must come after setContentView, because the synthetic view references are looked up in
        // the content view set above.
        initData()
        if (!EasyPermissions.hasPermissions(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            // Runs only when a permission is missing; the answer goes to the activity's permission
            // callback under request code 10000.
            EasyPermissions.requestPermissions(
                activity, "接下来需要获取多项权限", 10000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    override fun onClick(v: View) {
        if (v == chooseLayout) {
            // The picker shows only video MIME types, allows up to 10 numbered selections and
            // loads thumbnails at full scale through GlideEngine.
            Matisse.from(context as Activity)
                .choose(MimeType.ofVideo())
                .capture(false)
                .captureStrategy(
                    CaptureStrategy(
                        true,
                        "com.melrimex.chat.melrimex.utils.QlFileProvider"
                    )
                )
                .countable(true)
                .maxSelectable(10)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(1f)
                .imageEngine(GlideEngine())
                .forResult(ABULEM_VIDEO_CHOOSE)
        } else if (v == cameraLayout) {
            (context as Activity).startActivityForResult(Intent(context, RecordActivity::class.java), CAMERA_VIDEO_RECORD)
        }
    }


    private fun initView() {
    }

    private fun initData() {
        cameraLayout.setOnClickListener(this)
        chooseLayout.setOnClickListener(this)
    }

}
