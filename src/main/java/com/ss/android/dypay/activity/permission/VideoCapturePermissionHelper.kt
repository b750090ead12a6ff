/*
 * Handles WebView requests that reach this helper, either granting camera capture at once or
 * asking the user in a confirmation dialog. At most one prompted request and its dialog are held,
 * in activeRequest and permissionDialog. A new prompt first denies the one before it.
 * resolveRequest then grants or denies the held request once the user answers, and the dialog's
 * listener is given this helper. pendingRequest is not used by these methods.
 */
package com.ss.android.dypay.activity.permission

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.webkit.PermissionRequest
import com.ss.android.dypay.R
import com.ss.android.dypay.views.PayConfirmDialog

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class VideoCapturePermissionHelper(val activity: Activity, private val shouldShowPermissionDialog: () -> Boolean) {

    private var activeRequest: PermissionRequest? = null
    var pendingRequest: PermissionRequest? = null
    private var permissionDialog: PayConfirmDialog? = null

    fun requestsVideoCapture(request: PermissionRequest): Boolean {
        // resources may be null. Comparing with true makes that case false.
        return request.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true
    }

    fun resolveRequest(granted: Boolean) {
        // State is cleared before grant or deny, so a repeated answer finds no request and does
        // nothing.
        val request = activeRequest
        activeRequest = null
        permissionDialog = null
        if (granted) {
            request?.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            request?.deny()
        }
    }

    fun cancelRequest() {
        val request = activeRequest
        activeRequest = null
        permissionDialog?.dismiss()
        permissionDialog = null
        request?.deny()
    }

    fun onPermissionRequest(request: PermissionRequest, shouldShow: Boolean) {
        // Both the caller's flag and the constructor's callback must be true to prompt. Otherwise
        // camera capture is granted without asking.
        if (shouldShow && shouldShowPermissionDialog()) {
            // Any earlier unanswered request is denied and its dialog dismissed before the new one
            // takes its place.
            cancelRequest()
            if (activity.isFinishing) {
                request.deny()
            } else {
                activeRequest = request
                val dialog = PayConfirmDialog(
                    activity,
                    PermissionDialogListener(this),
                    activity.getString(R.string.dypay_ask_permission_video_capture, request.origin.toString()),
                    activity.getString(R.string.dypay_deny),
                    activity.getString(R.string.dypay_allow)
                )
                // The dialog cannot be dismissed by back or outside touch, so the user has to pick
                // deny or allow.
                dialog.setCancelable(false)
                dialog.show()
                permissionDialog = dialog
            }
        } else {
            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        }
    }
}
