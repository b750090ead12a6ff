package loginpresenter

import app.login.LoginPasswordModel
import app.net.HttpObserver
import app.ui.SmsVerificationCoordinator
import loginview.LoginPasswordView
import mvp.BasePresenter
import toast.ToastUtils

/**
 * Changes the account password: sends the SMS code to the account's phone (with the captcha when
 * the server asks for one), then posts the new password with that code.
 */
class LoginPasswordPresenter(val view: LoginPasswordView) : BasePresenter {

    private val model = LoginPasswordModel()

    /**
     * Built on first use; onStateChanged reads smsCoordinator, so it must not run while the
     * coordinator is being constructed.
     */
    private val smsCoordinator: SmsVerificationCoordinator<Any?> by lazy {
        SmsVerificationCoordinator<Any?>(
            host = view.getVerificationHost(),
            onStateChanged = { view.setVerifyEnabled(smsCoordinator.hasOperation) }
        )
    }

    override fun clear() {
        smsCoordinator.cancelCurrent()
        model.cancelRequests()
    }

    fun sendSMSVerifyCode(scene: String, phone: String?, areaCode: String?) {
        // Without a stored phone there is nowhere to send the code.
        if (phone.isNullOrEmpty()) return
        smsCoordinator.startVerification(
            phone = phone,
            statisticsScene = scene,
            send = { captcha, callback -> model.sendSmsVerifyWithCaptcha(scene, phone, areaCode, captcha, callback) },
            isCurrent = { view.checkPhoneAndPassword(phone, areaCode) },
            onSuccess = { view.onSendCodeSuccess() },
            onFailure = { ToastUtils.showAppTextToast(it?.message) }
        )
    }

    fun modifyAccountPassword(password: String, code: String) {
        smsCoordinator.cancelCurrent()
        model.changePasswordByTicket(password, code, object : HttpObserver<Any?>() {
            override fun onSuccess(data: Any?) {
                view.onModifySuccess()
            }

            override fun onFail(msg: String?, code: String?) {
                view.dismissLoading()
                ToastUtils.showAppTextToast(msg)
            }

            override fun onNetError() {
                view.onModifyFailed()
            }
        })
    }
}
