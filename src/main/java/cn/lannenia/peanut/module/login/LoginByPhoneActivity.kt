/*
 * Lets a user sign in by phone number, either with a 4-digit SMS code (loginType 0) or with a
 * password (loginType 4), and then completes the session. In SMS mode a SmsVerificationCoordinator
 * sends the code request. Its success switches the screen to a code stage with four one-digit
 * boxes and a 60-second resend countdown run by a main-thread Handler. Filling the boxes hands the
 * code to LoginPresenter, which reports back through the LoginNavigator callbacks. A successful
 * login saves the account, waits for the home control result or a 2-second fallback, and opens the
 * main screen through Handler message 10000.
 */
package cn.lannenia.peanut.module.login

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import annotation.LaunchPage
import app.ui.CaptchaProof
import app.ui.EmptyHolder
import app.ui.LoginApiService
import app.ui.LoginByPhoneFunction
import app.ui.LoginNavigator
import app.ui.LoginPresenter
import app.ui.PhoneInputFilter
import app.ui.SmsRequest
import app.ui.SmsVerificationCoordinator
import app.observer.BaseSubscriber
import click.setDebouncedClickListener
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.CountryInfoBean
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.dialog.MultiRealAlertDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.login.change.ChangePhoneActivity
import cn.lannenia.peanut.module.user.SubAccountLoginActivity
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.EditTextWatcher
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.PhoneUtils
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivityLoginByPhoneBinding
import app.util.DebugLogger
import app.util.EncryptUtils
import app.util.Logger
import app.util.ParamMap
import app.util.PhoneValidator
import app.util.SpUtils
import bus.RxEventBus
import app.homecontrol.HomeControlManager
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import net.gardanex.ApiException
import app.route.RouteUtil
import io.reactivex.disposables.Disposable as Cancelable
import app.login.verification.SmsVerificationHost

@LaunchPage
class LoginByPhoneActivity : BaseActivity(), LoginNavigator {
    /**
     * Request code and limits shared by the login flow, plus the intent extra keys that choose the
     * initial login type and record the agreement flag.
     */
    companion object LAUNCHER {
        const val REQUEST_CODE_COUNTRY = 1200
        /**
         * Compared with wrongVerifyCount using "greater than", so resend is refused only after six
         * failed code verifications.
         */
        const val MAX_VERIFY_ATTEMPTS = 5
        const val KEY_LOGIN_AGREEMENT_CHECKED = "login_agreement_checked"
        const val KEY_DEFAULT_LOGIN_TYPE = "param_default_login_type"

        /** The international number's filter: keeps the digits of an insertion and drops the rest. */
        @JvmStatic
        fun filterDigitsInput(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Takes only the inserted range. A null source returns null, which an InputFilter
            // treats as "accept unchanged".
            val text = source?.subSequence(start, end) ?: return null
            // Example: inserting "12a3" returns "123". Inserting "123" returns null, so the text
            // is kept as typed.
            return if (text.all { it.isDigit() }) null else text.filter { it.isDigit() }
        }

        /**
         * The login type is read back in initData; 0 starts SMS login and 4 starts password login.
         */
        fun createIntent(context: Context, loginType: Int): Intent {
            val intent = Intent(context, LoginByPhoneActivity::class.java)
            intent.putExtra(KEY_DEFAULT_LOGIN_TYPE, loginType)
            return intent
        }

        /** Whether the code request's answer carries a ticket. */
        @JvmStatic
        fun isTextNonEmpty(text: String?): Boolean = !text.isNullOrEmpty()
    }

    /**
     * Set in onCreate and cleared in onDestroy, so every helper reads it through a null check and
     * does nothing after destruction.
     */
    private var binding: ActivityLoginByPhoneBinding? = null
    /**
     * Created in onCreate with this activity as navigator; its login calls answer through
     * onLoginSucceeded, onLoginFailed and onAccountStatusChecked.
     */
    private var loginManager: LoginPresenter? = null
    private val logTag = "LoginByPhoneActivity"
    private val loginRepository = LoginApiService()
    /**
     * Created lazily on first use, because the coordinator's host takes the activity itself.
     */
    private val loginRequest by lazy { createLoginRequest() }

    /**
     * One watcher per code box, built once by setCodeWatchersEnabled and indexed the same way as
     * the four boxes.
     */
    private var codeWatchers: ArrayList<TextWatcher>? = null
    /**
     * 0 means SMS code login and 4 means password login; updateLoginViews only has layouts for
     * these two values.
     */
    private var loginType = 0
    /**
     * True once a code has been sent in SMS mode. It switches the screen from phone entry to the
     * four code boxes.
     */
    private var isCodeStage = false
    /**
     * elapsedRealtime timestamp at which the resend countdown ends; each tick recomputes the
     * seconds left from it.
     */
    private var countdownEndTime = 0L
    private var isPasswordVisible = false
    /**
     * The four boxes joined in order; submitSmsCode sends it only when it is exactly 4 characters
     * long.
     */
    private var smsCode: String? = null
    /**
     * Counts login failures reported with type -1. It is reset to 0 each time a new code is sent
     * successfully.
     */
    private var wrongVerifyCount = 0
    /**
     * Password login can be offered only when a password is set and phone login is not allowed;
     * this gates the switch link's visibility.
     */
    private val isSwitchEnabled = InitInfoHolder.isLoginPasswordSet() && !UiUtils.isPhoneLoginAllowed(this)
    /**
     * Area code sent with the code request and the SMS login. It is 0 if the chosen country
     * carries no code.
     */
    private var countryCode = 86L
    /**
     * Starts at 60 but only blocks resending while isCodeStage is true, so the first request is
     * never held back by it.
     */
    private var countdownSeconds = 60
    /**
     * Digits of the phone field only: dashes are stripped in the domestic input path.
     */
    private var phoneNumber = ""
    /**
     * Last account info whose completion was handled; it makes repeated message 10000 posts for
     * the same object no-ops.
     */
    private var completedLoginInfo: AccountInfo? = null
    /**
     * Message 1 drives the resend countdown and message 10000 completes a login. Both run on the
     * main thread, so they can touch views and fields directly.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Ticks arriving after the screen starts finishing are dropped, which also
                    // ends the rescheduling chain.
                    if (!isFinishing && !isDestroyed) {
                        // The value comes from the fixed end time rather than by counting down, so
                        // late ticks do not drift. Rounding is upward: 59,001 ms left gives
                        // (59001+999)/1000 = 60 seconds, and 0 ms gives 0.
                        val remaining = maxOf(0L, countdownEndTime - SystemClock.elapsedRealtime())
                        countdownSeconds = ((remaining + 999) / 1000).toInt()
                        updateResendButton()
                        if (countdownSeconds > 0) {
                            // The next tick is posted only while time remains, so the chain stops
                            // by itself at 0, which leaves updateResendButton in its enabled
                            // state.
                            sendEmptyMessageDelayed(1, 1000L)
                        }
                    }
                }

                // Completion of a login. It can be posted twice, once when the home control result
                // arrives and once by the 2 s fallback in handleAccountInfo. Only the first one
                // for a given account info is handled.
                10000 -> {
                    // Identity comparison, not equality: the observer post and the fallback post
                    // both carry the same info object.
                    val info = msg.obj as? AccountInfo ?: return
                    if (info === completedLoginInfo) return
                    completedLoginInfo = info
                    // Finishing steps: toast, clear settings state, save the account as fully
                    // logged in, open main, broadcast an EmptyHolder event and close this screen.
                    val onLoginDone = Runnable {
                        if (!isFinishing && !isDestroyed) {
                            showToast(getString(R.string.toast_login_success))
                        }
                        LoginPresenter.clearSettingsState()
                        AccountManager.saveAccountInfo(info, true, true)
                        DebugLogger.verbose("wish_push_tag", "loginByPhone 2:${Thread.currentThread().id}")
                        // If the activity is already going away, the application context is used
                        // to start the main screen instead.
                        LoginPresenter.goToMain(if (isFinishing || isDestroyed) applicationContext else this@LoginByPhoneActivity, false)
                        RxEventBus.INSTANCE.post(EmptyHolder())
                        finish()
                    }
                    if (!isFinishing && !isDestroyed) {
                        // While the screen is alive, the finishing steps are passed to
                        // showErrorDialog with the account's warn_tip; otherwise they run directly
                        // below.
                        LoginPresenter.showErrorDialog(this@LoginByPhoneActivity, info.warn_tip, onLoginDone)
                        return
                    }
                    onLoginDone.run()
                }
            }
        }
    }

    override fun fitsSystemWindows(): Boolean = false

    /**
     * The order matters: the presenter and binding must exist before initData sets loginType,
     * initViews draws the layout for that type, and setupListeners attaches the watchers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.verbose("wish_push_tag", "loginByPhone:${Thread.currentThread().id}")

        val viewBinding = ActivityLoginByPhoneBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        loginManager = LoginPresenter(this, this, viewBinding.loadingView)

        // The country code picker is shown only when phone login is allowed; only then is its
        // "+86"-style label drawn.
        val isPhoneLoginAllowed = UiUtils.isPhoneLoginAllowed(this)
        binding?.countryCodeTxt?.visibility = if (isPhoneLoginAllowed) View.VISIBLE else View.GONE
        if (isPhoneLoginAllowed) {
            updateCountryCode()
        }

        initData()
        initViews()
        setupListeners()
        // Saved-state restore is turned off for the code boxes so their old digits are not put
        // back into the fields after the watchers are attached.
        binding?.let { safeBinding ->
            listOf(
                safeBinding.codeEdit1,
                safeBinding.codeEdit2,
                safeBinding.codeEdit3,
                safeBinding.codeEdit4
            ).forEach { it.isSaveEnabled = false }
        }
    }

    /**
     * Cancels any pending code request and stops the countdown ticks before the binding is
     * released.
     */
    override fun onDestroy() {
        cancelLoginRequest()
        handler.removeMessages(1)
        super.onDestroy()
        binding = null
    }

    /**
     * A pending code request is cancelled whenever the screen stops being visible, so its answer
     * is never applied to a hidden screen.
     */
    override fun onStop() {
        cancelLoginRequest()
        super.onStop()
    }

    /**
     * In the SMS code stage, back returns to phone entry and clears the code boxes; in any other
     * state it leaves the screen.
     */
    override fun onBackPressed() {
        cancelLoginRequest()
        if (loginType != 0 || !isCodeStage) {
            super.onBackPressed()
            return
        }
        isCodeStage = false
        trackPageView()
        updateLoginViews()
        clearCodeInputs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chooser started from the country code label returns a CountryInfoBean under the
        // "object" extra.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            val countryInfo = data?.getParcelableExtra<CountryInfoBean>("object")
            if (countryInfo != null) {
                // A running request is cancelled because it was built for the old area code;
                // isLoginRequestValid would no longer match it.
                cancelLoginRequest()
                countryCode = countryInfo.code ?: 0L
                updateCountryCode()
            }
        }
    }

    override fun onRegisterStart() {
        finish()
    }

    /**
     * Switches back to SMS code login unless it is already active.
     */
    override fun onConfirmRetry() {
        if (loginType == 0) return
        loginType = 0
        updateLoginViews()
    }

    /**
     * Ignored after the screen starts finishing. Otherwise the login button is enabled again, the
     * loading view is hidden and the error is shown.
     */
    override fun onLoginFailed(errorCode: Int, errorMessage: String?, type: Int) {
        if (isFinishing || isDestroyed) return
        val safeBinding = binding ?: return
        updateLoginButton(true)
        safeBinding.loadingView.hide()
        when (errorCode) {
            // 9999 shows a limit dialog with the server message, 9505 shows nothing, and any other
            // code shows a toast that includes the message when there is one.
            9999 -> {
                val dialog = CommonDialog(mActivity)
                dialog.titleStyle.text = getString(R.string.toast_register_limit)
                dialog.messageStyle.text = errorMessage
                dialog.messageStyle.color = R.color.color_333333
                dialog.messageStyle.textSize = 15
                dialog.showNegative = false
                dialog.positiveText = getString(R.string.i_know)
                dialog.show()
            }
            9505 -> Unit
            else -> showToast(
                if (TextUtils.isEmpty(errorMessage)) getString(R.string.txt_login_failure)
                else getString(R.string.txt_login_failure_desc, errorMessage)
            )
        }
        // Type -1 failures count toward the resend lock checked in onRequestCodeClick.
        if (type == -1) {
            wrongVerifyCount++
        }
    }

    /**
     * A null info is handled like a failure with error code 0.
     */
    override fun onLoginSucceeded(info: AccountInfo?, type: Int) {
        if (info == null) {
            onLoginFailed(0, null, type)
            return
        }
        when {
            // First matching branch wins: account status 1 asks the user to confirm a status
            // reset, sub-accounts go to the sub-account picker, and everything else finishes the
            // login.
            info.account_status == 1 -> {
                if (isFinishing || isDestroyed) return
                val dialog = CommonDialog(this)
                dialog.titleStyle.text = getString(R.string.hint)
                dialog.messageStyle.text = getString(R.string.login_sub_account_status)
                dialog.positiveText = getString(R.string.login)
                dialog.listener = object : ConfirmDialogListener() {
                    override fun onConfirmClick() {
                        if (!isFinishing && !isDestroyed) {
                            // The reset goes through the presenter; its answer comes back through
                            // the navigator callbacks.
                            loginManager?.resetAccountStatus(info)
                        }
                    }
                }
                dialog.show()
            }
            info.sub_account_cnt > 0 -> {
                if (isFinishing || isDestroyed) return
                // Saved with a different last flag than the completion path. This screen is not
                // finished here, so back from the sub-account picker returns to it.
                AccountManager.saveAccountInfo(info, true, false)
                startActivity(Intent(this, SubAccountLoginActivity::class.java))
            }
            else -> {
                val alert = info.real_name_ban_alert
                // With no real-name ban alert, login finishes at once. Otherwise it finishes only
                // after the user confirms the alert dialog, which first calls dealLogin on a new
                // LoginApiService.
                if (alert == null) {
                    handleAccountInfo(info)
                } else if (!isFinishing && !isDestroyed) {
                    MultiRealAlertDialog(this, object : ConfirmDialogListener() {
                        override fun onConfirmClick() {
                            if (!isFinishing && !isDestroyed) {
                                LoginApiService().dealLogin()
                                handleAccountInfo(info)
                            }
                        }
                    }, alert).show()
                }
            }
        }
    }

    /**
     * A successful check with info continues to completion. A successful check without info counts
     * as a login failure, and a failed check shows the error.
     */
    override fun onAccountStatusChecked(info: AccountInfo?, success: Boolean, error: Exception?) {
        if (success) {
            if (info == null) {
                onLoginFailed(0, null, loginType)
            } else {
                handleAccountInfo(info)
            }
        } else if (!isFinishing && !isDestroyed) {
            UiUtils.showError(error)
        }
    }

    /**
     * Completion can be triggered twice: when the home control result arrives, and by a 2-second
     * fallback. Example: if the result arrives at 500 ms, removeMessages drops the queued fallback
     * and the observer's message runs. If the result never arrives, the fallback runs at 2000 ms.
     * A late result is then dropped by the identity check in the handler.
     */
    private fun handleAccountInfo(info: AccountInfo) {
        AccountManager.saveAccountInfo(info, true, true)
        HomeControlManager.fetchHomeControl(null, this, Observer<HomeControlBean> { _ ->
            if (!isFinishing && !isDestroyed) {
                // Removing pending 10000 messages first means the fallback does not fire after the
                // real result.
                handler.removeMessages(10000)
                val message = Message()
                message.what = 10000
                message.obj = info
                handler.sendMessage(message)
            }
        })
        // Fallback in case the home control result does not arrive
        val message = Message()
        message.what = 10000
        message.obj = info
        handler.sendMessageDelayed(message, 2000L)
    }

    /**
     * A missing extra leaves loginType at 0, which is SMS code login.
     */
    private fun initData() {
        val intent = intent
        if (intent != null) {
            loginType = intent.getIntExtra(KEY_DEFAULT_LOGIN_TYPE, 0)
        } else {
            Logger.warn(logTag, "initData intent == null")
        }
    }

    /**
     * The password field starts masked, matching isPasswordVisible = false. The button starts
     * disabled until updateLoginViews works out its state.
     */
    private fun initViews() {
        val safeBinding = binding ?: return
        safeBinding.passwordEdit.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        safeBinding.belowLoginTv.visibility = if (isSwitchEnabled) View.VISIBLE else View.INVISIBLE
        trackPageView()
        updateLoginButton(false)
        updateLoginViews()
        updatePasswordIcon(safeBinding.passwordEdit.text.toString().trim())
    }

    private fun setupListeners() {
        val safeBinding = binding ?: return
        safeBinding.backBtn.setOnClickListener { onBackClick() }
        safeBinding.helpBtn.setOnClickListener { showLoginHelpDialog() }
        safeBinding.regainTv.setOnClickListener { onRequestCodeClick(safeBinding) }
        safeBinding.belowLoginTv.setOnClickListener { toggleLoginType() }
        safeBinding.loginTv.setOnClickListener { onPrimaryButtonClick(safeBinding) }

        setCodeWatchersEnabled()
        initPhoneInput()

        // A finger lifted on the right-hand compound drawable toggles password visibility, and the
        // touch is consumed there. Any other touch falls through to normal editing.
        safeBinding.passwordEdit.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null && motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                val drawable = safeBinding.passwordEdit.compoundDrawables
                if (drawable.size > 2) {
                    val rightDrawable = drawable[2]
                    // The hit area starts where the icon, its padding and the end padding begin.
                    // Example: width 600, icon 48, drawable padding 8, end padding 24 → x ≥ 520
                    // counts as a tap on the icon.
                    if (rightDrawable != null && motionEvent.x >= safeBinding.passwordEdit.width -
                        rightDrawable.bounds.width() - safeBinding.passwordEdit.compoundDrawablePadding -
                        safeBinding.passwordEdit.paddingEnd
                    ) {
                        isPasswordVisible = !isPasswordVisible
                        if (isPasswordVisible) {
                            safeBinding.passwordEdit.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                        } else {
                            safeBinding.passwordEdit.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                        }
                        updatePasswordIcon(safeBinding.passwordEdit.text.toString().trim())
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }

        // Any non-blank password asks to enable the button; updateLoginButton then adds the
        // phone-length and 8-character checks.
        safeBinding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                val trimmed = if (s == null || text == null) null else text.trim()
                val isEnabled = !(trimmed == null || trimmed.isEmpty())
                updateLoginButton(isEnabled)
                updatePasswordIcon(s?.toString()?.trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Debounced to one click per 1000 ms; the chosen country comes back in onActivityResult.
        safeBinding.countryCodeTxt.setDebouncedClickListener(1000) {
            RouteUtil.openChooseCountry(this@LoginByPhoneActivity, countryCode, requestCode = REQUEST_CODE_COUNTRY)
        }
    }

    /**
     * Two input paths. When ChannelUtils.isGooglePlay holds, the field takes up to 15 characters
     * through PhoneInputFilter. Otherwise it takes up to 13 characters of digits and dashes, and
     * phoneNumber stores the digits only.
     */
    private fun initPhoneInput() {
        val safeBinding = binding ?: return
        if (ChannelUtils.isGooglePlay(this)) {
            safeBinding.phoneEdit.filters = arrayOf(
                InputFilter.LengthFilter(15),
                PhoneInputFilter()
            )
            safeBinding.phoneEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any change to the number cancels the running code request, since its answer
                    // would belong to the old number.
                    if (phoneNumber != s.toString()) {
                        cancelLoginRequest()
                    }
                    phoneNumber = s.toString()
                    updateLoginButton(isPhoneValid())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        } else {
            // If any character of an insertion is not a digit or dash, the whole insertion is
            // dropped. Example: pasting "138 0013" is rejected entirely, while "138-0013" is kept.
            val filter = InputFilter { source, _, _, _, _, _ ->
                source?.forEach {
                    if (!isDigitOrDash(it)) {
                        return@InputFilter ""
                    }
                }
                source
            }
            safeBinding.phoneEdit.filters = arrayOf(InputFilter.LengthFilter(13), filter)
            safeBinding.phoneEdit.addTextChangedListener(object : EditTextWatcher(safeBinding.phoneEdit) {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    if (ChannelUtils.isGooglePlay(this@LoginByPhoneActivity)) {
                        updateLoginButton(isPhoneValid())
                    } else {
                        updateLoginButton(!(s == null || s.isEmpty()))
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    // Dashes are removed before comparing and storing. Example: "138-0013-8000"
                    // becomes "13800138000".
                    val digits = s.toString().replace("-".toRegex(), "")
                    if (phoneNumber != digits) {
                        cancelLoginRequest()
                    }
                    phoneNumber = digits
                }
            })
        }
    }

    /**
     * The coordinator's state callback is the only place that keeps the loading view and the
     * button enablement in step with the request.
     */
    private fun createLoginRequest(): SmsVerificationCoordinator<String> {
        return SmsVerificationCoordinator(
            host = SmsVerificationHost(this),
            onStateChanged = { onLoadingChanged() }
        )
    }

    private fun onLoadingChanged() {
        // The loading view follows only the sending phase. Inputs stay locked for as long as
        // hasOperation is true.
        if (loginRequest.isSending) {
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.hide()
        }
        updateButtons()
    }

    /**
     * While a code request is in progress, the phone field, country picker and mode switch are
     * locked, and the login and resend buttons are disabled.
     */
    private fun updateButtons() {
        val safeBinding = binding ?: return
        safeBinding.phoneEdit.isEnabled = !loginRequest.hasOperation
        safeBinding.countryCodeTxt.isEnabled = !loginRequest.hasOperation
        safeBinding.belowLoginTv.isEnabled = !loginRequest.hasOperation
        // Password mode always asks to enable the button; SMS mode asks only during phone entry
        // with a number present. updateLoginButton then adds the stricter checks.
        updateLoginButton(loginType == 4 || !isCodeStage && phoneNumber.isNotEmpty())
        updateResendButton()
    }

    private fun updateLoginViews() {
        val safeBinding = binding ?: return
        when (loginType) {
            // SMS mode has two layouts: phone entry with the login button, and code entry with the
            // four boxes, the resend link and a masked-number tip.
            0 -> {
                safeBinding.passwordEdit.visibility = View.INVISIBLE
                safeBinding.loginTv.setText(R.string.login_do_login_or_register)
                if (!isCodeStage) {
                    safeBinding.phoneNumberLayout.visibility = View.VISIBLE
                    if (isSwitchEnabled) {
                        safeBinding.belowLoginTv.visibility = View.VISIBLE
                    }
                    safeBinding.loginTv.visibility = View.VISIBLE
                    safeBinding.codeLayout.visibility = View.INVISIBLE
                    safeBinding.regainTv.visibility = View.INVISIBLE
                    safeBinding.subTipTv.visibility = View.INVISIBLE
                    safeBinding.mainTipTv.setText(R.string.input_phone_number)
                    safeBinding.belowLoginTv.setText(R.string.login_by_password)
                    updateLoginButton(isPhoneValid())
                } else {
                    safeBinding.codeLayout.visibility = View.VISIBLE
                    safeBinding.regainTv.visibility = View.VISIBLE
                    safeBinding.subTipTv.visibility = View.VISIBLE
                    safeBinding.phoneNumberLayout.visibility = View.GONE
                    safeBinding.belowLoginTv.visibility = View.INVISIBLE
                    safeBinding.loginTv.visibility = View.INVISIBLE
                    safeBinding.mainTipTv.setText(R.string.please_input_verify_code)
                    var tip = getString(R.string.txt_code_send_to) + ": " + PhoneUtils.maskPhone(phoneNumber)
                    // When ChannelUtils.isGooglePlay holds, the tip also shows the area code, for
                    // example "+86 " followed by the masked number.
                    if (ChannelUtils.isGooglePlay(this)) {
                        tip = getString(R.string.txt_code_send_to) + ": +" +
                            countryCode + " " + PhoneUtils.maskPhone(phoneNumber)
                    }
                    safeBinding.subTipTv.text = tip
                    updateResendButton()
                    updateLoginButton(false)
                }
            }
            // Password mode shows the phone and password fields together and hides the code boxes
            // and the resend link.
            4 -> {
                safeBinding.loginTv.setText(R.string.login_immediately)
                safeBinding.phoneEdit.visibility = View.VISIBLE
                safeBinding.phoneNumberLayout.visibility = View.VISIBLE
                safeBinding.passwordEdit.visibility = View.VISIBLE
                safeBinding.subTipTv.visibility = View.VISIBLE
                if (isSwitchEnabled) {
                    safeBinding.belowLoginTv.visibility = View.VISIBLE
                }
                safeBinding.loginTv.visibility = View.VISIBLE
                safeBinding.codeLayout.visibility = View.INVISIBLE
                safeBinding.regainTv.visibility = View.INVISIBLE
                safeBinding.mainTipTv.setText(R.string.login_password_login)
                safeBinding.subTipTv.setText(R.string.login_password_length_tip)
                safeBinding.belowLoginTv.setText(R.string.txt_login_for_verify_code)
                updateLoginButton(true)
            }
        }
    }

    /**
     * Each call also reports an analytics failure ("no_phone" or "wrong_phone"), and it runs on
     * every phone edit. When ChannelUtils.isGooglePlay holds, only a length of 7 to 15 is
     * required, and a bad length is not reported.
     */
    private fun isPhoneValid(): Boolean {
        val phone = phoneNumber
        if (phone.isEmpty()) {
            trackLoginFailure("no_phone")
            return false
        }
        if (ChannelUtils.isGooglePlay(this)) {
            if (!(phoneNumber.length in 7..15)) {
                return false
            }
        } else if (phoneNumber.length != 11 || !PhoneValidator.isValid(phoneNumber)) {
            trackLoginFailure("wrong_phone")
            return false
        }
        return true
    }

    /**
     * The button is enabled only if the caller asks for it, the domestic length rules hold and no
     * code request is in progress. Example: with a domestic 11-digit number in password mode, a
     * 7-character password disables it and an 8-character one enables it.
     */
    private fun updateLoginButton(enabled: Boolean) {
        val safeBinding = binding ?: return
        var isEnabled = enabled
        if (!ChannelUtils.isGooglePlay(this) && isEnabled) {
            isEnabled = if (loginType == 0) {
                phoneNumber.length == 11
            } else {
                phoneNumber.length == 11 && safeBinding.passwordEdit.text.toString().trim().length >= 8
            }
        }
        isEnabled = isEnabled && !loginRequest.hasOperation
        // Disabled state is shown as half-transparent white text.
        if (isEnabled) {
            safeBinding.loginTv.setTextColor(resources.getColor(R.color.white))
            safeBinding.loginTv.alpha = 1f
        } else {
            safeBinding.loginTv.setTextColor(resources.getColor(R.color.white_50))
            safeBinding.loginTv.alpha = 0.5f
        }
        safeBinding.loginTv.isEnabled = isEnabled
    }

    /**
     * Same as system back, plus a fast-click guard.
     */
    private fun onBackClick() {
        if (UiUtils.isFastClick()) return
        cancelLoginRequest()
        if (loginType == 0 && isCodeStage) {
            isCodeStage = false
            trackPageView()
            updateLoginViews()
            clearCodeInputs()
        } else {
            finish()
        }
    }

    /**
     * Flips between 0 and 4; any other value becomes 0. The analytics "type" is 1 for password
     * mode and 0 for SMS mode.
     */
    private fun toggleLoginType() {
        cancelLoginRequest()
        val switchedType = if (loginType == 0) 4 else 0
        loginType = switchedType
        trackPageView()
        updateLoginViews()
        val params = ParamMap().apply {
            put("type", if (switchedType == 4) 1 else 0)
        }.json.toString()
        AnalyticsReporter.reportClickFull(this, -106, 30, "", params, "", 1)
    }

    private fun onRequestCodeClick(safeBinding: ActivityLoginByPhoneBinding) {
        // A resend is ignored while the countdown keeps the link disabled. It is refused with a
        // toast after more than MAX_VERIFY_ATTEMPTS failed verifications.
        if (!safeBinding.regainTv.isEnabled || UiUtils.isFastClick()) return
        if (wrongVerifyCount > MAX_VERIFY_ATTEMPTS) {
            LoginPresenter.reportLoginResult(loginType, -1, "wrong_verify")
            showToast(getString(R.string.request_code))
            return
        }
        startPhoneLogin()
    }

    private fun showLoginHelpDialog() {
        if (UiUtils.isFastClick()) return
        AnalyticsReporter.reportClick(mActivity, -6301, 30)
        AnalyticsReporter.reportView(mActivity, -6302, 30)
        // On confirm, opens ChangePhoneActivity with extras that select the offline phone check
        // and ask for user info to be cleared.
        val dialog = CommonDialog(mActivity, object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                AnalyticsReporter.reportClick(mActivity, -6302, 30)
                val intent = Intent(this@LoginByPhoneActivity, ChangePhoneActivity::class.java)
                intent.putExtra("channel_name", "CheckPhoneOfflineFragment")
                intent.putExtra("clear_user_info", true)
                startActivity(intent)
            }
        })
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.text = getString(R.string.login_help_title)
        dialog.positiveBackground = resources.getDrawable(R.drawable.shape_theme_r30)
        dialog.positiveText = getString(R.string.login_help_confirm_bt)
        dialog.show()
    }

    private fun onPrimaryButtonClick(safeBinding: ActivityLoginByPhoneBinding) {
        if (!safeBinding.loginTv.isEnabled || UiUtils.isFastClick()) return
        // In the SMS code stage the button does nothing, since the code is submitted automatically
        // from the boxes.
        if (loginType == 0) {
            if (!isCodeStage) {
                if (isPhoneValid()) {
                    // Pressing the button records the login agreement as accepted before the first
                    // code request.
                    SpUtils.putBoolean(KEY_LOGIN_AGREEMENT_CHECKED, true)
                    val params = ParamMap().apply {
                        put("is_oversea", if (ChannelUtils.isGooglePlay(this@LoginByPhoneActivity)) 1 else 0)
                    }.json.toString()
                    AnalyticsReporter.reportClickFull(this, -101, 30, "", params, "", 1)
                    startPhoneLogin()
                } else {
                    showToast(
                        getString(if (phoneNumber.isEmpty()) R.string.txt_phone_null_hint else R.string.login_phone_format_error)
                    )
                }
            }
        } else if (isPhoneValid()) {
            // The password is trimmed before checking and sending, so leading and trailing spaces
            // never reach the server.
            val trimText = safeBinding.passwordEdit.text.trim().toString()
            if (trimText.isEmpty()) {
                LoginPresenter.reportLoginResult(loginType, -1, "wrong_password")
                showToast(getString(R.string.hint_please_input_password))
            } else {
                // The button is disabled to block a second submit; onLoginFailed enables it again.
                updateLoginButton(false)
                loginWithPassword(trimText)
            }
        } else {
            showToast(
                getString(if (phoneNumber.isEmpty()) R.string.txt_phone_null_hint else R.string.login_phone_format_error)
            )
        }
    }

    private fun startPhoneLogin() {
        // While the countdown is running in the code stage, a resend is ignored; at the first
        // request isCodeStage is false, so the initial 60 does not block it.
        if (!isPhoneValid() || isCodeStage && countdownSeconds > 0) return

        // Snapshot of number and area code. isCurrent compares it with the live fields, so an
        // answer for an edited number, a changed country or a switch to password mode no longer
        // counts as current.
        val request = SmsRequest(phoneNumber, countryCode)
        loginRequest.startVerification(
            phone = phoneNumber,
            statisticsScene = "auth_phone_login",
            send = { captchaVerifyParam, callback ->
                sendSmsForLogin(request, captchaVerifyParam, callback)
            },
            isSuccess = LoginByPhoneFunction(),
            onSuccess = { onLoginSuccess(it) },
            onFailure = { onLoginError(it) },
            isCurrent = { isLoginRequestValid(request) }
        )
    }

    /**
     * Returns the subscription so the coordinator can cancel it; captchaVerifyParam is passed
     * through when the coordinator supplies one.
     */
    private fun sendSmsForLogin(
        request: SmsRequest,
        captchaVerifyParam: CaptchaProof?,
        callback: BaseSubscriber<String>
    ): Cancelable {
        return loginRepository.requestSmsTicket(
            this,
            request.phone,
            request.areaCode,
            captchaVerifyParam,
            callback
        )
    }

    private fun isLoginRequestValid(request: SmsRequest): Boolean {
        return binding != null &&
            request.phone == phoneNumber &&
            request.areaCode == countryCode &&
            loginType == 0
    }

    /**
     * Runs when the code request succeeds: enters the code stage with empty boxes, resets the
     * failure count and starts a fresh 60-second countdown.
     */
    private fun onLoginSuccess(ticket: String) {
        isCodeStage = true
        clearCodeInputs()
        trackLoginFailure(null)
        wrongVerifyCount = 0
        startCountdown()
        trackPageView()
        updateLoginViews()
        // The keyboard is raised only while the screen is in the foreground, since showing it from
        // a paused screen has no visible target.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding?.codeEdit1?.let { KeyboardUtils.showKeyboard(it) }
        }
    }

    /**
     * A null exception is reported as "empty_response" and shows the generic code-request toast.
     * Code 3101 shows a dialog, 9505 stays silent, and other codes show a toast with the message
     * appended.
     */
    private fun onLoginError(e: ApiException?) {
        val errorCodeString = e?.code?.toString() ?: "empty_response"
        trackLoginFailure(errorCodeString)

        when (e?.code) {
            3101 -> showLoginErrorDialog(e?.message)
            9505 -> Unit
            else -> {
                if (e?.code == null) {
                    showToast(getString(R.string.txt_acquire_code_error_hint))
                } else {
                    showToast(getString(R.string.txt_acquire_error) + e.message)
                }
            }
        }
    }

    private fun cancelLoginRequest() {
        loginRequest.cancelCurrent()
    }

    /**
     * Any earlier tick chain is cleared first so that two chains never run at once; the first tick
     * fires after one second.
     */
    private fun startCountdown() {
        handler.removeMessages(1)
        countdownEndTime = SystemClock.elapsedRealtime() + 60_000L
        countdownSeconds = 60
        handler.sendEmptyMessageDelayed(1, 1000L)
    }

    private fun updateResendButton() {
        val safeBinding = binding ?: return
        val drawable = resources.getDrawable(R.drawable.ic_regain_tint)
        // During the countdown the link is grey and disabled with a seconds suffix, for example
        // "…45s". At 0 it turns teal and is enabled only when no request is in progress.
        if (countdownSeconds > 0) {
            safeBinding.regainTv.setTextColor(resources.getColor(R.color.color_777777))
            safeBinding.regainTv.text = getString(R.string.identify_again) + " ${countdownSeconds}s"
            safeBinding.regainTv.isEnabled = false
            drawable.setTintList(ColorStateList.valueOf(resources.getColor(R.color.color_777777)))
        } else {
            safeBinding.regainTv.setTextColor(resources.getColor(R.color.color_17d2de))
            drawable.setTintList(ColorStateList.valueOf(resources.getColor(R.color.color_17d2de)))
            safeBinding.regainTv.text = getString(R.string.identify_again)
            safeBinding.regainTv.isEnabled = !loginRequest.hasOperation
        }
        safeBinding.regainTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Watchers and key and touch listeners are created only on the first call. Later calls just
     * re-attach the watchers, or detach them when enabled is false; removing before adding keeps
     * each box from holding two copies.
     */
    private fun setCodeWatchersEnabled(enabled: Boolean = true) {
        val safeBinding = binding ?: return
        val codeInputs = listOf(
            safeBinding.codeEdit1,
            safeBinding.codeEdit2,
            safeBinding.codeEdit3,
            safeBinding.codeEdit4
        )
        val watchers = codeWatchers ?: arrayListOf<TextWatcher>().also { codeWatchers = it }
        if (watchers.isEmpty()) {
            codeInputs.forEachIndexed { index, editText ->
                val previous = if (index > 0) codeInputs[index - 1] else null
                val next = if (index < 3) codeInputs[index + 1] else null
                // Touches on a box that is not focused are consumed, so focus moves only through
                // the watchers and the delete key.
                editText.setOnTouchListener { _, _ -> editText.isFocused.not() }
                editText.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event?.action == KeyEvent.ACTION_DOWN &&
                        (editText.text == null || editText.text!!.isEmpty()) &&
                        previous != null
                    ) {
                        previous.setText("")
                        previous.requestFocus()
                        true
                    } else {
                        false
                    }
                }
                watchers.add(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // A typed digit moves focus forward, rebuilds smsCode from all four boxes
                        // and tries to submit. An emptied box other than the last moves focus
                        // back.
                        if (!s.isNullOrEmpty()) {
                            next?.requestFocus()
                            smsCode = codeInputs.joinToString(separator = "") {
                                it.text.toString()
                            }
                            submitSmsCode()
                        } else if (index != 3) {
                            previous?.requestFocus()
                        }
                    }
                })
            }
        }

        codeInputs.forEachIndexed { index, editText ->
            if (enabled) {
                editText.removeTextChangedListener(watchers[index])
                editText.addTextChangedListener(watchers[index])
            } else {
                editText.removeTextChangedListener(watchers[index])
            }
        }
    }

    /**
     * Each setText("") fires the watchers, which move focus backward; the final requestFocus puts
     * the caret on the first box.
     */
    private fun clearCodeInputs() {
        val safeBinding = binding ?: return
        safeBinding.codeEdit1.setText("")
        safeBinding.codeEdit2.setText("")
        safeBinding.codeEdit3.setText("")
        safeBinding.codeEdit4.setText("")
        safeBinding.codeEdit1.requestFocus()
    }

    private fun submitSmsCode() {
        val code = smsCode ?: return
        // Only a full 4-character code is sent. Example: boxes "1","2","","" give "12", which is
        // ignored.
        if (code.length != 4) return
        val safeBinding = binding ?: return
        val presenter = loginManager ?: return
        // The code request is cancelled before the code login starts, so a late code-request
        // answer cannot change the screen during login.
        cancelLoginRequest()
        safeBinding.loadingView.show()
        presenter.loginByPhone(this, phoneNumber, code, countryCode)
        KeyboardUtils.showKeyboard(safeBinding.codeEdit1)
        KeyboardUtils.showKeyboard(safeBinding.codeEdit2)
        KeyboardUtils.showKeyboard(safeBinding.codeEdit3)
        KeyboardUtils.showKeyboard(safeBinding.codeEdit4)
        KeyboardUtils.hideKeyboard(this)
    }

    private fun loginWithPassword(password: String) {
        val safeBinding = binding ?: return
        val presenter = loginManager ?: return
        val phone = phoneNumber
        // The password is appended with the phone number before EncryptUtils.encrypt, so the same
        // password gives different values for different numbers.
        val encryptedPassword = EncryptUtils.encrypt(password + phone)
        val requestParams = ParamMap().apply {
            put("action_type", "1")
            put("login_type", 4)
            put("tel", phone)
            put("password", encryptedPassword)
        }.json.toString()
        safeBinding.loadingView.show()
        // Sent as login type 4; the result comes back through onLoginSucceeded or onLoginFailed.
        presenter.loginByAccount(mActivity, requestParams, null, 4)
        KeyboardUtils.hideKeyboard(this)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountryCode() {
        // The label shows the area code with a plus sign, for example "+86", and the button is
        // then checked again.
        binding?.countryCodeTxt?.text = "+$countryCode"
        updateLoginButton(isPhoneValid())
    }

    private fun updatePasswordIcon(text: String?) {
        val safeBinding = binding ?: return
        // No icon while the field is empty. Otherwise the icon shows the current visibility state,
        // so the touch target exists only when there is text.
        if (!text.isNullOrEmpty()) {
            if (!isPasswordVisible) {
                safeBinding.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pwd_hide, 0)
                return
            }
            safeBinding.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pwd_visible, 0)
            return
        }
        safeBinding.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Page ids: "0-1" for phone entry, "0-2" for code entry, and "1-1" for password mode.
     */
    private fun trackPageView() {
        val pageId = if (loginType == 0) {
            if (isCodeStage) "0-2" else "0-1"
        } else {
            "1-1"
        }
        AnalyticsReporter.reportPageStartFull(
            this,
            -11,
            30,
            "",
            ReportParams.createParams("page", pageId).json.toString(),
            1
        )
    }

    private fun trackLoginFailure(reason: String?) {
        // A null or empty reason reports an empty fail_reason with the mode as "type"; this is the
        // call made after a code is sent successfully.
        val params = if (reason.isNullOrEmpty()) {
            val reportParams = ReportParams.createParams("fail_reason", "")
            if (loginType == 0) {
                reportParams.put("type", "normal")
            } else {
                reportParams.put("type", 1)
            }
            reportParams.put("is_oversea", if (ChannelUtils.isGooglePlay(this)) 1 else 0)
            reportParams.json.toString()
        } else {
            val reportParams = ReportParams.createParams("fail_reason", reason)
            reportParams.put("is_oversea", if (ChannelUtils.isGooglePlay(this)) 1 else 0)
            if (loginType != 0) {
                reportParams.put("type", 1)
            }
            reportParams.put("is_oversea", if (ChannelUtils.isGooglePlay(this)) 1 else 0)
            reportParams.json.toString()
        }
        // Event -101 for SMS mode and -102 for password mode.
        val eventId = if (loginType == 0) -101 else -102
        AnalyticsReporter.reportClickFull(this, eventId, 30, "", params, "", 1)
    }

    private fun showLoginErrorDialog(message: String?) {
        // An empty message shows no dialog at all.
        if (TextUtils.isEmpty(message)) return
        CommonDialog(mActivity).apply {
            titleStyle.text = getString(R.string.txt_prompt)
            messageStyle.text = message
            messageStyle.color = R.color.color_333333
            messageStyle.textSize = 15
            showNegative = false
            positiveText = getString(R.string.i_know)
            show()
        }
    }

    /**
     * Only ASCII digits and '-' pass; Unicode digits from other scripts are rejected.
     */
    private fun isDigitOrDash(c: Char): Boolean {
        return c in '0'..'9' || c == '-'
    }
}
