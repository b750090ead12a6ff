/*
 * Provides the password-change form, which needs a new password, its confirmation and an SMS
 * verification code. Both buttons run the same validation chain over the two password fields. A
 * valid "send code" click asks the presenter for an UPDATE_PASSWORD SMS to the stored phone and
 * area code. A valid "modify" click also needs a code, then sends the password hashed with the
 * phone number. Presenter callbacks drive the 60-second resend countdown on the verify label, the
 * loading overlay and closing the activity on success. The countdown timer is shared state that is
 * cancelled when the view is destroyed.
 */
package cn.lannenia.peanut.module.user.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.chat.safe.AccountManager
import app.ranking.ConnectionUtils
import app.clear.autoClearFrom
import app.login.verification.SmsVerificationHost
import app.ui.binding.LoginPasswordBinding
import app.util.CacheKeyUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.PasswordUtils
import cn.lannenia.peanut.util.PhoneUtils
import cn.lannenia.peanut.util.ToastUtils

import com.lannenia.base.fragment.MVPBaseFragment

import loginpresenter.LoginPasswordPresenter
import loginview.LoginPasswordView

import loading.AnimationUrls

class LoginPasswordFragment : MVPBaseFragment<LoginPasswordPresenter, LoginPasswordView>(), View.OnClickListener,
    LoginPasswordView {
    private val binding by autoClearFrom { LoginPasswordBinding.inflate(layoutInflater) }
    private var countDownTimer: CountDownTimer? = null
    /**
     * The SmsVerificationHost is created lazily on the first getVerificationHost call and then
     * reused.
     */
    private val presenterHolder = lazy {
        SmsVerificationHost(this)
    }

    override fun getPresenterClass(): Class<LoginPasswordPresenter> {
        return LoginPasswordPresenter::class.java
    }

    override fun getViewClass(): Class<LoginPasswordView> {
        return LoginPasswordView::class.java
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.password_verify_txt -> sendVerifyCode()
            R.id.password_modify_txt -> onModifyPasswordClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops tick and finish callbacks from touching the binding after the
        // fragment's view is gone.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.modifyText.isSelected = true
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.verifyLabel.setOnClickListener(this)
        binding.modifyText.setOnClickListener(this)
    }

    override fun checkPhoneAndPassword(phone: String, code: String?): Boolean {
        // This returns true only when both the phone and the code argument equal the stored phone
        // and area code.
        return phone == AccountManager.getPhone() &&
                code == AccountManager.getAreaCode()
    }

    private fun onModifyPasswordClick() {
        // These are the live Editable objects of the fields, read at click time.
        val pwd = binding.newPassword.text
        val passwordAgain = binding.confirmPassword.text
        val verifyPassword = binding.verifyPassword.text
        if (!validateInputs(pwd, passwordAgain)) {
            return
        }
        // The code field is checked only after both passwords pass, so only the first failing
        // check shows a toast.
        if (!checkNotEmpty(verifyPassword, getString(R.string.please_input_verify_code))) {
            return
        }
        // The loading overlay opened here is closed by the later showLoading calls without the
        // true flag, in the success, failure and dismiss callbacks.
        AnimationUrls.showLoading(context, binding.containerLayout, true)
        val phone = AccountManager.getPhone()
        // The password is hashed together with the phone number before it is sent
        val safePwd = CacheKeyUtils.hash("$pwd$phone")
        // The verification code is sent as typed.
        presenter.modifyAccountPassword(safePwd!!, verifyPassword.toString())
    }

    private fun validateInputs(pwd: Editable?, passwordAgain: Editable?): Boolean {
        // The checks run in order and short-circuit: new password present and valid, confirmation
        // present and valid, then the two must match. The first failure shows its own toast.
        return validatePasswordInput(pwd, getString(R.string.hint_please_input_new_pwd)) &&
                validatePasswordInput(
                    passwordAgain,
                    ToastUtils.getString(R.string.hint_please_again_input_new_pwd)
                ) &&
                validatePasswordInput(pwd, getString(R.string.hint_password_different), passwordAgain)
    }

    private fun validatePasswordInput(
        input: Editable?,
        message: String,
        match: Editable? = null
    ): Boolean {
        if (!checkNotEmpty(input, message)) {
            return false
        }
        val pwdStr = input.toString()
        // Format failures show the generic password-rule hint instead of the caller's message.
        if (!PasswordUtils.isValid(pwdStr)) {
            ToastUtils.showToast(this, getString(R.string.hint_account_password))
            return false
        }
        match?.let {
            // The mismatch check is skipped when match is empty, so the empty case falls to the
            // earlier emptiness checks.
            if (!TextUtils.isEmpty(it) && !TextUtils.equals(input, it)) {
                ToastUtils.showToast(this, message)
                return false
            }
        }
        return true
    }

    private fun checkNotEmpty(input: Editable?, message: String): Boolean {
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(this, message)
            return false
        }
        return true
    }

    private fun sendVerifyCode() {
        val pwd = binding.newPassword.text
        val passwordAgain = binding.confirmPassword.text
        if (!validateInputs(pwd, passwordAgain)) {
            return
        }
        // Sending a code does not need the verification field, only two valid, matching passwords.
        presenter.sendSMSVerifyCode(
            "UPDATE_PASSWORD",
            AccountManager.getPhone(),
            AccountManager.getAreaCode()
        )
    }

    override fun onSendCodeSuccess() {
        // With a network connection a plain "sent" toast is shown; otherwise PhoneUtils reports
        // the code as sent to the stored phone. Either way the countdown starts.
        if (ConnectionUtils.isNetworkAvailable(requireContext())) {
            ToastUtils.showToast(this, R.string.send_success)
        } else {
            PhoneUtils.showCodeSentTo(AccountManager.getPhone())
        }
        startCountDown()
    }

    override fun onModifySuccess() {
        AnimationUrls.showLoading(context, binding.containerLayout)
        // The safe-password flag is set to 1 only when the new-password field still has text.
        if (!TextUtils.isEmpty(binding.newPassword.text)) {
            AccountManager.setSafePassword(1)
        }
        ToastUtils.showToast(this, getString(R.string.toast_modify_pwd_success))
        activity?.finish()
    }

    override fun onModifyFailed() {
        AnimationUrls.showLoading(context, binding.containerLayout)
        ToastUtils.showToast(this, getString(R.string.check_net))
    }

    override fun dismissLoading() {
        AnimationUrls.showLoading(context, binding.containerLayout)
    }

    override fun setVerifyEnabled(pause: Boolean) {
        // There is no view before onCreateView or after onDestroyView, so the call is ignored then
        // rather than touching the binding.
        view ?: return
        binding.verifyLabel.isEnabled = !pause
    }

    override fun getVerificationHost(): SmsVerificationHost = presenterHolder.value

    private fun startCountDown() {
        // The timer is built once and reused. Each later call cancels and restarts it, so a resend
        // during a running countdown starts again from 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.verifyLabel.let {
                        it.isEnabled = false
                        it.setTextColor(ToastUtils.getColor(this@LoginPasswordFragment, R.color.color_999999))
                        // The label shows whole seconds left by integer division, for example
                        // 45300 ms gives 45.
                        it.text =
                            getString(R.string.second_holder, millisUntilFinished / 1000)
                    }
                }

                override fun onFinish() {
                    binding.verifyLabel.let {
                        // When the countdown ends, the label is enabled again with the accent
                        // color and the "identify again" text.
                        it.isEnabled = true
                        it.setTextColor(ToastUtils.getColor(this@LoginPasswordFragment, R.color.color_fd437a))
                        it.setText(R.string.identify_again)
                    }
                }
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }
}
