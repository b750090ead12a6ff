/*
 * Collects a new phone number and an SMS code, sends them with a receipt through the presenter,
 * and shows the result. Every display and request path gets its country code from
 * resolveCountryCode, so the shown prefix and the code that is sent always agree. countryInfo is
 * set by loadDefaultCountry when the view is created and by the CountryInfoHolder event handler.
 * newPhone is stored at submit so the result dialog can show it. Each button is disabled when its
 * request starts, and only the failure branch of its result callback enables it again; the receipt
 * comes from the activity-scoped PhoneChangeViewModel.
 */
package cn.lannenia.peanut.module.login.change

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.ext.onClickN
import cn.lannenia.peanut.util.UiUtils
import app.util.AppContextHolder
import app.user.CountryInfoManager
import country.info.CountryInfoHolder
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.RouteUtil
import app.ui.binding.FragmentNewPhoneBinding
import app.account.PhoneChangeViewModel
import watcher.SimpleTextWatcher

/**
 * 填写新手机号
 */
open class NewPhoneFragment : PhoneFragment() {
   /**
    * Set in onCreateView; methods that can run outside the view's lifetime check view for null
    * before they touch it.
    */
   private lateinit var binding: FragmentNewPhoneBinding

    /**
     * The number taken at submit; when it is null or empty, a success shows a toast instead of the
     * confirmation dialog.
     */
    private var newPhone: String? = null
    /**
     * The country chosen by the user or taken from the device locale; while it is null,
     * resolveCountryCode uses its fallback code.
     */
    private var countryInfo: CountryInfoBean? = null

    /**
     * 更换手机号
     */
    override fun onReplacePhoneResult(result: Result<Any>) {
        // A failure enables the submit button that submitNewPhone disabled, so the user can try
        // again.
        if (result.isFailure) {
            binding.modifyTxt.isEnabled = true
            UiUtils.showErrorToast(result.exceptionOrNull())
            return
        } else if (newPhone.isNullOrEmpty()) {
            UiUtils.showToast(this, R.string.replace_phone_success)
            requireActivity().finish()
            return
        }
        // The dialog has only a positive button, and confirming closes the activity; the message
        // shows the number as "+code number", e.g. "+86 13812345678".
        val dialog = CommonDialog(requireActivity())
        dialog.titleStyle.text = getString(R.string.change_phone_result_title)
        dialog.messageStyle.text =
            getString(R.string.change_phone_result_msg_holder, "+${resolveCountryCode()} $newPhone")
        dialog.showNegative = false
        dialog.positiveText = getString(R.string.i_know)
        dialog.listener = object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                requireActivity().finish()
            }
        }
        dialog.show()
    }

    /**
     * True only for NewPhoneOfflineFragment; it picks the SMS action tag and is passed to
     * replacePhone.
     */
    open fun isOfflineMode(): Boolean {
        return this is NewPhoneOfflineFragment
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCountryCodeText() {
        binding.countryCodeTv.text = "+${resolveCountryCode()}"
    }

    /**
     * Looks up a country from the device locale's country; on a miss countryInfo keeps its
     * previous value, and both branches refresh the prefix.
     */
    fun loadDefaultCountry() {
        val deviceCountry = Locale.getDefault().country
        val availableCountries = CountryInfoManager.findCountry("", deviceCountry)
        if (availableCountries != null) {
            countryInfo = availableCountries
            refreshCountryCodeText()
        } else {
            refreshCountryCodeText()
        }
    }

    /**
     * Returns the code of the entry in the "bind_phone" list whose code matches countryInfo's
     * code. When the list is null or has no match, it falls back to 65 if UiUtils.isOverseas is
     * true and to 86 otherwise.
     */
    private fun resolveCountryCode(): Long {
        val appContext = requireContext()
        val fallbackCode = if (UiUtils.isOverseas(appContext)) 65L else 86L
        val selectedCode = CountryInfoManager.getCountryInfos("bind_phone")
            ?.firstOrNull { it?.code == countryInfo?.code }
            ?.code
        return selectedCode ?: fallbackCode
    }

    /**
     * The tip is shown only when not overseas; its first three characters are colored, and the
     * length check keeps setSpan in range for a shorter string.
     */
    fun updateTipText() {
        if (!UiUtils.isOverseas(AppContextHolder.getContext())) {
            binding.tvTipContent.visibility = View.VISIBLE
            val coloredTip = SpannableString(getString(R.string.txt_change_phone_tip_desc))
            if (coloredTip.length >= 3) {
                coloredTip.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_ff3e4e)),
                    0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTipContent.text = coloredTip
        } else {
            binding.tvTipContent.visibility = View.GONE
        }
    }

    /**
     * Shows the prefix, fills it from the locale, and makes a tap on it open the country route;
     * onEvent applies a new selection.
     */
    fun setupCountryPicker() {
        binding.countryCodeTv.visibility = View.VISIBLE
        loadDefaultCountry()
        binding.countryCodeTv.onClickN {
            RouteUtil.navigate("/me/bind/choose_country")
        }
    }

    /**
     * Stops at the first empty field with a toast. Otherwise it disables the submit button until
     * onReplacePhoneResult runs, and stores newPhone before the request so the result can show it.
     * The receipt is the one OldPhoneFragment.onVerifyCodeResult stores in replacePhoneBean, or an
     * empty string when none is set.
     */
    fun submitNewPhone(view: View) {
        val phone = binding.phoneEt.text.trim().toString()
        if (phone.isEmpty()) {
            UiUtils.showToast(this, R.string.input_phone_number)
            return
        }

        val verifyCode = binding.verifyEdt.text.trim()
        if (verifyCode.isEmpty()) {
            UiUtils.showToast(this, R.string.please_input_verify_code)
            return
        }

        binding.modifyTxt.isEnabled = false
        val responseRef = ViewModelProvider(requireActivity())
            .get(PhoneChangeViewModel::class.java).replacePhoneBean.value
        newPhone = phone
        presenter.replacePhone(
            isOfflineMode(), verifyCode.toString(), phone,
            resolveCountryCode().toString(), responseRef?.receipt ?: ""
        )
    }

    /**
     * Unlike submitNewPhone, this does not check the number for emptiness. The button stays
     * disabled until onSendCodeResult enables it on failure or starts the countdown on success.
     */
    fun sendVerifyCode(view: View) {
        val phone = binding.phoneEt.text.trim().toString()
        binding.verifyTxt.isEnabled = false
        val countryCode = resolveCountryCode()
        val actionTag = if (isOfflineMode()) "account_phone_replace_offline_new" else "account_phone_replace_new"
        presenter.sendSMSVerifyCode(
            "REPLACE_NEW", phone,
            countryCode.toString(), actionTag
        )
    }

    override fun onSendCodeResult(result: Result<Any>) {
        if (result.isFailure) {
            binding.verifyTxt.isEnabled = true
            UiUtils.showErrorToast(result.exceptionOrNull())
        } else {
            startCountdown(binding.verifyTxt)
        }
    }

    /**
     * While loading, the send button, number field and country prefix are locked so the number and
     * code cannot change during a request; nothing happens when there is no view.
     */
    override fun onLoadingChanged(state: Boolean) {
        if (view == null) return
        binding.verifyTxt.isEnabled = !state
        binding.phoneEt.isEnabled = !state
        binding.countryCodeTv.isEnabled = !state
    }

    /**
     * True only when both the trimmed number and the resolved code string equal the arguments;
     * without a view it returns false.
     */
    override fun isCurrentPhone(phone: String, countryCode: String?): Boolean {
        if (view != null) {
            val currentPhone = binding.phoneEt.text.toString().trim()
            return phone == currentPhone && countryCode == resolveCountryCode().toString()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewPhoneBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(container: View, savedInstanceState: Bundle?) {
        super.onViewCreated(container, savedInstanceState)

        // Registered here and unregistered in onDestroy, so onEvent can receive country
        // selections.
        EventBus.getDefault().register(this)

        binding.verifyTxt.setOnClickListener { view: View ->
            onSendVerifyClick(view)
        }
        binding.modifyTxt.setOnClickListener { view: View ->
            onSubmitNewPhoneClick(view)
        }

        // The submit button is marked selected only while both the code field and the number field
        // are non-empty; only edits to the code field update it.
        binding.verifyEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.modifyTxt.isSelected =
                    !(s.isNullOrEmpty() || binding.phoneEt.text.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        updateTipText()
        // Runs after the listeners are attached; it also loads the default country, so the prefix
        // is filled before the user types.
        setupCountryPicker()
    }

    /**
     * 选择国家或地区
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountryInfoHolder) {
        // Any pending SMS verification is cancelled through the presenter when the country
        // changes, because a code is requested together with the country code.
        presenter.cancelSmsVerification()

        countryInfo = event.countryInfo

        refreshCountryCodeText()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    companion object {

        const val TAG = "NewPhoneFragment"

    }

    private fun onSendVerifyClick(view: View) {
        sendVerifyCode(view)
    }

    private fun onSubmitNewPhoneClick(view: View) {
        submitNewPhone(view)
    }

}
