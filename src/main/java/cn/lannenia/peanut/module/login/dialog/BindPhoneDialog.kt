/*
 * Shows a centered dialog where the user types a phone number and an SMS code to bind the phone to
 * the account. Sending and submitting are handed to BindPhonePresenter, which reports back through
 * the LoginView methods here. The country is picked on a separate route and comes back as an
 * EventBus CountryInfoHolder event, so the dialog registers in onViewCreated and unregisters in
 * onDestroyView. Views exist only between onCreateView and onDestroyView, so callbacks check
 * _binding before touching them.
 */
package cn.lannenia.peanut.module.login.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import app.chat.safe.AccountManager
import app.login.verification.SmsVerificationHost
import app.route.RouteUtil
import app.ui.BindPhonePresenter
import app.ui.LoginView
import app.ui.SmsRequest
import app.ui.binding.BindPhoneDialogBinding
import app.user.CountryInfoManager
import app.user2.ValueListener
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.util.UiUtils
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import lifecycle.LifecycleProvider
import country.info.CountryInfoHolder
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils

class BindPhoneDialog : BaseDialogFragment(), LoginView, View.OnClickListener {
    companion object {
        /**
         * Scene value that makes initViews show the pay-limit title instead of the general bind
         * hint.
         */
        const val SCENE_PAY_LIMIT = "pay_limit"
    }

    /**
     * Null before onCreateView and after onDestroyView; presenter callbacks test it so they do
     * nothing once the view is gone.
     */
    private var _binding: BindPhoneDialogBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read while the view is gone, so read it
     * only while the view exists.
     */
    val binding: BindPhoneDialogBinding
        get() = checkNotNull(_binding)
    private lateinit var mBindPhonePresenter: BindPhonePresenter
    /**
     * Renames the JVM getter of this lazy property so it does not share the signature of the
     * getSmsVerificationHost override.
     */
    @get:JvmName("lazySmsVerificationHost")
    private val smsVerificationHost by lazy { SmsVerificationHost(this) }
    private val mLifecycleProvider: LifecycleProvider<Lifecycle.Event> = AndroidLifecycle.createLifecycleProvider(this)
    /**
     * Receives the bound phone number in showMessage, just before the dialog dismisses itself.
     */
    private var successCallback: ValueListener<String>? = null
    private var scene = ""
    private var statisticsParams: String = ""
    /**
     * Stays null until a locale match or a CountryInfoHolder event sets it; while it is null,
     * getCountryCode returns its default.
     */
    private var selectedCountry: CountryInfoBean? = null

    override fun getLayout() = R.layout.dialog_bind_phone

    override fun getLifecycleProvider(): LifecycleProvider<Lifecycle.Event> {
        return mLifecycleProvider
    }

    override fun getSmsVerificationHost(): SmsVerificationHost {
        return smsVerificationHost
    }

    override fun updateRegion(displayText: String?, enabled: Boolean) {
        if (_binding == null) return
        binding.tvCode.text = displayText
        binding.tvCode.isEnabled = enabled
    }

    override fun showLoading() {
        _binding?.loadingView?.showWithBackground()
    }

    override fun hideLoading() {
        // Recomputes the bind button, since the presenter's counting state may have changed while
        // loading.
        _binding?.loadingView?.hide()
        updateSubmitState()
    }

    // The dialog's own toast and state hooks answer for the login view's.
    override fun showToast(text: String) = super<BaseDialogFragment>.showToast(text)

    override fun showNetWorkError() = super<BaseDialogFragment>.showNetWorkError()

    override fun hideNetWorkError() = super<BaseDialogFragment>.hideNetWorkError()

    override fun showEmpty() = super<BaseDialogFragment>.showEmpty()

    override fun hideEmpty() = super<BaseDialogFragment>.hideEmpty()

    /**
     * Passing true disables the phone and country fields and passing false enables them; the bind
     * button is then recomputed.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        if (_binding == null) return
        binding.etPhone.isEnabled = !enabled
        binding.countryCodeTv.isEnabled = !enabled
        updateSubmitState()
    }

    /**
     * Accepts a request only while the dialog is attached, showing and resumed, and only if its
     * phone and area code still match the current input. A request for a number the user has since
     * edited is turned down.
     */
    override fun canHandle(request: SmsRequest): Boolean {
        if (_binding == null) return false
        if (!isAdded || isRemoving || dialog?.isShowing != true || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        return request.phone == binding.etPhone.text.toString().trim() && request.areaCode == getCountryCode()
    }

    @JvmName("setSuccessCallback2")
    fun setSuccessCallback(callback: ValueListener<String>?) {
        this.successCallback = callback
    }

    /**
     * Runs after a successful bind. It stores the phone on the account, shows a toast, notifies
     * successCallback and dismisses, or does nothing if the view is gone or the fragment is
     * detached.
     */
    override fun showMessage(phone: String) {
        if (_binding == null || !isAdded) return
        AccountManager.setPhone2(phone)
        ToastUtils.showAppTextToast(getString(R.string.txt_binding_success))
        successCallback?.onValue(phone)
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountryCodeText() {
        binding.countryCodeTv.text = "+" + getCountryCode()
    }

    /**
     * A blank code such as "  " trims to empty, which gives alpha 0.2 and a disabled button. Any
     * code gives full alpha, but the button stays disabled while the presenter is counting.
     */
    private fun updateSubmitState() {
        if (_binding == null) return
        val code = binding.etCode.text.toString().trim()
        val hasCode = !TextUtils.isEmpty(code)
        binding.tvBind.alpha = if (hasCode) 1f else 0.2f
        binding.tvBind.isEnabled = hasCode && !mBindPhonePresenter.isCounting
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_close) {
            dismiss()
            return
        }
        if (v?.id == R.id.tv_code) {//获取验证码
            CommonUtils2.hideSoftInput(binding.etPhone)
            AnalyticsReporter.reportClickWithExtra(context, -601, 30, statisticsParams)
            val phone = binding.etPhone.text?.toString()?.trim()
            mBindPhonePresenter.sendVerifyCode(phone, getCountryCode().toString())
            return
        }
        if (v?.id == R.id.tv_bind) {//绑定
            // Ignores taps while the presenter is counting, matching the disabled state set in
            // updateSubmitState.
            if (mBindPhonePresenter.isCounting) return
            AnalyticsReporter.reportClickWithExtra(context, -602, 30, statisticsParams)
            val phone = binding.etPhone.text?.toString()?.trim()
            val code = binding.etCode.text?.toString()?.trim()
            mBindPhonePresenter.submitBindPhone(phone, code, getCountryCode().toString())
            return
        }
        if (v?.id == R.id.country_code_tv) {
            // The area code is about to change, so any request in flight is dropped; the chosen
            // country returns through onEvent.
            mBindPhonePresenter.cancelPendingRequest()
            RouteUtil.navigate("/me/bind/choose_country")
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty scene, which is still written into the analytics JSON.
        scene = arguments?.getString("scene").orEmpty()
        val jsonParams = JsonParams()
        jsonParams.put("scene", scene)
        statisticsParams = jsonParams.json.toString()
        val captchaScene = arguments?.getString("captcha_statistics_scene") ?: "auth_third_party_bind_phone"
        // Created in onCreate rather than with the view, so the teardown hooks in onDestroy and
        // onDestroyView can always reach it.
        mBindPhonePresenter = BindPhonePresenter(requireContext(), this, captchaScene)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BindPhoneDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The code field's text is not restored on recreation, so an old SMS code does not come
        // back.
        binding.etCode.isSaveEnabled = false
        // The check avoids a second registration when the view is recreated on the same fragment
        // instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //  设置宽度
        val lp = binding.vgContent.layoutParams
        // Width is 70% of the screen width; for example, 1080 px gives 756.
        lp.width = (MainApplication.getAppContext().getScreenW() * 0.7f).toInt()
        binding.vgContent.layoutParams = lp
        updateSubmitState()
        initViews()
        binding.ivClose.setOnClickListener(this)
        binding.tvCode.setOnClickListener(this)
        binding.tvBind.setOnClickListener(this)
        binding.countryCodeTv.setOnClickListener(this)
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // An edited number no longer matches any pending request, so that request is
            // cancelled.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBindPhonePresenter.cancelPendingRequest()
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        AnalyticsReporter.reportViewWithExtra(context, -6, 30, statisticsParams)
    }

    private fun loadDefaultCountry() {
        val sysCountry = Locale.getDefault().country
        // If the device locale's country is not found, selectedCountry keeps its previous value
        // and the label shows the fallback code.
        val country = CountryInfoManager.findCountry("", sysCountry)
        if (country != null) {
            selectedCountry = country
        }
        updateCountryCodeText()
    }

    private fun getCountryCode(): Long {
        // The fallback is 65 in overseas builds and 86 otherwise.
        val default = if (UiUtils.isOverseas(requireContext())) 65L else 86L
        val codes = CountryInfoManager.getCountryInfos("bind_phone")
        // Returns the selected code only if it appears in the bind_phone list. For example, in a
        // non-overseas build, a selected country missing from that list, or a null selection,
        // gives 86.
        if (!codes.isNullOrEmpty()) {
            codes.forEach {
                if (it?.code != null && it.code == selectedCountry?.code) {
                    return it.code ?: default
                }
            }
            return default
        } else {
            return default
        }
    }

    private fun initViews() {
        loadDefaultCountry()
        binding.etPhone.setPadding(UiUtils.dpToPx(66), 0, 0, 0)
        val codeTv = binding.countryCodeTv
        codeTv.visibility = View.VISIBLE
        if (TextUtils.equals(scene, SCENE_PAY_LIMIT)) {
            binding.tvBindTip.text = UiUtils.getString(R.string.txt_bind_phone_title_internal)
        } else {
            binding.tvBindTip.text = UiUtils.getString(R.string.hint_bind_phone)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the countdown that onStop cancelled.
        mBindPhonePresenter.resumeCountDown()
    }

    override fun onStop() {
        mBindPhonePresenter.cancelPendingRequest()
        mBindPhonePresenter.cancelCountDown()
        super.onStop()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only the pending request is cancelled here; the countdown is stopped in onDismiss.
        mBindPhonePresenter.cancelPendingRequest()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        mBindPhonePresenter.cancelPendingRequest()
        mBindPhonePresenter.cancelCountDown()
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        mBindPhonePresenter.cancelCountDown()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Requests and the countdown stop and EventBus is unregistered before the binding is
        // cleared, so no late callback reaches a null view.
        mBindPhonePresenter.cancelPendingRequest()
        mBindPhonePresenter.cancelCountDown()
        _binding?.loadingView?.hide()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
        _binding = null
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Set after super so that centering overrides whatever gravity the base class applied.
        attributes.gravity = Gravity.CENTER
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountryInfoHolder) {
        if (_binding == null) return
        // The area code is changing, so a request built for the old code is dropped.
        mBindPhonePresenter.cancelPendingRequest()
        selectedCountry = event.countryInfo
        updateCountryCodeText()
    }

}
