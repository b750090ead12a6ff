/*
 * show() puts the clone home bean and the price on a new dialog, and its button passes the bean to
 * QueryLocalAudioActivity for a result. onActivityResult takes the picked LocalAudioBean, closes
 * the dialog, shows the recording page's loading and uploads the file with UploadHelper. On
 * success the page's presenter starts training with the length in seconds, the uploaded URL, no
 * highlight id and the IMPORT type; on error loading is hidden and the exception's message is
 * toasted. Outside AIToneRecordingActivity the result is dropped.
 */
package ff

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.upload.UploadHelper
import app.upload.UploadListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean
import cn.lannenia.peanut.module.ai.bean.LocalAudioBean
import cn.lannenia.peanut.module.ai.ui.AIToneRecordingActivity
import cn.lannenia.peanut.module.ai.ui.QueryLocalAudioActivity
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.ToastUtils

/**
 * Trains a timbre from an audio file on the phone: shows the price, lets the user pick the file
 * (QueryLocalAudioActivity checks its size and length), uploads it and sends it to training through
 * the recording page.
 */
class ToneImportDialog : DialogFragment() {

    private var cloneHomeBean: AiTimberCloneHomeBean? = null
    private var aiCost: AICost? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The button's listener is null here and set in onShow instead, because a builder's button
        // listener would close the dialog on click, and getButton returns the button only once the
        // dialog is shown.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.txt_import_tone)
            .setMessage(aiCost?.msg ?: getString(R.string.txt_tone_training_free))
            .setPositiveButton(R.string.txt_to_tone_train, null)
            .create()
        // The dialog stays open while the file is picked, so that the pick's result comes back here.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val intent = Intent(requireContext(), QueryLocalAudioActivity::class.java)
                    .putExtra("object", cloneHomeBean)
                // Started from the fragment, so the result comes to this fragment's
                // onActivityResult under REQUEST_AUDIO.
                startActivityForResult(intent, REQUEST_AUDIO)
            }
        }
        return dialog
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_AUDIO || resultCode != Activity.RESULT_OK) return
        val audio = data?.getParcelableExtra<LocalAudioBean>("object") ?: return
        val page = activity as? AIToneRecordingActivity ?: return
        // Allows the dismissal even when the activity's state is already saved, as it can be when
        // a result arrives.
        dismissAllowingStateLoss()
        page.showLoading()
        UploadHelper.uploadFile(page, audio.path, object : UploadListener {
            override fun onError(exc: Exception) {
                page.hideLoading()
                ToastUtils.showToastText(exc.message)
            }

            override fun onSuccess(uploadResult: UploadResult) {
                // The length is in milliseconds and is sent as whole seconds: 65400 gives 65, and
                // no length gives 0.
                page.presenter.postAICloneTrain((audio.duration ?: 0L) / 1000, uploadResult.clientUrl, null, "IMPORT")
            }
        })
    }

    companion object {
        private const val REQUEST_AUDIO = 1001

        fun show(fragmentManager: FragmentManager, cloneHomeBean: AiTimberCloneHomeBean?, aiCost: AICost?) {
            // Showing after the state is saved would throw, since show() commits a fragment
            // transaction, so such calls are ignored.
            if (fragmentManager.isStateSaved) return
            val dialog = ToneImportDialog()
            dialog.cloneHomeBean = cloneHomeBean
            dialog.aiCost = aiCost
            dialog.show(fragmentManager, "ToneImportDialog")
        }
    }
}
