/*
 * Shows the newcomer sign-in dialog when the user's sign-in status is 0, passing whether it came
 * from a popup through the dialog's arguments under "args".
 */
package newcomer.signin

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.util.Logger2
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.module.newcomer.dialog.SignInDialog

class SignInDecorator {
    fun showSignInIfNeeded(activity: FragmentActivity, userInfo: UserInfo, isFromPopup: Boolean) {
        // Any other status value shows nothing.
        if (userInfo.sign_in_status == 0) {
            // 新人未签到
            val fragmentManager = activity.supportFragmentManager
            showSignInDialog(fragmentManager, isFromPopup)
            Logger2.logVerbose("common_popup_tag", "SignInDecorator regSign show...")
        }
    }

    fun showSignInDialog(supportFragmentManager: FragmentManager, isFromPopup: Boolean) {
        val instance = SignInDialog().apply {
            arguments = bundleOf("args" to isFromPopup)
        }
        val ft = supportFragmentManager.beginTransaction()
        // The dialog's class name serves as the fragment tag, so it can be looked up later.
        ft.add(instance, SignInDialog::class.java.name)
        // Allowing state loss lets this commit after the activity has saved its state, though the
        // dialog may then be lost on restore.
        ft.commitAllowingStateLoss()
        Logger2.logVerbose("common_popup_tag", "SignInDecorator show...")
    }
}
