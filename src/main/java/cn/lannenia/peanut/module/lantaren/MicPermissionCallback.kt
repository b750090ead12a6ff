/*
 * After a permission request, runs onGranted if record-audio permission is held; otherwise shows a
 * non-cancelable prompt whose confirm button opens the app's settings through
 * MicPermissionDialogListener.
 */
package cn.lannenia.peanut.module.lantaren

import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import app.util.PermissionUtils
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import app.callback.PermissionCallback

class MicPermissionCallback(
    private val onGranted: Runnable,
    private val activity: FragmentActivity,
) : PermissionCallback() {

    override fun onResult(allGranted: Boolean) {
        // Checks the current record-audio state directly, so allGranted does not affect the
        // outcome.
        if (PermissionUtils.hasRecordAudioPermission(AppContextHolder.getContext())) {
            onGranted.run()
            return
        }
        val message = CommonUtils2.getFormattedString(R.string.not_mic_permission)
        val dialog: BaseDialog = CommonDialog(activity, MicPermissionDialogListener(activity))
        dialog.titleStyle.text = CommonUtils2.getFormattedString(R.string.txt_prompt)
        val messageStyle = dialog.messageStyle
        messageStyle.text = message
        messageStyle.center = true
        dialog.positiveText = CommonUtils2.getFormattedString(R.string.txt_go_to_open)
        dialog.cancelable = false
        dialog.show()
    }
}
