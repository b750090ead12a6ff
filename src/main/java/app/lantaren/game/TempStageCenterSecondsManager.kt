/*
 * Counts down the temporary center-seat seconds held in LantaRenManager's heart-rate data, once
 * per second on the main thread, and exits the room at zero. The countdown runs only while
 * manager.hasSeatIndex accepts the index from HeartInfoRepo. startCountdown checks that seat and a
 * positive value, then posts the first tick. Each tick re-checks, decrements the shared value and
 * reposts itself, while stopCountdown cancels it. Only one countdown exists at a time because
 * startCountdown first stops any earlier one.
 */
package app.lantaren.game

import android.os.Handler
import android.os.Looper

/**
 * 临时中心麦位秒数管理器
 * 功能：
 * 1. 管理临时中心麦位的倒计时功能
 * 2. 提供计时器的启动和停止控制
 * 3. 处理倒计时到期后的退出房间操作
 */
object TempStageCenterSecondsManager {

    // 主线程Handler，用于执行倒计时任务
    private val mainHandler = Handler(Looper.getMainLooper())

    // 当前运行的倒计时任务，用于在完成后移除
    private var countdownRunnable: Runnable? = null

    /**
     * 启动临时中心麦位倒计时
     * 仅在以下条件满足时启动：
     * 1. 用户在临时中心麦位上
     * 2. 存在临时中心麦位秒数且大于0
     */
    fun startCountdown() {
        // 先停止可能存在的旧倒计时任务
        stopCountdown()
        val manager = cn.lannenia.peanut.module.lantaren.LantaRenManager.instance
        val seatIndex = HeartInfoRepo.getSeatIndex()
        // 验证是否在临时中心麦位上
        if (!manager.hasSeatIndex(seatIndex)) return
        // 获取临时中心麦位剩余秒数
        val heartRate = manager.combineInfo?.voice_room_dynamic_data?.heart_rate
        if ((heartRate?.tempCenterSeatSeconds ?: 0L) <= 0L) return
        val roomId = manager.combineInfo?.voice_room?.voice_room_id
        // 创建并启动新的倒计时任务，每次执行减少1秒
        countdownRunnable = Runnable { tick() }
        // The first decrement happens one second after start, not immediately.
        mainHandler.postDelayed(countdownRunnable!!, 1000L)
    }

    /**
     * 停止当前正在运行的倒计时
     */
    fun stopCountdown() {
        // 移除当前任务
        countdownRunnable?.let { mainHandler.removeCallbacks(it) }
        // 重置任务引用
        countdownRunnable = null
    }

    /**
     * 处理一次倒计时
     * 每次执行减少临时中心麦位秒数1秒
     * 倒计时完成后自动退出房间
     */
    private fun tick() {
        // 如果倒计时任务已停止，直接返回
        if (countdownRunnable == null) return
        val manager = cn.lannenia.peanut.module.lantaren.LantaRenManager.instance
        val seatIndex = HeartInfoRepo.getSeatIndex()
        // 检查是否仍在临时中心麦位上
        if (!manager.hasSeatIndex(seatIndex)) {
            // 如果不在麦位上，停止倒计时
            stopCountdown()
            return
        }
        // 获取当前临时中心麦位秒数
        val heartRate = manager.combineInfo?.voice_room_dynamic_data?.heart_rate
        if (heartRate == null) {
            stopCountdown()
            return
        }
        // Missing seconds count as 0 and stop the timer, as do a missing heartRate or a lost seat.
        // The value is reread on every tick, so a change made elsewhere alters the remaining time.
        val currentSeconds = heartRate.tempCenterSeatSeconds ?: 0L
        if (currentSeconds <= 0L) {
            stopCountdown()
            return
        }
        // 更新秒数（减少1秒）
        val remainingSeconds = currentSeconds - 1L
        // The decrement is written into the shared heartRate object. Example: starting at 3 gives
        // 2, 1, then 0 on the third tick, which stops the timer and calls exitRoom.
        heartRate.tempCenterSeatSeconds = remainingSeconds
        manager.refreshHeartRateState()
        // 检查是否倒计时结束
        if (remainingSeconds <= 0L) {
            // 停止倒计时
            stopCountdown()
            // 退出当前房间
            manager.exitRoom()
            return
        }
        // 安排下一次倒计时任务
        countdownRunnable?.let { mainHandler.postDelayed(it, 1000L) }
    }
}
