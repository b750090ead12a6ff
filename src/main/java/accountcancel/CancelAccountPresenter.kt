package accountcancel

import app.adapter.provider.AccountModel
import app.login.LoginPasswordModel
import app.observer.NetErrorSubscriber
import app.ui.SmsVerificationCoordinator
import app.util.AppContextHolder
import app.viewmodel.ExhibitionView
import cn.lannenia.peanut.bean.account.CancelAccountCondition
import cn.lannenia.peanut.module.user.SettingsActivity
import mvp.BasePresenter
import net.gardanex.ApiException

/**
 * 注销账号：拉取注销条件（onSaved）、发送注销验证码（onError 收到发送结果）、提交注销（onLoaded）。
 * Every outcome reaches the view as a Result; a cancelled account is logged out and sent to login.
 */
class CancelAccountPresenter(private val view: ExhibitionView) : BasePresenter {

    private val mModel = AccountModel(null, view.lifecycleProvider)
    private val smsModel = LoginPasswordModel()

    /**
     * Built on first use: the host is the view's, and the view's loading state follows whether a
     * verification is open.
     */
    private val smsCoordinator: SmsVerificationCoordinator<Any?> by lazy {
        SmsVerificationCoordinator(
            host = view.smsVerificationHost,
            onStateChanged = { view.showLoading5(smsCoordinator.hasOperation) }
        )
    }

    fun cancelAccountCondition() {
        mModel.getCancelAccountCondition(object : NetErrorSubscriber<CancelAccountCondition>() {
            override fun onNext(data: CancelAccountCondition?) {
                view.onSaved(Result.success(data))
            }

            override fun onError(e: ApiException) {
                view.onSaved(Result.failure<Any?>(e))
            }
        })
    }

    fun sendSMSVerifyCode(scene: String, phone: String?) {
        val number = phone ?: return
        smsCoordinator.startVerification(
            phone = number,
            statisticsScene = scene,
            send = { captcha, callback -> smsModel.sendSmsVerifyWithCaptcha(scene, number, "", captcha, callback) },
            onSuccess = { view.onError(Result.success(it ?: Unit)) },
            onFailure = { view.onError(Result.failure<Any>(it ?: IllegalStateException("Empty SMS response"))) }
        )
    }

    fun cancelSmsVerification() {
        smsCoordinator.cancelCurrent()
    }

    /**
     * cancelType 1 cancels every account; 2 also names the sub account (subUid) that is kept and
     * upgraded. The SMS code goes as the ticket; an account without a phone sends none.
     */
    fun requestCancelAccount(code: String, cancelType: Int, subUid: Long) {
        cancelSmsVerification()
        mModel.cancelAccount(1, 0L, null, code, cancelType, subUid, object : NetErrorSubscriber<String>() {
            override fun onNext(data: String?) {
                view.onLoaded(Result.success(data ?: ""))
                val context = AppContextHolder.getContext()
                SettingsActivity.logout2(context)
                SettingsActivity.startLoginActivity(context)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                view.onLoaded(Result.failure<Any>(e))
            }
        })
    }

    override fun clear() {
        cancelSmsVerification()
        smsModel.cancelRequests()
    }
}
