/*
 * Drives phone-number replacement by forwarding requests to a PhoneReplaceRepository and turning
 * each HTTP callback into a Result for the matching PhoneVerifyView method. SMS codes are sent
 * through a lazily built SmsVerificationCoordinator, whose send callback receives a captcha and
 * which reports loading changes to the view. Verifying or confirming a code first cancels any SMS
 * send in progress. A confirmed replacement stores the new phone in AccountManager before the view
 * hears of it.
 */
package smsverify

import app.account.PhoneReplaceRepository
import app.chat.safe.AccountManager
import app.net.HttpObserver
import app.observer.BaseSubscriber
import app.ui.SmsVerificationCoordinator
import app.ui.VerificationHost
import app.util.JsonParams
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import hq.PhoneVerifyView
import mvp.BasePresenter

class PhoneVerifyPresenter(
    val view: PhoneVerifyView
) : BasePresenter {

    private val mModel: PhoneReplaceRepository = PhoneReplaceRepository()

    /**
     * Maps a send-code response to onSendCodeResult, passing the data on success and the throwable
     * on error.
     */
    private class VerifyCodeObserver(
        private val presenter: PhoneVerifyPresenter
    ) : HttpObserver<Any>() {

        override fun onNext(t: HttpResponse<Any>) {
            super.onNext(t)
            presenter.view.onSendCodeResult(Result.success(t.data))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.view.onSendCodeResult(Result.failure(e))
        }
    }

    private class ReplacePhoneObserver(
        private val phone: String,
        private val presenter: PhoneVerifyPresenter
    ) : HttpObserver<cn.lannenia.peanut.bean.sms.ReplacePhoneBean>() {

        override fun onNext(t: HttpResponse<cn.lannenia.peanut.bean.sms.ReplacePhoneBean>) {
            super.onNext(t)
            // The phone captured at construction is saved before the view is told, so the account
            // already holds the new number when onReplacePhoneResult runs.
            AccountManager.setPhone2(phone)
            presenter.view.onReplacePhoneResult(Result.success(t.data))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.view.onReplacePhoneResult(Result.failure(e))
        }
    }

    /**
     * Adds no overrides, so HttpObserver's own handling is all that happens to the protocol
     * report's response.
     */
    private class ReadProtocolObserver : HttpObserver<String?>()

    fun replacePhoneVerifyCode(code: String, phone: String) {
        /**
         * Any SMS send still running through the coordinator is cancelled before the code goes
         * out, and replacePhone does the same.
         */
        cancelSmsVerification()
        mModel.verifyReplacePhone(
            code,
            phone,
            object : HttpObserver<cn.lannenia.peanut.bean.sms.ReplacePhoneBean>() {
                override fun onNext(t: HttpResponse<cn.lannenia.peanut.bean.sms.ReplacePhoneBean>) {
                    super.onNext(t)
                    view.onVerifyCodeResult(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onVerifyCodeResult(Result.failure(e))
                }
            })
    }

    fun readProtocolReport(replace: Boolean, receipt: String) {
        val params = JsonParams()
        params.put("receipt", receipt)
        // The receipt is sent as the string form of the params' map, with replace passed
        // alongside.
        mModel.postJsonBody(replace, params.map.toString(), ReadProtocolObserver())
    }

    fun replacePhone(replace: Boolean, code: String, phone: String, areaCode: String, receipt: String) {
        cancelSmsVerification()
        mModel.confirmReplacePhone(replace, code, phone, areaCode, receipt, ReplacePhoneObserver(phone, this))
    }

    fun checkPhone(replace: Boolean, phone: String, areaCode: String) {
        // Unlike the verify and confirm calls, this does not cancel a pending SMS send.
        mModel.requestReplacePhone(replace, phone, areaCode, object : HttpObserver<ReplacePhoneBean>() {
            override fun onNext(t: HttpResponse<ReplacePhoneBean>) {
                super.onNext(t)
                view.onCheckPhoneResult(Result.success(t.data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onCheckPhoneResult(Result.failure(e))
            }
        })
    }

    /**
     * Built on first use from the view's helper, and onStateChanged passes hasOperation, so the
     * view's loading flag follows the coordinator.
     */
    private val smsCoordinator: SmsVerificationCoordinator<Any> by lazy {
        val host: VerificationHost = requireNotNull(view).getHelper()
        SmsVerificationCoordinator(
            host = host,
            onStateChanged = { view.onLoadingChanged(smsCoordinator.hasOperation) }
        )
    }

    /**
     * scene, phone and areaCode are captured for each send call; only the captcha varies
     * between attempts.
     */
    fun sendSMSVerifyCode(scene: String, phone: String, areaCode: String, statisticsScene: String) {
        // isCurrent asks the view whether it still shows this phone and area code, and a null
        // failure becomes an IllegalStateException, so the view always receives a throwable.
        smsCoordinator.startVerification(
            phone = phone,
            statisticsScene = statisticsScene,
            send = { captcha, callback ->
                // The model types its callback for a nullable answer; at run time the two are one.
                @Suppress("UNCHECKED_CAST")
                mModel.sendSmsVerifyWithCaptcha(scene, phone, areaCode, captcha, callback as BaseSubscriber<Any?>)
            },
            isCurrent = { view.isCurrentPhone(phone, areaCode) },
            onSuccess = { verificationCode ->
                view.onSendCodeResult(Result.success(verificationCode))
            },
            onFailure = { throwable ->
                view.onSendCodeResult(Result.failure(throwable ?: IllegalStateException("Empty SMS response")))
            }
        )
    }

    fun cancelSmsVerification() {
        smsCoordinator.cancelCurrent()
    }

    public override fun clear() {
        // If no SMS was sent yet, this call builds the coordinator, which calls view.getHelper().
        cancelSmsVerification()
        mModel.cancelRequests()
    }
}
