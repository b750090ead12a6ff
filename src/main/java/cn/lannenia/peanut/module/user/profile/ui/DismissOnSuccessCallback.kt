/*
 * Closes the profile dialog, even after its state is saved, only when the operation reports true.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.util.ResultCallback

class DismissOnSuccessCallback(private val fragment: UserProfileDialogFragment) : ResultCallback<Boolean> {

    override fun onSuccess(t: Boolean?) {
        t?.let {
            if (it) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun onFail() {
    }
}
