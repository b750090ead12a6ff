/*
 * When the alliance guide dialog is dismissed, asks the fragment to reload the guide status.
 */
package cn.lannenia.peanut.module.user.profile.ui

import cn.lannenia.peanut.module.union.dialog.UnionGuideDialog

class UnionGuideCallback(private val fragment: UserProfileChildFragment) : UnionGuideDialog.DismissListener {
    override fun onDismiss() {
        fragment.loadAllianceGuideStatus()
    }
}
