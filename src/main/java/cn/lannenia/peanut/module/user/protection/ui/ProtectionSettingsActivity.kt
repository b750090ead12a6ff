/*
 * Lets the user switch fund protection on or off, with the change confirmed by an SMS code. The
 * stored setting in AccountManager picks the initial checkbox, and protectionStatus follows
 * whichever box is chosen. Sending a code goes through the presenter, and its onSmsSent callback
 * starts a 60-second resend countdown. Confirming posts the chosen status together with the
 * entered code. Only onSafeUpdated writes the new status back to AccountManager, and it then
 * closes the screen.
 */
package cn.lannenia.peanut.module.user.protection.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.chat.safe.AccountManager
import app.dialog.support.TextInputUtils
import app.login.verification.SmsVerificationHost
import app.protection.ProtectionSettingsPresenter
import app.ui.binding.ActivityProtectionSettingsBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserPropertySafeBody
import cn.lannenia.peanut.util.PhoneUtils
import cn.lannenia.peanut.util.UiUtils
import contract.ProtectionView

/**
 * 资金保护界面
 */
@Route(path = "/me/protection_settings")
class ProtectionSettingsActivity :
    MVPBaseActivity<ProtectionSettingsPresenter, ProtectionView>(), ProtectionView,
    View.OnClickListener {
    /**
     * 0 means closed and 1 means open. selectClosed and selectOpen keep it in step with the two
     * checkboxes, and it is sent as the status on confirm.
     */
    private var protectionStatus = 0
    /**
     * Created on first use and reused for every later countdown; onDestroy cancels it and clears
     * it.
     */
    private var countDownTimer: CountDownTimer? = null

    private val binding: ActivityProtectionSettingsBinding by lazy {
        ActivityProtectionSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Created lazily and handed out through getVerificationHost.
     */
    private val protectionHelper: SmsVerificationHost by lazy { SmsVerificationHost(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        initViews()
    }

    private fun initViews() {
        binding.apply {
            titleBar.titleText.text = getString(R.string.text_money_protective)
            titleBar.backButton.setOnClickListener { onBackClick(it) }
            // Only a stored value of exactly 1 counts as on; any other value starts the screen in
            // the closed state.
            if (AccountManager.getSafe() == 1) {
                selectOpen()
            } else {
                selectClosed()
            }
            closeCheckBox.setOnClickListener(this@ProtectionSettingsActivity)
            openCheckBox.setOnClickListener(this@ProtectionSettingsActivity)
            codeText.setOnClickListener(this@ProtectionSettingsActivity)
            confirmButton.setOnClickListener(this@ProtectionSettingsActivity)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Dispatches the four registered views by id; a click from any other view matches no branch
     * and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_cb -> {
                selectClosed()
            }
            R.id.open_cb -> {
                selectOpen()
            }
            R.id.tv_code -> {
                mPresenter.sendSms()
            }
            R.id.confirm_setting_tv -> {
                val code =
                    TextInputUtils.getTrimmedText(binding.codeEdit)
                // An empty trimmed code stops here with a toast, and nothing is sent.
                if (code.isEmpty()) {
                    UiUtils.showToast(getString(R.string.please_input_verify_code))
                    return
                }
                val body = UserPropertySafeBody()
                body.status = protectionStatus
                body.ticket = code
                // The status sent is whichever box was picked last, not the value stored in
                // AccountManager.
                mPresenter.postUserSettingPropertySafe(body)
            }
        }
    }

    private fun selectClosed() {
        binding.openCheckBox.isChecked = false
        binding.closeCheckBox.isChecked = true
        protectionStatus = 0
    }

    private fun selectOpen() {
        binding.apply {
            closeCheckBox.isChecked = false
            openCheckBox.isChecked = true
            protectionStatus = 1
        }
    }

    private fun startCountDown() {
        // Builds the timer only once; later calls reuse the same instance.
        if (null == countDownTimer) {
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                // When the minute ends, the button is enabled again, relabelled identify_again and
                // given the theme color.
                override fun onFinish() {
                    binding.let {
                        it.codeText.isEnabled = true
                        it.codeText.setText(R.string.identify_again)
                        it.codeText.setTextColor(
                            ContextCompat.getColor(
                                this@ProtectionSettingsActivity, R.color.theme_color
                            )
                        )
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.let {
                        it.codeText.isEnabled = false
                        it.codeText.setTextColor(
                            ContextCompat.getColor(
                                this@ProtectionSettingsActivity, R.color.color_999999
                            )
                        )
                        // Shows the whole seconds left, rounded down: 42,700 ms left displays 42.
                        it.codeText.text = getString(
                            R.string.second_holder, millisUntilFinished / 1000
                        )
                    }
                }
            }
        }
        // Cancelling first makes a running countdown restart from the full 60 seconds instead of
        // running a second one.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its callbacks no longer change the binding after the activity is
        // gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun getVerificationHost(): SmsVerificationHost {
        return protectionHelper
    }

    override fun isPhoneBound(verifyPhone: String, verifyPhoneState: String?): Boolean {
        // Returns true only when the phone to verify equals the account's stored phone;
        // verifyPhoneState is not checked.
        return verifyPhone == AccountManager.getPhone()
    }

    override fun onSmsSent() {
        PhoneUtils.showCodeSentTo(AccountManager.getPhone())
        startCountDown()
    }

    override fun setCodeButtonDisabled(disabled: Boolean) {
        // The guard keeps a late call from changing the view of a destroyed activity.
        if (!isDestroyed) {
            binding.codeText.isEnabled = !disabled
        }
    }

    override fun onSafeUpdated(status: Any?) {
        // Stores the local selection rather than the status argument, then shows the toast that
        // matches it and closes the screen.
        AccountManager.setSafe(protectionStatus)
        UiUtils.showToast(
            if (protectionStatus == 0) getString(R.string.close_success_text) else getString(
                R.string.open_success_text
            )
        )
        finish()
    }

    override fun getPresenterClass(): Class<ProtectionSettingsPresenter> =
        ProtectionSettingsPresenter::class.java

    override fun getViewClass(): Class<ProtectionView> = ProtectionView::class.java
}
