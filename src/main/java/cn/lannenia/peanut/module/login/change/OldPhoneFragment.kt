/*
 * Verifies the account's current phone number by SMS before a change and shows that number masked.
 * sendOldVerifyCode and submitOldVerifyCode both use AccountManager's phone, and the presenter
 * reports back through onSendCodeResult and onVerifyCodeResult. A successful verification stores
 * the ReplacePhoneBean in the activity-scoped PhoneChangeViewModel, whose receipt NewPhoneFragment
 * later sends, and sets targetPage to the next page name. The "unusable" link sets targetPage to
 * CheckPhoneFragment instead.
 */
package cn.lannenia.peanut.module.login.change

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import app.ui.binding.OldPhoneBinding
import app.account.PhoneChangeViewModel
import watcher.SimpleTextWatcher

/**
 * 验证当前手机号
 */
class OldPhoneFragment : PhoneFragment() {
    /**
     * Set in onCreateView before onViewCreated reads it.
     */
    private lateinit var binding: OldPhoneBinding

    /**
     * 验证当前手机号
     */
    override fun onVerifyCodeResult(result: Result<Any>) {
        // A failure enables the submit button again after submitOldVerifyCode disabled it; a
        // success leaves it disabled.
        if (result.isFailure) {
            binding.modifyTxt.isEnabled = true
            UiUtils.showErrorToast(result.exceptionOrNull())
            return
        } else {
            // A success value is cast to ReplacePhoneBean, so any other success type makes this
            // cast throw.
            val replacePhoneBean = result.getOrThrow() as ReplacePhoneBean
            val sharedModel = ViewModelProvider(requireActivity()).get(
                PhoneChangeViewModel::class.java
            )
            sharedModel.replacePhoneBean.value = replacePhoneBean

            // A real_auth of 1 routes to ChangePhoneVerifyFragment; any other value goes straight
            // to NewPhoneFragment.
            sharedModel.targetPage.value = if (replacePhoneBean.real_auth == 1) {
                "ChangePhoneVerifyFragment"
            } else {
                "NewPhoneFragment"
            }
        }
    }

    /**
     * Only the send button is locked during loading; nothing happens when the view is gone.
     */
    override fun onLoadingChanged(state: Boolean) {
        if (view == null) return
        binding.verifyTxt.isEnabled = !state
    }

    /**
     * Sends an empty country code with the current number; the button stays disabled until
     * onSendCodeResult handles the result.
     */
    fun sendOldVerifyCode(view: View) {
        binding.verifyTxt.isEnabled = false
        val phone = AccountManager.getPhone()
        val flag = "account_phone_replace_old"

        presenter.sendSMSVerifyCode(
            "REPLACE_OLD", phone, "", flag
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OldPhoneBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val countryCode = AccountManager.getAreaCode()
        var currentPhone = AccountManager.getPhone()
        // The display code is wrapped in a try block, so an exception in formatting or masking
        // only leaves phoneTv unset, and the listener setup below still runs.
        try {
            // Without an area code, numbers of 7 or more characters are masked with maskPhone and
            // shorter ones are shown as they are.
            if (countryCode.isNullOrEmpty()) {
                binding.phoneTv.text = if (currentPhone.isNullOrEmpty()) {
                    ""
                } else {
                    if (currentPhone.length >= 7) {
                        maskPhone(AccountManager.getPhone())
                    } else {
                        currentPhone
                    }
                }
            } else if (!currentPhone.isNullOrEmpty()) {
                val qualifiedPhone = "$countryCode  ${UiUtils.formatPhone(currentPhone, countryCode)}"
                currentPhone = maskPhoneAt(qualifiedPhone, countryCode.length)
                binding.phoneTv.text = "+$currentPhone"
            }
        } catch (ignored: Exception) {
        }

        binding.verifyTxt.setOnClickListener { view: View ->
            onSendOldVerifyClick(view)
        }
        binding.modifyTxt.setOnClickListener { view: View ->
            onSubmitOldVerifyClick(view)
        }

        binding.verifyEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.modifyTxt.isSelected = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        val phoneUnusableText = SpannableString(getString(R.string.replace_phone_unusable))
        phoneUnusableText.setSpan(
            UnderlineSpan(), 0, phoneUnusableText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.phoneUnusableTv.text = phoneUnusableText

        // Taps go through DebouncedClickListener before openCheckPhone runs.
        binding.phoneUnusableTv.setOnClickListener(DebouncedClickListener(View.OnClickListener {
            onCheckPhoneClick(it)
        }))
    }

    /**
     * Only the code field is checked, and the number sent here always comes from AccountManager;
     * the submit button stays disabled until onVerifyCodeResult enables it on failure.
     */
    fun submitOldVerifyCode(view: View) {
        val verifyCode = binding.verifyEdt.text.trim()
        if (verifyCode.isEmpty()) {
            UiUtils.showToast(this, R.string.please_input_verify_code)
            return
        }
        binding.modifyTxt.isEnabled = false

        val phone = AccountManager.getPhone()
        presenter.replacePhoneVerifyCode(verifyCode.toString(), phone)
    }

    /**
     * 用户手机号不可用, 跳转 CheckPhoneFragment.
     */
    fun openCheckPhone(view: View) {
        AnalyticsReporter.reportView(context, -6401, 30)
        // Setting targetPage on the shared model switches the flow to the check-phone page.
        ViewModelProvider(requireActivity()).get(PhoneChangeViewModel::class.java).targetPage.value =
            "CheckPhoneFragment"
    }

    /**
     * Replaces three characters with "***". From index 4 when there are 11 or more characters
     * (13812345678 → 1381***5678). From index 3 for 7 to 10 (12345678 → 123***78). Between the
     * first and last character for 4 to 6 (12345 → 1***5). Strings of three or fewer characters
     * come back unchanged.
     */
    fun maskPhone(phone: String): String {
        var masked = phone
        if (phone.isEmpty()) {
            return masked
        }
        val length = phone.length
        if (length > 3) {
            try {
                if (length >= 11) {
                    if (7 <= length) {
                        masked = phone.replaceRange(4, 7, "***")
                    }
                } else {
                    if (length >= 7) {
                        if (6 > length) {
                            return masked
                        }
                        masked = phone.replaceRange(3, 6, "***")
                    } else {
                        val end = length - 1
                        if (1 < end && end <= length) {
                            masked = phone.replaceRange(1, end, "***")
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        return masked
    }

    /**
     * Uses the same rule as maskPhone on the part after start plus two characters, with len as
     * that part's length. With start 2, "86  13812345678" has len 11 and becomes "86
     * 1381***5678", and "65  12345678" becomes "65  123***78". With start 1, "1  12345" becomes "1
     * 1***5". Strings no longer than start + 5 come back unchanged.
     */
    fun maskPhoneAt(phone: String, start: Int): String {
        var masked = phone
        if (phone.isEmpty()) {
            return masked
        }
        val length = phone.length
        if (length > start + 5) {
            try {
                val len = length - (start + 2)
                if (len >= 11) {
                    val s = start + 6
                    val e = start + 9
                    if (e <= length) {
                        masked = phone.replaceRange(s, e, "***")
                    }
                } else {
                    if (len >= 7) {
                        val s = start + 8
                        if (s <= length) {
                            masked = phone.replaceRange(start + 5, s, "***")
                        }
                    } else {
                        val s = start + 3
                        val e = length - 1
                        if (s < e && e <= length) {
                            masked = phone.replaceRange(s, e, "***")
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        return masked
    }

    private fun onSendOldVerifyClick(view: View) {
        sendOldVerifyCode(view)
    }

    private fun onSubmitOldVerifyClick(view: View) {
        submitOldVerifyCode(view)
    }

    private fun onCheckPhoneClick(view: View) {
        openCheckPhone(view)
    }
}
