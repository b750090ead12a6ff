/*
 * Counts down in one-second ticks, writing the remaining whole seconds into the PK view's
 * countdown text, e.g. 4,500 ms shows 4, and clears that text on finish; a missing text view is
 * skipped.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk

import android.os.CountDownTimer
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

class PkCountdownTimer(private val pkView: PridaTecViewImpl, millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        pkView.viewHolder.countDownTextView()?.text =
            UiUtils.getFormattedString(R.string.txt_count_down_s, (millisUntilFinished / 1000))
    }

    override fun onFinish() {
        pkView.viewHolder.countDownTextView()?.text = ""
    }
}
