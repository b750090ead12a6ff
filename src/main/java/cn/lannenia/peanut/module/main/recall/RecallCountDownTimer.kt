/*
 * Counts down to a deadline in one-second ticks and writes the remaining time as two-digit hours,
 * minutes and seconds into the RecallDialog binding; the dialog starts it and cancels it in
 * onDestroyView.
 */
package cn.lannenia.peanut.module.main.recall

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class RecallCountDownTimer(
    millisInFuture: Long, private val dialog: RecallDialog
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Hours are not wrapped into days, so 90,061,000 ms shows 25, 01, 01.
        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val min = TimeUnit.MILLISECONDS.toMinutes(
            millisUntilFinished % TimeUnit.HOURS.toMillis(1)
        )
        val sec = TimeUnit.MILLISECONDS.toSeconds(
            millisUntilFinished % TimeUnit.MINUTES.toMillis(1)
        )
        dialog.binding.hoursTv.text = String.format("%02d", hour)
        dialog.binding.minsTv.text = String.format("%02d", min)
        dialog.binding.secsTv.text = String.format("%02d", sec)
    }

    override fun onFinish() {
        dialog.binding.hoursTv.text = "00"
        dialog.binding.minsTv.text = "00"
        dialog.binding.secsTv.text = "00"
    }
}
