/*
 * Singleton that holds process-wide call UI state and runs two independent tick timers, each
 * fanning elapsed values out to CallSession listeners. A start call creates and starts its timer
 * only once; later start calls just add the listener. A stop call stops the timer, clears its
 * running flag and drops its listeners. The second timer stops itself when elapsed equals the
 * duration it was started with. reset() clears most fields, stops both timers and then logs
 * QueueStateEvent(true).
 */
package syvavik.ui

import app.chat.safe.AccountManager
import app.mivalix.CallSession
import app.timer.TickTimer
import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.peanut.bean.syvavik.CallConfigInfo
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.CallUserInfo
import app.event.CallStatusEvent as QueueStateEvent
import user.tags.Logger2
import java.util.concurrent.CopyOnWriteArraySet

// 通话界面操作管理器
object CallUiOperationsManager {

    var position: Int = 0

    var sequence: Int = 0

    var pauseTime: Long = 0

    var connectTime: Long = 0

    var isAnswered: Boolean = false

    var attachment: SyvaVikAttachment? = null

    var callState: CallState = CallState()

    var callInfo: CallInfoBean? = null

    var configInfo: CallConfigInfo? = null

    var userInfo: CallUserInfo? = null

    var sessionId: String = ""

    var roomId: String = ""

    var isOutgoing: Boolean = false

    var isVideoEnabled: Boolean = false

    var isSpeaking: Boolean = false

    var duration: Long = 0

    var startTime: Long = 0

    var firstElapsed: Long = 0

    var lastUpdate: Long = 0

    // 通话结束时记录的通话时长
    var callTime: Long = 0

    private var secondElapsed: Long = 0

    private var firstTimer: TickTimer? = null

    private var secondTimer: TickTimer? = null

    private var firstRunning = false

    private var secondRunning = false

    /**
     * CopyOnWriteArraySet ignores duplicate sessions and allows adds or removes while a tick is
     * iterating.
     */
    private val firstListeners = CopyOnWriteArraySet<CallSession>()

    private val secondListeners = CopyOnWriteArraySet<CallSession>()

    /**
     * True only when callState.status is 1; reset() sets status to -1, so this becomes false.
     */
    val isActive: Boolean
        get() = callState.status == 1

    /**
     * selfUser and peerUser swap from and to by isSelfCaller, while displayUser chooses by
     * isOutgoing instead.
     */
    val selfUser: CallUserInfo? get() = if (isSelfCaller) callInfo?.fromSimpleInfo else callInfo?.toSimpleInfo

    val peerUser: CallUserInfo? get() = if (isSelfCaller) callInfo?.toSimpleInfo else callInfo?.fromSimpleInfo

    val displayUser: CallUserInfo? get() = if (isOutgoing) callInfo?.fromSimpleInfo else callInfo?.toSimpleInfo

    /**
     * Compares the uid of the caller in callInfo with the signed-in account's uid.
     */
    val isSelfCaller: Boolean get() = callInfo?.fromSimpleInfo?.uid == AccountManager.getUid()

    /**
     * Stores the elapsed value before notifying, so firstElapsed tracks the last tick even with no
     * listeners.
     */
    private val onFirstTick: (Long) -> Unit = { elapsed ->

        firstElapsed = elapsed

        firstListeners.forEach { it.onTick(elapsed) }
    }

    // 计时到达时长后停止第二个计时器
    private fun onSecondTick(duration: Long, elapsed: Long) {

        // secondElapsed is set only inside this loop, so it keeps its previous value when there
        // are no listeners.
        secondListeners.forEach {

            secondElapsed = elapsed

            it.onTick(elapsed)
        }

        // Stops only on exact equality; stopping also clears secondListeners.
        if (elapsed == duration) stopSecondListening()
    }

    // ------------------------------------------计时器监听器---------------------------------

    fun removeFirstListener(listener: CallSession?) {

        if (listener != null) firstListeners.remove(listener)
    }

    fun removeSecondListener(listener: CallSession?) {

        if (listener != null) secondListeners.remove(listener)
    }

    /**
     * Leaves callTime, startTime, isSpeaking and callState.mode untouched.
     */
    fun reset() {

        callState.reset()

        attachment = null
        callInfo = null
        userInfo = null

        isOutgoing = false

        firstRunning = false
        secondRunning = false

        firstTimer?.stop()
        firstTimer = null

        secondTimer?.stop()
        secondTimer = null

        secondListeners.clear()
        firstListeners.clear()

        secondElapsed = 0
        firstElapsed = 0

        configInfo = null

        position = 0

        sequence = 0

        connectTime = 0
        lastUpdate = 0

        isAnswered = false
        isVideoEnabled = false

        roomId = ""
        sessionId = ""

        duration = 0
        pauseTime = 0

        // Logged only after all state has been cleared.
        Logger2.impl.log(QueueStateEvent(true))
    }

    // 启动计时器
    fun startFirstListening(listener: CallSession?) {

        // A repeat start does not restart the timer; it adds the listener and the running count
        // continues.
        if (firstRunning) {

            addFirstListener(listener)

            return
        }

        firstRunning = true

        listener?.let {

            firstListeners.add(it)
        }

        firstTimer = TickTimer(
            TickTimer.TimeTickConfig(
                onFirstTick, 1000L, 0L
            )
        )

        firstTimer?.start()
    }

    fun startSecondListening(listener: CallSession?, duration: Long) {

        // On a repeat call the duration argument is ignored, and the running timer keeps the
        // duration it captured at start.
        if (secondRunning) {

            addSecondListener(listener)

            return
        }

        secondRunning = true

        listener?.let {

            secondListeners.add(it)
        }

        secondTimer = TickTimer(
            TickTimer.TimeTickConfig(
                { elapsed: Long ->

                    onSecondTick(duration, elapsed)
                },
                1000L,
                0L
            )
        )

        secondTimer?.start()
    }

    // 添加监听器
    fun addFirstListener(listener: CallSession?) {

        if (listener != null) firstListeners.add(listener)
    }

    // 添加计时器监听器
    fun addSecondListener(listener: CallSession?) {

        if (listener != null) secondListeners.add(listener)
    }

    // 停止计时器
    fun stopFirstListening() {

        // Listeners are cleared too, so sessions must be added again after a restart; firstElapsed
        // keeps its last value.
        firstTimer?.stop()
        firstTimer = null

        firstRunning = false

        firstListeners.clear()
    }

    fun stopSecondListening() {

        // Same teardown as the first timer; also reached from onSecondTick when the duration is
        // hit.
        secondTimer?.stop()
        secondTimer = null

        secondRunning = false

        secondListeners.clear()
    }
}
