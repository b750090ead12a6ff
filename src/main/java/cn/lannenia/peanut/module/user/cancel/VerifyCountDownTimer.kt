/*
 * Counts down 60 seconds in 1-second ticks on the request-code label and keeps it disabled while
 * showing whole seconds left, then enables it again with retry text.
 */
package cn.lannenia.peanut.module.user.cancel

import android.os.CountDownTimer
import android.widget.TextView
import cn.lannenia.peanut.R

class VerifyCountDownTimer(
    private val view: TextView,
    private val fragment: CancelStep3Fragment
) : CountDownTimer(60000, 1000) {
    override fun onFinish() {
        view.isEnabled = true
        view.setText(R.string.identify_again)
    }

    override fun onTick(millisUntilFinished: Long) {
        view.isEnabled = false
        // Integer division floors the value, so 59500 ms shows as 59.
        view.text = fragment.getString(R.string.second_holder, millisUntilFinished / 1000)
    }

}
