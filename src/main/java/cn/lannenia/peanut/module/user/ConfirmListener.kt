/*
 * On confirm, calls PermissionUtils.openAppSettings with the activity's mActivity as the context.
 */
package cn.lannenia.peanut.module.user

import app.dialog.support.ConfirmDialogCallback
import app.util.PermissionUtils

class ConfirmListener(private val myActivity: EditUserInfoActivity) : ConfirmDialogCallback() {
    override fun onConfirmClick() {
        PermissionUtils.openAppSettings(myActivity.mActivity)
    }
}
