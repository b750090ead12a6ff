/*
 * Keeps at most one countdown: start cancels any running one, then calls reset() at once if no
 * time is left, or else when the given time has run out.
 */
package countdown

import android.os.CountDownTimer
import app.banner.function.reset

/**
 * 房间攻占的倒计时：攻占的剩余时间走完时，停止攻占宠物动画的轮播。同一时刻只有一个倒计时。
 */
object PetCountdown {

    private var timer: CountDownTimer? = null

    /** remainMillis 不大于 0 时攻占已结束，立即停止轮播 */
    @JvmStatic
    fun start(remainMillis: Long) {
        stop()
        if (remainMillis <= 0L) {
            reset()
            return
        }
        // The interval equals the whole length, so the timer matters only for reaching onFinish.
        timer = object : CountDownTimer(remainMillis, remainMillis) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                timer = null
                reset()
            }
        }.start()
    }

    @JvmStatic
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
