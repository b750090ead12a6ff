/*
 * Reports whether the app may record audio, asking for the record permission set only when the
 * record-audio or write-storage permission is missing, and passes the outcome to an optional
 * callback. If both are already held, the callback gets true and no request is made. On a denial,
 * a non-cancelable dialog sends the user to the app settings screen.
 */
package cn.lannenia.peanut.util

import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import app.callback.PermissionCallback as PermissionResultCallback
import app.dialog.support.DefaultConfirmDialogCallback
import app.util.PermissionUtils
import app.util.SystemUtils

object AudioPermissionHelper {

    /**
     * Caller-facing result type; the library's own PermissionCallback is imported under an alias
     * so the two names do not clash.
     */
    interface PermissionCallback {
        fun onResult(granted: Boolean)
    }

    fun requestAudioPermission(
        context: FragmentActivity,
        callback: PermissionCallback? = null
    ) {
        // Both permissions must already be held to skip the request; holding just one still goes
        // through the full request.
        if (PermissionUtils.hasRecordAudioPermission(context) && PermissionUtils.hasWriteStoragePermission(context)) {
            callback?.onResult(true)
            return
        }
        PermissionUtils.requestPermissionsInternal(
            context,
            null,
            object : PermissionResultCallback() {
                override fun onPermissionResult(permissionResult: Boolean) {
                    // A grant is reported at once. On a denial the callback gets false after the dialog is
                    // confirmed, or at once if the activity is no longer alive.
                    if (!permissionResult) {
                        if (SystemUtils.isContextAlive(context)) {
                            val dialog = CommonDialog(context)
                            // Back-press and outside-touch dismissal are turned off, so the
                            // confirm button is the only way out of the dialog, and it is the
                            // button that delivers false.
                            dialog.cancelable = false
                            dialog.canceledOnTouchOutside = false
                            dialog.titleStyle.text = context.getString(R.string.hint_permission_audio)
                            dialog.titleStyle.textSize = 16
                            dialog.listener = object : DefaultConfirmDialogCallback() {
                                override fun onConfirmClick() {
                                    dialog.dismiss()
                                    PermissionUtils.openAppSettings(context)
                                    callback?.onResult(false)
                                }
                            }
                            dialog.show()
                        } else {
                            callback?.onResult(false)
                        }
                    } else {
                        callback?.onResult(true)
                    }
                }
            },
            *PermissionUtils.getRecordPermissions()
        )
    }
}
