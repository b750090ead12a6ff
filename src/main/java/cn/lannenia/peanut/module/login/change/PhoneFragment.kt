/*
 * Base fragment for phone verification screens, bound to PhoneVerifyPresenter through the MVP base
 * class. It runs a 60-second resend countdown on a TextView that a subclass passes to
 * startCountdown. It keeps one timer for the life of the view and drops it in onDestroyView. It
 * also cancels SMS verification through the presenter when hidden.
 */
package cn.lannenia.peanut.module.login.change

import android.os.CountDownTimer
import android.widget.TextView
import com.lannenia.base.fragment.MVPBaseFragment
import smsverify.PhoneVerifyPresenter
import hq.PhoneVerifyView
import app.login.verification.SmsVerificationHost
import app.chat.safe.AccountManager

abstract class PhoneFragment : MVPBaseFragment<PhoneVerifyPresenter, PhoneVerifyView>(), PhoneVerifyView {

    /**
     * Created on the first startCountdown call and tied to that call's TextView. It is nulled on
     * view destroy so that a recreated view gets a fresh timer.
     */
    private var timer: CountDownTimer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter.cancelSmsVerification()
        }
    }

    /**
     * Built on the first getHelper call.
     */
    private val helper: Lazy<SmsVerificationHost> = lazy {
        SmsVerificationHost(this)
    }

    override fun getHelper(): SmsVerificationHost {
        return helper.value
    }

    override fun getViewClass(): Class<PhoneVerifyView> {
        return PhoneVerifyView::class.java
    }

    override fun getPresenterClass(): Class<PhoneVerifyPresenter> {
        return PhoneVerifyPresenter::class.java
    }

    // View callbacks do nothing by default; subclasses override the ones they need.
    override fun onSendCodeSuccess(data: Any) {}

    override fun onSendCodeFailed(error: Any) {}

    override fun onPhoneChecked(success: Boolean) {}

    override fun onVerifySuccess(data: Any) {}

    override fun onChangeSuccess(data: Any) {}

    fun startCountdown(tv: TextView) {
        // Cancelling and then starting restarts the full 60 seconds even while a countdown is
        // running. A later call with another TextView still updates the first one.
        if (null == timer) {
            timer = SmsCountdownTimer(tv, this)
        }
        timer?.cancel()
        timer?.start()
    }

    override fun isCurrentPhone(phone: String, newPhone: String?): Boolean {
        return phone == AccountManager.getPhone()
    }

}
