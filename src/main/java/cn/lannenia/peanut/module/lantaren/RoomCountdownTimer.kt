package cn.lannenia.peanut.module.lantaren

import android.annotation.SuppressLint
import android.os.CountDownTimer
import databinding.LayoutCountdownBinding

/**
 * Extension of CountDownTimer that ticks for 6 seconds, showing the remaining
 * seconds, then notifies the activity when it finishes.
 */
class RoomCountdownTimer(
    private val binding: LayoutCountdownBinding,
    private val activity: LantaRenActivity
) : CountDownTimer(6000L, 1000L) {

    /**
     * Called once after the 6000 ms countdown elapses.
     */
    override fun onFinish() {
        this.activity.onCountdownFinished()
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Shows whole seconds, truncated, so 2500 ms remaining shows "2s".
        binding.countdownText.text = "${millisUntilFinished / 1000}s"
    }
}
