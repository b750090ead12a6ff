/*
 * Presenter for the property-protection settings screen. It sends the safe-property update through
 * the repository and drives SMS verification through a lazily built coordinator. That coordinator
 * takes its host from the view and disables the view's code button while it reports an operation.
 * Sending a code passes the account phone and the captcha proof supplied by the coordinator to the
 * login model. Error toasts fall back to a string resource when the message is blank. clear
 * cancels the coordinator and both models' work.
 */
package app.protection

import app.chat.safe.AccountManager
import app.login.LoginPasswordModel
import mvp.BasePresenter
import app.net.HttpObserver
import app.observer.BaseSubscriber
import contract.ProtectionView
import app.ui.CaptchaProof
import app.ui.SmsVerificationCoordinator
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.UserPropertySafeBody
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import io.reactivex.disposables.Disposable
import net.gardanex.ApiException
import toast.ToastUtils
import user.property.UserPropertyRepository

class ProtectionSettingsPresenter(val mView: ProtectionView?) : BasePresenter {

    private val mModel: UserPropertyRepository = UserPropertyRepository()
        private val smsModel = LoginPasswordModel()
        /**
         * The coordinator is lazy because it needs a non-null view, and its first use throws if
         * mView is null. The state callback rereads hasOperation, so the code button stays
         * disabled exactly while an operation is pending.
         */
        private val smsCoordinator: SmsVerificationCoordinator<Any?> by lazy {
            val view = requireNotNull(mView)
            SmsVerificationCoordinator(
                host = view.getVerificationHost(),
                onStateChanged = {
                    mView?.setCodeButtonDisabled(smsCoordinator.hasOperation)
                },
            )
        }

    override fun clear() {
            // Reading smsCoordinator here builds it if it was never used, so clear also needs a
            // non-null view.
            smsCoordinator.cancelCurrent()
            smsModel.cancelRequests()
            mModel.disposeClient()
    }

    fun postUserSettingPropertySafe(userPropertySafeBody: UserPropertySafeBody) {
            // Any SMS verification still running is cancelled before the update request goes out.
            smsCoordinator.cancelCurrent()
            mModel.updateUserProperty(userPropertySafeBody, object : HttpObserver<Any?>() {
            override fun onSuccess(baseEntity: Any?) {
                mView?.onSafeUpdated(baseEntity)
            }

            override fun onFail(msg: String?, code: String?) {
                ToastUtils.showAppTextToast(msg)
            }
        })
    }


    fun sendSms() {
        // phone!! below throws if the account has no stored phone, before any request is made.
        val phone = AccountManager.getPhone()
            // The coordinator gets the send step and result handlers. isCurrent is true only while
            // the view still reports this phone as bound, checked with an empty second argument.
            smsCoordinator.startVerification(
            phone = phone!!,
            statisticsScene = "security_property_protection",
            send = { request, callback -> sendSmsRequest("PROPERTY_SAFE", phone, request, callback) },
            isCurrent = { mView?.isPhoneBound(phone, "") == true },
            onSuccess = { mView?.onSmsSent() },
            onFailure = { onSmsError(it) },
        )
    }

    private fun sendSmsRequest(
        type: String,
        phone: String,
        request: CaptchaProof?,
        callback: BaseSubscriber<Any?>,
    ): Disposable {
    // The third argument is an empty string. The Disposable for the request is handed back to the
    // coordinator's send callback.
    return smsModel.sendSmsVerifyWithCaptcha(
        type,
        phone,
        "",
        request,
        callback,
    )
    }

    /**
     * HTTP callback that shows the sent-code state on the owning presenter's view when the request
     * succeeds, and a toast when it fails.
     */
    class ProtectionCallback(private val presenter: ProtectionSettingsPresenter) : HttpObserver<Any?>() {

        override fun onSuccess(baseEntity: Any?) {
            presenter.mView?.onSmsSent()
        }

        override fun onFail(msg: String?, code: String?) {
            UiUtils.showToast(msg)
        }
    }

    companion object {
        private fun onSmsError(error: ApiException?) {
            val message: String? = error?.message
            // Both null and blank messages, for example "  ", are replaced by the acquire-code
            // error hint.
            val text = if (message == null || message.isBlank()) {
                AppContextHolder.getContext().getString(R.string.txt_acquire_code_error_hint)
            } else {
                message
            }
            UiUtils.showToast(text)
        }
    }
}
