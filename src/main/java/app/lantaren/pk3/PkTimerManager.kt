/*
 * Runs one shared PK punishment countdown that ticks every second. The singleton holds the
 * remaining time and callbacks, and the room's group_heart_rates.isPunish flag mirrors whether a
 * punishment is running. startTimer either reattaches new callbacks to a running punishment or
 * clears everything and starts afresh. On finish the flag is cleared, group_heart_rates is dropped
 * from the room data and the finish callback runs. release and clearState stop the timer without
 * calling any callback.
 */
package app.lantaren.pk3

import android.os.CountDownTimer
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimersBean

object PkTimerManager {
    /**
     * 存储PK计时数据
     */
    var timersBean: PKTimersBean? = null

    //当前定时器
    private var timer: CountDownTimer? = null

    // 状态管理
    var remainingMillis: Long = 0
        private set

    private var tickCallback: ((Long) -> Unit)? = null
    private var finishCallback: (() -> Unit)? = null

    /**
     * 是否PK3还在惩罚状态
     * */
    fun isPunished(): Boolean {
        val manager = LantaRenManager.getInstance()
        val heartRates =
            manager.combineInfo?.voice_room_dynamic_data?.group_heart_rates
        // Missing heart-rate data counts as not punished.
        var punished = heartRates?.isPunish == true
        return punished
    }

    /**
     * 清空定时器等数据
     * */
    fun release() {
        // Unlike clearState alone, release also drops the stored timersBean.
        clearState()
        timersBean = null
    }

    private class PkCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Kept current on every tick so that a later startTimer can report the remaining time
            // to newly attached callbacks.
            remainingMillis = millisUntilFinished
            tickCallback?.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            remainingMillis = 0
            val manager = LantaRenManager.getInstance()
            val heartRates =
                manager.combineInfo?.voice_room_dynamic_data?.group_heart_rates
            heartRates?.isPunish = false
            // Dropping group_heart_rates makes isPunished return false afterwards.
            manager.combineInfo?.voice_room_dynamic_data?.group_heart_rates = null
            // Clearing the reference lets the next startTimer start a new countdown instead of
            // reattaching.
            cancelTimer()
            finishCallback?.invoke()
        }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun startTimer(millis: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) {
        // Reattaching needs both the room flag and a live timer. For example, a call 30 s into a
        // 60 s punishment ignores millis and immediately reports about 30000 to onTick.
        if (isPunished() && timer != null) {
            tickCallback = onTick
            finishCallback = onFinish
            onTick.invoke(remainingMillis)
            return
        }
        clearState()
        //更新
        tickCallback = onTick
        finishCallback = onFinish

        remainingMillis = millis
        //设置惩罚状态为true
        val manager = LantaRenManager.getInstance()
        val heartRates = manager.combineInfo?.voice_room_dynamic_data?.group_heart_rates
        // With no group_heart_rates in the room, the flag stays unset, so the next startTimer
        // restarts the countdown rather than reattaching.
        heartRates?.isPunish = true
        timer = PkCountDownTimer(millis)
        timer?.start()
    }

    fun clearState() {
        timer?.cancel()
        timer = null
        remainingMillis = 0
        val manager = LantaRenManager.getInstance()
        val heartRates = manager.combineInfo?.voice_room_dynamic_data?.group_heart_rates
        // The room's punishment flag is reset too, so isPunished reports false after clearing.
        heartRates?.isPunish = false
        tickCallback = null
        finishCallback = null
    }
}
