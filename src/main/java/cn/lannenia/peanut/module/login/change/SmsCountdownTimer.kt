/*
 * Sixty-second countdown that disables the TextView and shows the seconds left, then enables it
 * again with the retry label.
 */
package cn.lannenia.peanut.module.login.change

import android.os.CountDownTimer
import android.widget.TextView
import cn.lannenia.peanut.R

class SmsCountdownTimer(private val textView: TextView, private val fragment: PhoneFragment) :
    CountDownTimer(60 * 1000, 1000) {

    override fun onFinish() {
        textView.isEnabled = true
        textView.setText(R.string.identify_again)
    }

    override fun onTick(mills: Long) {
        textView.isEnabled = false
        // Division floors, so 59999 ms shows 59.
        textView.text = fragment.getString(R.string.second_holder, (mills / 1000))
    }

}
