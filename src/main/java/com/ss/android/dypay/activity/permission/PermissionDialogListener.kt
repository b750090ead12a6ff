/*
 * Turns each dialog button into one call of resolveRequest, so the helper settles the pending
 * request with that answer.
 */
package com.ss.android.dypay.activity.permission

import com.ss.android.dypay.views.PayConfirmDialog

/**
 * 摄像头权限弹窗的按钮：允许授予，拒绝则拒绝这次请求。
 */
class PermissionDialogListener(private val helper: VideoCapturePermissionHelper) : PayConfirmDialog.DialogListener {

    override fun onCancel() {
        helper.resolveRequest(false)
    }

    override fun onConfirm() {
        helper.resolveRequest(true)
    }
}
