/*
 * Confirm opens the app's detail page through PermissionUtils so the user can grant mic access;
 * cancel does nothing.
 */
package cn.lannenia.peanut.module.lantaren

import androidx.fragment.app.FragmentActivity
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.util.PermissionUtils

class MicPermissionDialogListener(private val activity: FragmentActivity) : ConfirmDialogListener() {

    override fun onConfirmClick() {
        PermissionUtils.openAppDetails(activity)
    }

    override fun onCancelClick() {
    }
}
