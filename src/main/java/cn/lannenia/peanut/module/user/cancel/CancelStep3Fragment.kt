/*
 * Runs the SMS-code confirmation step of account cancellation. It shows the phone number with its
 * middle digits masked. A tap on the request button asks the presenter for a code, and the
 * presenter's callbacks then enable buttons, start the countdown or show errors. A non-empty code
 * goes to the base class's logout dialog.
 */
package cn.lannenia.peanut.module.user.cancel

import app.chat.safe.AccountManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.CancelAccountPhoneBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import watcher.SimpleTextWatcher

class CancelStep3Fragment : CancelBaseFragment() {
    private lateinit var mBinding: CancelAccountPhoneBinding

    /**
     * Created on the first countdown and reused after that. It is cleared in onDestroyView because
     * it holds the old view's label.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun requestVerifyCode(v: View) {
        // Stays disabled until showLoading5(false) or the countdown's finish enables it again, so
        // repeated taps send no extra requests.
        mBinding.verifyTxt.isEnabled = false
        presenter.sendSMSVerifyCode("CANCEL_ACCOUNT", AccountManager.getPhone())
    }

    private fun confirmVerifyCode(v: View) {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast.
        val code = mBinding.verifyEdt.text.trim().toString()
        if (code.isEmpty()) {
            UiUtils.showToast(this, R.string.please_input_verify_code)
            return
        }

        showLogoutDialog(mBinding.modifyTxt, code)
    }

    private fun startCountDown(view: TextView) {
        if (countDownTimer == null) {
            countDownTimer = VerifyCountDownTimer(view, this)
        }
        // Cancelling before starting restarts a countdown that is still running from the full 60
        // seconds.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    override fun onError(data: Any) {
        // A Result that did not fail starts the countdown. A failure shows its exception instead.
        val result = data as Result<Any>
        if (!result.isFailure) {
            startCountDown(mBinding.verifyTxt)
        } else {
            UiUtils.showErrorToast(result.exceptionOrNull())
        }
    }

    override fun onLoaded(data: Any) {
        // This is the only place in this class that enables the confirm button.
        mBinding.modifyTxt.isEnabled = true
    }

    override fun showLoading5(show: Boolean) {
        // The presenter can call back after onDestroyView, when there is no live view left to
        // update.
        if (view == null) return

        mBinding.verifyTxt.isEnabled = !show
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CancelAccountPhoneBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from writing to a destroyed label. Setting the field to null makes the next
        // view get a timer bound to its own label.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mask the middle digits of the phone number
        mBinding.phoneTv.text = AccountManager.getPhone().replaceRange(3, 7, "****").toString()

        mBinding.verifyTxt.setOnClickListener { v: View ->
            requestVerifyCode(v)
        }

        mBinding.modifyTxt.setOnClickListener { v: View ->
            confirmVerifyCode(v)
        }

        mBinding.verifyEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only restyles the confirm button. Grey means empty input and the accent background
            // means some text, while confirmVerifyCode still rejects empty input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.modifyTxt.setTextColor(ContextCompat.getColor(requireContext(),
                        if (s.isNullOrEmpty()) R.color.color_c1c1c1
                        else R.color.white
                ))
                mBinding.modifyTxt.setBackgroundResource(if (s.isNullOrEmpty()) {
                    R.drawable.shape_ededed_r30
                } else {
                    R.drawable.shape_17d2de_r30
                })
            }
        })
    }
}
