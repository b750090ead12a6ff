/*
 * On confirming the dialog, refuses official accounts with a toast and otherwise blocks the target
 * user with flag 0.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.dialog.support.ConfirmDialogCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils

class ProfileConfirmListener(private val fragment: UserProfileChildFragment) : ConfirmDialogCallback() {
    override fun onConfirmClick() {
        // If the profile or its user info is not loaded yet, the official check is skipped and the
        // block goes ahead.
        fragment.userProfile?.user_info?.let {
            if (it.isOfficial()) {
                ToastUtils.showToast(fragment, fragment.getString(R.string.official_hint))
                return
            }
        }
        fragment.blockUser(fragment.targetUid.toString(), 0)
    }
}
