package loginview

import app.login.verification.SmsVerificationHost
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The change-password page: the host that shows the SMS captcha, the check that the code goes to
 * the account's own phone, and the results of sending the code and changing the password.
 */
interface LoginPasswordView : BaseView<FragmentEvent> {

    fun checkPhoneAndPassword(phone: String, code: String?): Boolean

    fun onSendCodeSuccess()

    fun onModifySuccess()

    fun onModifyFailed()

    fun dismissLoading()

    fun setVerifyEnabled(pause: Boolean)

    fun getVerificationHost(): SmsVerificationHost
}
