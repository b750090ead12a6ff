/*
 * Offline variant of the verification step that takes the user id from the change session instead
 * of the account.
 */
package cn.lannenia.peanut.module.login.change

import androidx.lifecycle.ViewModelProvider
import app.account.PhoneChangeViewModel

class ChangePhoneVerifyOfflineFragment : ChangePhoneVerifyFragment() {

    companion object {
        const val TAG = "ChangePhoneVerifyOfflineFragment"
    }

    /**
     * Returns 0 when no ReplacePhoneBean is stored.
     */
    override fun getCurrentUserId(): Long {
        ViewModelProvider(requireActivity()).get(PhoneChangeViewModel::class.java).replacePhone.value?.let {
            return it.uid
        }
        return 0
    }

}
