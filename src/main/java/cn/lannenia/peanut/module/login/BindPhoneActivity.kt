/*
 * Lets a signed-in user bind a phone number by choosing an area code, requesting an SMS code and
 * submitting the phone and code to a bind endpoint. SMS requests run through a lazily built
 * SmsVerificationCoordinator, and its state changes drive the loading view and which inputs are
 * enabled. The resend window is stored as an elapsed-realtime deadline in nextSendTime.
 * RemainingCountdownTimer redraws that window, and onResume restarts the timer because onStop
 * cancels it. Submitting sets a busy flag, posts a signed request and, on success, updates and
 * saves the cached account before opening the main screen.
 */
package cn.lannenia.peanut.module.login

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.net.ApiUrls
import app.net.SignParams
import app.ui.LoginApiService
import app.ui.LoginPresenter
import app.ui.SmsRequest
import app.ui.SmsVerificationCoordinator
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.CountryInfoBean
import app.view.click.setDebouncedClickListener
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import app.user.CountryInfoManager
import app.ui.binding.ActivityBindPhoneBinding
import app.util.JsonParams
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.observer.BaseSubscriber
import report.LoginLogReporter
import app.route.RouteUtil
import app.login.verification.SmsVerificationHost
import watcher.SimpleTextWatcher
import java.util.Locale

@Route(path = "/me/bind/phone")
class BindPhoneActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityBindPhoneBinding
    /**
     * At most one timer is live, because refreshCountdown cancels the previous timer before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Deadline on the SystemClock.elapsedRealtime clock in milliseconds, and 0 means no code has
     * been sent yet; a send at 10_000 sets it to 70_000.
     */
    private var nextSendTime = 0L
    /**
     * True from the bind tap until its response arrives; it blocks SMS requests and repeat submits
     * and counts as busy in updateButtonStates.
     */
    private var submitting = false

    /**
     * Snapshot read in onCreate, then changed and saved only after a successful bind.
     */
    private var accountInfo: AccountInfo? = null
    /**
     * Stays null until a locale match or a chosen country sets it, and resolveAreaCode falls back
     * to a default while it is null.
     */
    private var countryInfo: CountryInfoBean? = null
    private val smsSender = LoginApiService()
    /**
     * The coordinator is created on first access of presenter, which may come from a text watcher,
     * a click or updateButtonStates.
     */
    private val presenterLazy = lazy { createPresenter() }
    private val presenter: SmsVerificationCoordinator<String>
        get() = presenterLazy.value
    /**
     * Passed to BaseModel so the bind request's subscription follows this activity's lifecycle.
     */
    private val lifecycleProvider = AndroidLifecycle(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        accountInfo = AccountManager.getAccountInfo()
        // Keeps the verification code out of the view's saved state, so a recreated screen starts
        // with an empty code field.
        binding.codeEdit.isSaveEnabled = false
        binding.titleBar.titleText.text = getString(R.string.txt_bind_phone_num)
        binding.phoneEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any phone edit cancels the pending SMS request, since isRequestValid would
                // reject it for a different number anyway.
                cancelRequest()
                updateSubmitAlpha()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.codeEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitAlpha()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        setupCountryCode()
        binding.titleBar.backButton.setOnClickListener(this)
        binding.codeText.setOnClickListener(this)
        binding.bindText.setOnClickListener(this)

        AnalyticsReporter.reportView(mActivity, -5103, 30)
    }

    override fun onResume() {
        super.onResume()
        // The countdown timer was cancelled in onStop, so it is rebuilt from the stored deadline;
        // a value of 0 means nothing to restore.
        if (nextSendTime > 0L) {
            refreshCountdown()
        }
    }

    private fun setupCountryCode() {
        loadDefaultCountry()
        binding.countryCodeText.isVisible = true
        // Shifts the phone text right by 66dp now that the area code label is shown.
        binding.phoneEdit.setPadding(UiUtils.dp2px(66), 0, 0, 0)
        // Clicks within 1000 ms are debounced, and any pending SMS request is cancelled because
        // the area code may change; the choice comes back through onActivityResult under
        // COUNTRY_REQUEST_CODE.
        binding.countryCodeText.setDebouncedClickListener(1000) {
            cancelRequest()
            RouteUtil.openChooseCountry(
                this@BindPhoneActivity,
                resolveAreaCode(),
                from = "bind_phone",
                requestCode = COUNTRY_REQUEST_CODE
            )
        }
    }

    private fun loadDefaultCountry() {
        // Looks up a country by the device locale's country; if none is found, countryInfo stays
        // null and the label shows the fallback code.
        val countryInfoBean: CountryInfoBean? =
            CountryInfoManager.findCountry("", Locale.getDefault().country)
        if (countryInfoBean != null) {
            countryInfo = countryInfoBean
            updateCountryCode()
        } else {
            updateCountryCode()
        }
    }

    private fun updateCountryCode() {
        binding.countryCodeText.text = "+${resolveAreaCode()}"
    }

    private fun resolveAreaCode(): Long {
        // The fallback is 65 in the Singapore region and 86 elsewhere. A selected code is used
        // only if it appears in the "bind_phone" list: a selected 44 that is listed gives 44, and
        // an unlisted 44 gives the fallback. A null countryInfo never matches, because bean.code
        // must be non-null.
        var areaCode = if (UiUtils.isSingaporeRegion(this)) 65L else 86L
        val countryInfos = CountryInfoManager.getCountryInfos("bind_phone")
        if (!countryInfos.isNullOrEmpty()) {
            countryInfos.forEach { bean ->
                if (bean?.code != null && bean.code == countryInfo?.code) {
                    areaCode = bean.code!!
                    return areaCode
                }
            }
        }
        return areaCode
    }

    private fun updateButtonStates() {
        // Busy means the coordinator has an operation or a bind is in flight; codeText
        // additionally stays off until the resend deadline passes.
        val busy = presenter.hasOperation || submitting
        binding.phoneEdit.isEnabled = !busy
        binding.countryCodeText.isEnabled = !busy
        binding.codeText.isEnabled = (!busy && SystemClock.elapsedRealtime() >= nextSendTime)
    }

    private fun updateSubmitAlpha() {
        val phone = binding.phoneEdit.text.toString().trim()
        val code = binding.codeEdit.text.toString().trim()
        val enabled = phone.isNotEmpty() && code.isNotEmpty()
        // The bind button only fades to 0.2 alpha and stays clickable, so onClick repeats the
        // empty-field checks with toasts.
        binding.bindText.alpha = if (enabled) 1.0f else 0.2f
    }

    private fun cancelRequest() {
        presenter.cancelCurrent()
    }

    fun canHandleEvents(): Boolean = true

    /**
     * Returns silently, with no toast, while submitting, inside the resend window, when not
     * resumed, or when the uid is 0.
     */
    private fun requestSmsCode(phone: String) {
        if (submitting) {
            return
        }
        if (SystemClock.elapsedRealtime() < nextSendTime) {
            return
        }
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val uid = AccountManager.getUid()
        if (uid == 0L) {
            return
        }

        // Captures the phone and area code at send time so isRequestValid can compare them against
        // the current inputs later.
        val request = SmsRequest(phone, resolveAreaCode())
        // The coordinator receives a sender that requests a ticket for the captured phone and area
        // code with its scene token, a validity check, a non-empty response test, and success and
        // error handlers.
        presenter.startVerification(
            phone,
            "auth_third_party_bind_phone",
            { sceneToken, callback -> smsSender.requestSmsTicket(this, request.phone, request.areaCode, sceneToken, callback) },
            { isRequestValid(request, uid) },
            // a response counts only when it is not empty
            { !it.isNullOrEmpty() },
            { onSmsSent(it) },
            { onSmsError(it) }
        )
    }

    /**
     * True only while the activity is alive and resumed and the uid, area code and trimmed phone
     * still equal the captured ones; switching from +86 to +65 after sending makes it false.
     */
    private fun isRequestValid(request: SmsRequest, uid: Long): Boolean {
        return !isFinishing &&
                !isDestroyed &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                uid == AccountManager.getUid() &&
                request.areaCode == resolveAreaCode() &&
                request.phone == binding.phoneEdit.text.toString().trim()
    }

    private fun onSmsSent(phone: String) {
        showToast(getString(R.string.txt_code_send_hint))
        startCountdown()
    }

    private fun onSmsError(exception: ApiException?) {
        // A null exception gets the generic hint; otherwise the error prefix is followed by the
        // exception message.
        showToast(if (exception == null) getString(R.string.txt_acquire_code_error_hint) else getString(R.string.txt_acquire_error) + exception.message)
    }

    private fun startCountdown() {
        // Opens a 60-second resend window measured from now.
        nextSendTime = SystemClock.elapsedRealtime() + 60000L
        refreshCountdown()
    }

    private fun refreshCountdown() {
        countDownTimer?.cancel()
        // A deadline of 70_000 at a current time of 45_500 leaves 24_500 ms for the new timer; at
        // zero or below the label resets and the buttons are re-evaluated.
        val remaining = nextSendTime - SystemClock.elapsedRealtime()
        if (remaining <= 0L) {
            binding.codeText.setText(R.string.get_verify_code)
            updateButtonStates()
            return
        }
        countDownTimer = RemainingCountdownTimer(remaining, this).also { it.start() }
    }

    override fun onClick(v: View) {
        // The keyboard is hidden on every handled click, including back.
        CommonUtils2.hideSoftInput(binding.phoneEdit)
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tvCode -> {
                AnalyticsReporter.reportClick(this, -5104, 30)
                val phone = binding.phoneEdit.text.toString().trim()
                if (phone.isEmpty()) {
                    showToast(getString(R.string.txt_phone_null_hint))
                    return
                }
                requestSmsCode(phone)
            }

            R.id.tv_bind -> {
                if (submitting) {
                    return
                }
                val phone = binding.phoneEdit.text.toString().trim()
                if (phone.isEmpty()) {
                    showToast(getString(R.string.txt_phone_null_hint))
                    return
                }
                val code = binding.codeEdit.text.toString().trim()
                if (code.isEmpty()) {
                    showToast(getString(R.string.please_input_verify_code))
                    return
                }
                // Pending SMS work is cancelled, and submitting is raised before
                // updateButtonStates so the inputs lock during the request.
                cancelRequest()
                submitting = true
                updateButtonStates()
                binding.loadingView.show()
                AnalyticsReporter.reportClick(this, -5105, 30)
                val request = JsonParams()
                request.put("phone", phone)
                request.put("code", code)
                // Phone, code and area code go in the JSON body, while the uid goes into the
                // signed query parameters built by SignParams.
                request.put("area_code", resolveAreaCode())
                val reqParams = request.params.toString()
                val paramsBuilder = SignParams.ParamsBuilder()
                paramsBuilder.params["uid"] = AccountManager.getUid()
                val params = paramsBuilder.build(this)
                BaseModel(this, lifecycleProvider)
                    .subscribe(
                        HttpClient.getInstance().post(
                            ApiUrls.BIND_AUTH_THREE, reqParams, params,
                            GenericType(String::class.java)
                        ),
                        object : BaseSubscriber<String>() {
                            override fun onNext(data: String) {
                                // Both outcomes clear submitting and hide the loading view first,
                                // so the form becomes usable again.
                                submitting = false
                                updateButtonStates()
                                binding.loadingView.hide()
                                UiUtils.showToast(getString(R.string.toast_bind_phone_success))
                                // The bound phone is stored locally, the account is saved, and
                                // then the main screen opens and this one finishes.
                                accountInfo?.bind_phone = false
                                accountInfo?.user_info?.phone = phone
                                AccountManager.saveAccountInfo(accountInfo, true, true)
                                LoginPresenter.goToMain(this@BindPhoneActivity, false)
                                finish()
                            }

                            override fun onError(e: ApiException?) {
                                submitting = false
                                updateButtonStates()
                                binding.loadingView.hide()
                                LoginLogReporter.report("", "", e?.code, e?.message)
                                UiUtils.showToast(getString(R.string.txt_binding_error) + e?.message)
                            }
                        }
                    )
            }
        }
    }

    /**
     * Every coordinator state change calls syncLoadingState, which keeps the loading view and the
     * enabled inputs in step with it.
     */
    private fun createPresenter(): SmsVerificationCoordinator<String> {
        return SmsVerificationCoordinator(
            host = SmsVerificationHost(this),
            onStateChanged = { syncLoadingState() }
        )
    }

    private fun syncLoadingState() {
        // The loading view mirrors the coordinator's sending state.
        if (presenter.isSending) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
        updateButtonStates()
    }

    override fun onStop() {
        // The request and timer stop, but nextSendTime is kept so onResume can resume the
        // remaining countdown.
        cancelRequest()
        countDownTimer?.cancel()
        super.onStop()
    }

    override fun onDestroy() {
        cancelRequest()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a RESULT_OK reply to the country picker carrying a parcelable under
        // "object"; it cancels pending SMS work, since the captured area code no longer matches.
        if (requestCode == COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val countryInfo: CountryInfoBean? =
                data.getParcelableExtra("object")
            if (countryInfo != null) {
                cancelRequest()
                this.countryInfo = countryInfo
                updateCountryCode()
            }
        }
    }

    private class SendCodeObserver(private val activity: BindPhoneActivity) : BaseSubscriber<String>() {
            override fun onNext(data: String) {
                activity.showToast(activity.getString(R.string.txt_code_send_hint))
                activity.startCountdown()
            }

            override fun onError(e: ApiException) {
                activity.showToast(activity.getString(R.string.txt_acquire_error) + e.message)
            }
        }

    private class VerifyCodeCountdownTimer(private val activity: BindPhoneActivity) :
        CountDownTimer(60000L, 1000) {
        override fun onFinish() {
            activity.binding.codeText.setText(R.string.get_verify_code)
            activity.binding.codeText.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            activity.binding.codeText.isEnabled = false
            activity.binding.codeText.text =
                activity.getString(R.string.second_holder_again, (millisUntilFinished / 1000))
        }
    }

    private class RemainingCountdownTimer(
        duration: Long,
        private val activity: BindPhoneActivity
    ) : CountDownTimer(duration, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up to whole seconds, so 24_500 ms shows 25 and 500 ms shows 1 rather than 0.
            val seconds = (millisUntilFinished + 999) / 1000
            activity.binding.codeText.text = activity.getString(R.string.second_holder_again, seconds)
            // Re-checks the buttons on every tick, so codeText re-enables once the deadline
            // passes.
            activity.updateButtonStates()
        }

        override fun onFinish() {
            activity.binding.codeText.setText(R.string.get_verify_code)
            // Restores the request label and recomputes the enabled states when the window ends.
            activity.updateButtonStates()
        }
    }

    companion object {
        /**
         * Pairs the openChooseCountry call with its result in onActivityResult.
         */
        const val COUNTRY_REQUEST_CODE = 1201
    }
}
