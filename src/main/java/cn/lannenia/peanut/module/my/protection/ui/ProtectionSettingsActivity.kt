/*
 * Lets the user switch account property protection on or off, confirmed by a verification code.
 * Two check boxes act as a radio pair and record the choice in status. The code button requests a
 * code and starts a 60-second cooldown. Confirm sends status and the typed code through the
 * presenter, and onSubmitSuccess stores the new status locally and closes the screen. The
 * countdown timer is created once, restarted on each successful request, and released in
 * onDestroy.
 */
package cn.lannenia.peanut.module.my.protection.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import com.lannenia.base.activity.MVPBaseActivity
import cn.lannenia.peanut.bean.UserPropertySafeBody
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import lib.app.client.util.CommonUtils
import lib.app.client.util.UserStorage
import app.chat.safe.AccountManager
import app.ui.binding.ActivityProtectionSettingsBinding
import lib.app.client.module.my.login.verify.VerifyCodeRequester
import app.protection.ProtectionSettingsPresenter
import lib.app.client.module.my.protection.view.ProtectionSettingsView
import app.observer.ApiCallback

@Route(path = "/me/protection_settings")
class ProtectionSettingsActivity : MVPBaseActivity<ProtectionSettingsPresenter, ProtectionSettingsView>(),
    ProtectionSettingsView, View.OnClickListener {
    /**
     * Pending choice, 1 for on and 0 for off; selectOpenOption and selectCloseOption keep it in
     * step with the check boxes, and it is sent on confirm.
     */
    private var status = 0
    /**
     * Inflated on first access through binding, so setContentView(binding.root) in onCreate
     * creates it before initViews touches any view.
     */
    private val bindingLazy by lazy { ActivityProtectionSettingsBinding.inflate(layoutInflater) }
    private var countDownTimer: CountDownTimer? = null
    override fun getPresenterClass(): Class<ProtectionSettingsPresenter> {
        return ProtectionSettingsPresenter::class.java
    }

    override fun getViewClass(): Class<ProtectionSettingsView> {
        return ProtectionSettingsView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    /**
     * Unchecks close and checks open by hand, so the two boxes never both show as checked.
     */
    private fun selectOpenOption() {
        binding.closeCb.isChecked = false
        binding.openCb.isChecked = true
        status = 1
    }

    private fun selectCloseOption() {
        binding.openCb.isChecked = false
        binding.closeCb.isChecked = true
        status = 0
    }

    private fun initViews() {
        binding.titleBar.titleText.text = getString(R.string.text_money_protective)
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        // The initial selection follows the stored account status: only 1 selects open, and any
        // other value selects close.
        if (AccountManager.getPropertySafeStatus() == 1) {
            selectOpenOption()
        } else {
            selectCloseOption()
        }
        binding.closeCb.setOnClickListener(this)
        binding.openCb.setOnClickListener(this)
        binding.tvCode.setOnClickListener(this)
        binding.confirmSettingTv.setOnClickListener(this)
    }

    private val binding: ActivityProtectionSettingsBinding
        get() = bindingLazy

    override fun onSubmitSuccess(result: Any?) {
        // The local account status is updated only after the server accepts the change, and the
        // toast wording follows status, with 0 giving the closed message.
        AccountManager.setPropertySafeStatus(status)
        CommonUtils.showToast(
            if (status == 0) getString(R.string.close_success_text) else getString(
                R.string.open_success_text
            )
        )
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_cb -> {
                selectCloseOption()
            }
            R.id.open_cb -> {
                selectOpenOption()
            }
            R.id.tv_code -> {
                VerifyCodeRequester().sendCode("PROPERTY_SAFE", object : ApiCallback<Any?>() {

                    override fun onError(code: String?, msg: String?) {
                        super.onError(code, msg)
                        CommonUtils.showToast(msg)
                    }

                    // On success the account phone is saved to user storage and the resend button
                    // enters its cooldown; a failure only shows the server message and leaves the
                    // button active.
                    override fun onSuccess(`object`: Any?) {
                        super.onSuccess(`object`)
                        UserStorage.savePhone(AccountManager.getPhone())
                        startCountdown()

                    }
                })
            }
            R.id.confirm_setting_tv -> {
                val code = binding.etCode.text.toString().trim()
                // An empty or whitespace-only code stops here with a prompt, and no request is
                // made.
                if (code.isEmpty()) {
                    CommonUtils.showToast(getString(R.string.please_input_verify_code))
                    return
                }
                mPresenter.postUserSettingPropertySafe(
                    UserPropertySafeBody().apply {
                        this.status = this@ProtectionSettingsActivity.status
                        this.ticket = code
                    })
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        if (countDownTimer == null) {
            // Runs 60000 ms in total with 1000 ms ticks. The label shows whole seconds left, so
            // 42500 ms remaining displays 42, and the button stays disabled and grey until
            // onFinish re-enables it in the theme color.
            countDownTimer = object : CountDownTimer(60 * 1000.toLong(), 1 * 1000.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvCode.isEnabled = false
                    binding.tvCode.setTextColor(ContextCompat.getColor(this@ProtectionSettingsActivity, R.color.color_999999))
                    binding.tvCode.text = getString(R.string.second_holder, millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    binding.tvCode.isEnabled = true
                    binding.tvCode.setText(R.string.identify_again)
                    binding.tvCode.setTextColor(ContextCompat.getColor(this@ProtectionSettingsActivity, R.color.theme_color))
                }
            }
        }
        // Cancelling before start makes a repeat request restart the full 60 seconds on the same
        // timer instead of continuing the old count.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

}
