package contract

import app.login.verification.SmsVerificationHost
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The fund protection page: the host that shows the SMS captcha, the check that the code goes to
 * the account's own phone, and the results of sending the code and saving the setting.
 */
interface ProtectionView : BaseView<ActivityEvent> {

    fun getVerificationHost(): SmsVerificationHost

    fun isPhoneBound(verifyPhone: String, verifyPhoneState: String?): Boolean

    fun onSmsSent()

    fun setCodeButtonDisabled(disabled: Boolean)

    fun onSafeUpdated(status: Any?)
}
