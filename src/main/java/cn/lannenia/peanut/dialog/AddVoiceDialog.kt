/*
 * Shows a bottom-docked voice dialog that records a clip, uploads it, and reports the result to a
 * listener. The lazily built VoiceRecordManager drives the recording views through the shared
 * binding. A submitted file path goes to FilePickListener, which reads the file size and uploads
 * the path through HuaweiCloudUploader. UploadResultCallback then passes url, MD5, size and
 * duration to AddItemListener and dismisses the dialog. Each failure path re-enables ivSave and
 * shows a toast instead.
 */
package cn.lannenia.peanut.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import cn.lannenia.peanut.R
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import app.ui.binding.AddVoiceDialogBinding
import java.io.File
import kotlin.jvm.internal.Ref
import toast.ToastUtils
import app.upload.UploadListener
import app.voice.VoiceRecordManager

/**
 * 添加音频弹窗
 */
class AddVoiceDialog(context: Activity) : AbsBaseDialog(context) {

    /**
     * Inflated when the dialog is constructed; the nested listener classes reach into it to
     * re-enable ivSave on failure.
     */
    private val binding = AddVoiceDialogBinding.inflate(layoutInflater)
    private var itemClickListener: AddItemListener? = null

    init {
        // Window params are set in init, before onCreate, so the dialog spans the screen width and
        // sits at the bottom.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
    }

    /**
     * Built on first access; normally that is setupViews in onCreate, but a dismiss before
     * onCreate would create it inside dismiss.
     */
    private val controller by lazy { createController(context, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        // Back and outside touches do nothing, so in this class only ivClose and a successful
        // upload close the dialog.
        setCancelable(false)
        initListeners()
    }

    private fun initListeners() {
        binding.ivClose.setOnClickListener { dismiss() }
        controller.setupViews(60000L)
    }

    fun setItemClickListener(addItemClick: AddItemListener) {
        this.itemClickListener = addItemClick
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after every dismiss, including the one after a successful upload, so a recording in
        // progress is stopped.
        controller.stopRecording()
    }

    interface AddItemListener {
        fun onItemAdded(
                fileUrl: String,
                contentMd5: String,
                fileSize: Long,
                duration: Long
        )
    }

    private fun showToast(message: String) {
        ToastUtils.showTextToast(context, message)
    }

    /**
     * Bridges recorder callbacks to the upload; only onRecordSubmit acts, while onStart and
     * onRecordDiscard are empty.
     */
    private class FilePickListener(
            private val activity: Activity,
            private val dialog: AddVoiceDialog
    ) : VoiceRecordManager.RecordListener {

        override fun onStart() {
        }

        override fun onRecordSubmit(filePath: String?, duration: Long) {
            // No usable path means nothing to upload, so the save button is made usable again and
            // an abnormal-save toast appears.
            if (filePath.isNullOrBlank()) {
                dialog.binding.ivSave.isEnabled = true
                dialog.showToast(dialog.mContext.getString(R.string.save_abnormal))
                return
            }
            // Size of the recorded file, read by the upload callback
            val length = Ref.LongRef()
            val file = File(filePath)
            // A missing path or a directory leaves the size at 0, and that 0 is what the listener
            // receives.
            if (file.exists() && file.isFile) {
                length.element = file.length()
            }
            HuaweiCloudUploader.uploadByPath(
                activity,
                filePath,
                UploadResultCallback(dialog, length, duration)
            )
        }

        override fun onRecordDiscard() {
        }

        private class UploadResultCallback(
                private val dialog: AddVoiceDialog,
                private val ref: Ref.LongRef,
                private val duration: Long
        ) : UploadListener {

            /**
             * Falls back to the string resource when the exception has no message or an empty one.
             */
            override fun onError(e: Exception?) {
                dialog.binding.ivSave.isEnabled = true
                dialog.showToast(
                        e?.message?.takeIf { it.isNotEmpty() } ?: dialog.mContext.getString(R.string.save_to_photo_fail)
                )
            }

            override fun onSuccess(result: UploadResult?) {
                val url = result?.clientUrl
                // A blank url or a blank MD5 each counts as a failed save, with the same toast as
                // onError's fallback.
                if (url.isNullOrBlank()) {
                    dialog.binding.ivSave.isEnabled = true
                    dialog.showToast(dialog.mContext.getString(R.string.save_to_photo_fail))
                    return
                }
                val md5 = result?.contentMd5
                if (md5.isNullOrBlank()) {
                    dialog.binding.ivSave.isEnabled = true
                    dialog.showToast(dialog.mContext.getString(R.string.save_to_photo_fail))
                    return
                }
                // With no listener set, the result is dropped but the dialog still dismisses.
                dialog.itemClickListener?.onItemAdded(url, md5, ref.element, duration)
                dialog.dismiss()
            }
        }
    }

    private fun createController(activity: Activity, dialog: AddVoiceDialog): VoiceRecordManager {
        // Hands over the dialog's binding, so the manager works directly on this dialog's views.
        return VoiceRecordManager(activity, dialog.binding, FilePickListener(activity, dialog))
    }
}
