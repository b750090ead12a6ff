/*
 * Collects a phone number and a ticket for the WhatsApp login calls. A phone and country code
 * first go to LoginApiService.requestWhatsappTicket, and a non-empty reply starts a 60-second
 * resend countdown. The phone, the typed ticket and the country code then go to
 * LoginPresenter.loginByWhatsapp. The country code comes from the device locale, and any
 * CountryInfoHolder event on the default EventBus replaces it; the dialog registers for these
 * events in onViewCreated and unregisters in onDestroyView.
 */
package cn.lannenia.peanut.module.login.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import analytics2.AnalyticsReporter
import app.ui.binding.DialogWhatsappLoginBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.UiUtils
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import app.user.CountryInfoManager
import country.info.CountryInfoHolder
import net.gardanex.ApiException
import lifecycle.LifecycleProvider
import app.ui.LoginApiService
import app.ui.LoginNavigator
import app.ui.LoginPresenter
import app.observer.NetErrorSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic
import app.route.RouteUtil
import app.util.StringCodec
import toast.ToastUtils
import java.util.Locale

class WhatsAppLoginDialog : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogWhatsappLoginBinding
    /**
     * These two are set in onViewCreated only after the host is confirmed as a LoginNavigator, so
     * the early-dismiss path leaves them unset.
     */
    private lateinit var loginPresenter: LoginPresenter
    private lateinit var loginModel: LoginApiService
    private val lifecycleProvider: LifecycleProvider<Lifecycle.Event> = AndroidLifecycle(this)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays null until the locale lookup or an event supplies a country, and getCountryCode falls
     * back while it is null.
     */
    private var countryInfo: CountryInfoBean? = null

    override fun getLayout(): Int = R.layout.dialog_whatsapp_login

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWhatsappLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigator = activity as? LoginNavigator
        // A host that is not a LoginNavigator closes the dialog at once, before any lateinit field
        // or click listener is set up, so no later path can reach those fields.
        if (navigator == null) {
            dismissAllowingStateLoss()
            return
        }
        loginPresenter = LoginPresenter(lifecycleProvider, navigator, binding.loadingView)
        loginModel = LoginApiService(lifecycleProvider)
        val eventBus = EventBus.getDefault()
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        // Runs before updateCountryCode, so the first label already shows the locale's country
        // instead of the fallback.
        loadDefaultCountry()
        updateCountryCode()
        setupPhoneFilters()
        binding.closeIcon.setOnClickListener(this)
        binding.countryCodeText.setOnClickListener(this)
        binding.getCodeText.setOnClickListener(this)
        binding.confirmText.setOnClickListener(this)
        updateConfirmButton()
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateConfirmButton()
        })
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateConfirmButton()
        })
        AnalyticsReporter.reportPageStart(activity, -991031, 30)
        resetSendCode()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.country_code_tv -> {
                // No result is read here; a chosen country reaches this dialog only through
                // onEvent.
                RouteUtil.navigateTo("/me/bind/choose_country")
            }
            R.id.tv_get_code -> requestVerifyCode()
            R.id.tv_confirm -> submitLogin()
        }
    }

    override fun onDestroyView() {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        // Cancelling stops onTick and onFinish from writing to binding after the view is gone, and
        // clearing the field lets a recreated view build a new timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountryInfoHolder) {
        this.countryInfo = event.countryInfo
        updateCountryCode()
    }

    private fun loadDefaultCountry() {
        val countryInfo = CountryInfoManager.findCountry("", Locale.getDefault().country)
        if (countryInfo != null) {
            this.countryInfo = countryInfo
        }
    }

    private fun getCountryCode(): Long {
        // With no known country, the code is 65 when UiUtils reports the Singapore region and 86
        // otherwise.
        val fallback = if (UiUtils.isSingaporeRegion(requireContext())) 65L else 86L
        return countryInfo?.code ?: fallback
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountryCode() {
        binding.countryCodeText.text = "+${getCountryCode()}"
    }

    private fun startCountdown() {
        binding.getCodeText.isEnabled = false
        if (countDownTimer == null) {
            // Built once and reused. It ticks each second for 60 seconds, and integer division
            // shows whole seconds, so 59_480 ms left reads as 59.
            countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.getCodeText.text =
                        getString(R.string.setting_send_code_count, millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    resetSendCode()
                }
            }
        }
        // Cancelling first makes every successful request start a full 60-second wait on the
        // reused timer.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * Checks the phone, then asks for a ticket with the current country code. Only a non-empty
     * reply starts the countdown, so an empty or failed reply leaves the button free for another
     * try.
     */
    private fun requestVerifyCode() {
        val phone = binding.phoneInput.text?.toString()?.trim()
        if (StringCodec.isEmpty(phone)) {
            ToastUtils.showAppTextToast(getString(R.string.txt_phone_null_hint))
            return
        }
        if (ChannelUtils.isGooglePlay(requireContext()) && !UiUtils.isValidPhone(phone)) {
            ToastUtils.showAppTextToast(getString(R.string.intput_correct_phone))
            return
        }
        // Blocks a new request while the countdown keeps the button disabled.
        if (!binding.getCodeText.isEnabled) return
        AnalyticsReporter.reportClick(activity, -991032, 30)
        loginModel.requestWhatsappTicket(requireContext(), phone!!, getCountryCode(), 0, object : NetErrorSubscriber<String>() {
            override fun onNext(s: String?) {
                if (!s.isNullOrEmpty()) {
                    ToastUtils.showAppTextToast(getString(R.string.txt_code_send_hint))
                    startCountdown()
                } else {
                    ToastUtils.showAppTextToast(getString(R.string.txt_acquire_code_error_hint))
                }
            }

            override fun onError(e: ApiException?) {
                // A null exception shows the generic error text; otherwise the exception message
                // is appended to the error prefix.
                if (e == null) {
                    ToastUtils.showAppTextToast(getString(R.string.txt_acquire_code_error_hint))
                } else {
                    ToastUtils.showAppTextToast(getString(R.string.txt_acquire_error) + e.message)
                }
            }
        })
    }

    /**
     * Called from onFinish and at the end of setup; in both cases it leaves the button enabled
     * with its default label.
     */
    private fun resetSendCode() {
        countDownTimer?.cancel()
        binding.getCodeText.isEnabled = true
        binding.getCodeText.text = getString(R.string.get_verify_code)
    }

    private fun submitLogin() {
        val phone = binding.phoneInput.text?.toString()?.trim()
        val ticket = binding.codeInput.text?.toString()?.trim()
        // Both fields are trimmed, and nothing happens when either one is empty.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(ticket)) {
            AnalyticsReporter.reportClick(activity, -991033, 30)
            loginPresenter.loginByWhatsapp(requireContext(), phone!!, ticket!!, getCountryCode())
        }
    }

    private fun setupPhoneFilters() {
        // Filters apply only on the Google Play channel: at most 15 characters, and each inserted
        // chunk must be all digits or it is dropped whole, so pasting "+65 123" inserts nothing.
        if (!ChannelUtils.isGooglePlay(requireContext())) return
        binding.phoneInput.filters = arrayOf(
            InputFilter.LengthFilter(15),
            // Accept digits only
            InputFilter { source, _, _, _, _, _ ->
                if (Regex("[0-9]+").matches(source!!)) source else ""
            }
        )
    }

    private fun updateConfirmButton() {
        // The button is enabled only when both fields have non-blank text, and it is dimmed to
        // 0.45 alpha while disabled.
        val enabled = !binding.phoneInput.text.isNullOrBlank() &&
            !binding.codeInput.text.isNullOrBlank()
        binding.confirmText.isEnabled = enabled
        binding.confirmText.alpha = if (enabled) 1f else 0.45f
    }

    companion object {
        const val TAG = "WhatsAppLoginDialog"

        @JvmStatic
        fun show(fm: FragmentManager) {
            // An existing fragment under TAG blocks a second copy, so repeated calls show one
            // dialog.
            if (fm.findFragmentByTag(TAG) != null) return
            WhatsAppLoginDialog().show(fm, TAG)
        }

        /**
         * Dismisses only when the fragment under TAG is a WhatsAppLoginDialog; otherwise it does
         * nothing.
         */
        @JvmStatic
        fun dismiss(fm: FragmentManager) {
            (fm.findFragmentByTag(TAG) as? WhatsAppLoginDialog)?.dismissAllowingStateLoss()
        }
    }
}
