/*
 * Each one-second tick shows the formatted time left and refreshes the red-packet state, and the
 * activity is told when the countdown finishes.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.CountDownTimer
import format.TimeFormatter

/**
 * Countdown timer for red packet events, ticking every second.
 */
class RedPacketCountdownTimer(
    millisInFuture: Long,
    private val activity: LantaRenActivity
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        this.activity.onRedPacketCountdownFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        this.activity.mBinding.redPacketTimeText.text = TimeFormatter.formatCountdown(millisUntilFinished)
        this.activity.updateRedPacketState(false)
        val combineInfo = this.activity.lantaRenCombineInfo
        val redPackets = combineInfo?.red_packets
        // Only the first red packet is checked; for a GIFT_RAIN it fires when 3000–3999 ms remain,
        // which with one-second ticks is normally one tick.
        if (redPackets != null && redPackets.size > 0 && redPackets[0].type == "GIFT_RAIN" && millisUntilFinished in 3000..3999) {
            this.activity.handleRedPacket(null)
        }
    }
}
