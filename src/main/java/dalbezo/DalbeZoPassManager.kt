/*
 * Runs one round of passing the drum across mic seats and ends it either normally, with the winner
 * animation, or abnormally. onDalbeZoStart records the server's targets, winner, animation keys, a
 * uid-to-mic snapshot and a deadline. advanceToNextMic then picks the next seated candidate from
 * passOrder and plays the drum through the overlay. The completion callback is posted back to the
 * main looper and re-enters through onDrumPlayFinished, which loops into advanceToNextMic. A
 * normal end comes from the end message or the time limit; an abnormal end comes from seat
 * changes, too few eligible users, a failed pick or repeated failures. The passing,
 * sessionFinished and aborted flags gate every entry point, and stepGen lets them discard stale
 * drum callbacks.
 */
package dalbezo

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import cn.lannenia.im.custom.command.LantaRenDalbeZoEndAttachment
import cn.lannenia.im.custom.command.LantaRenDalbeZoStartAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.room.DalbeZoConfigBean
import cn.lannenia.peanut.bean.room.orDefault
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.LantaRenManager

import app.collections.i0_2


/**
 * 传花流程管理器：负责轮次状态、候选快照、接口流转、动画推进
 */
class DalbeZoPassManager(
    private val seatLayoutProvider: () -> SeatViewListener?,
    private val configProvider: () -> DalbeZoConfigBean?,
    private val extraSeatLayoutProviders: () -> List<SeatViewListener> = { emptyList() }
) {
    /** 当前轮次 round_id */
    var roundId: Long? = null
        // Set only by onDalbeZoStart and cleared by reset; null means no round is recorded.
        private set
    /** 最终胜者 uid */
    var winUid: Long? = null
        private set
    /** 当前轮次传花动画 key */
    var micPassAni: String? = null
        private set
    /** 当前轮次赢家动画 key */
    var micWinAni: String? = null
        private set

    /** 当前帧 UI 操作器 */
    private val seatController = DalbeZoSeatOverlay(
        getSeatListener = seatLayoutProvider,
        getExtraSeatListeners = extraSeatLayoutProviders
    )
    /** 主线程调度器 */
    private val handler = Handler(Looper.getMainLooper())

    /** 后端返回的目标候选 uid 列表 */
    private var targetUids: List<Long> = emptyList()
    /** 顺序传花时当前轮次使用的固定顺序 uid */
    private var passOrder: List<Long> = emptyList()
    /** 开场时的候选与 mic 快照：uid -> micIndex */
    private var eligibleSnapshot: Map<Long, Int>? = null

    /** 服务端结束消息已收到 */
    private var endRequested = false
    /** 是否处于传花轮播阶段 */
    private var passing = false
    /** 当前轮是否已真正结束，用于隔离脏回调 */
    private var sessionFinished = false
    /** 当前轮是否因异常结束 */
    private var aborted = false
    /** 赢家动画是否已播放，避免重复触发 */
    private var winAnimationPlayed = false

    /** 当前轮次结束时间（客户端换算） */
    private var deadline = 0L
    // This is posted once per round at start and removed by forceStopPassing or reset.
    private val timeUpTask = Runnable {
        onNormalFinishTrigger("total_time_up")
    }

    /** 当前正在传的 uid */
    private var drumUid: Long? = null
    /** 当前麦位序号 */
    private var micIndex = -1
    /** 上一选中 uid，用于顺图挑选下一个 */
    private var lastPickedUid: Long? = null
    /** 每推进一次 +1，异步播放回调仅 gen 与当前一致时才执行后续 */
    private var stepGen = 0L
    /** 当前时间窗口内连续失败次数 */
    private var failCount = 0
    /** 当前连续失败窗口开始时间 */
    private var windowStart = 0L

    /** 是否存在未结束的传花轮次 */
    fun isActive(): Boolean {
        // Only the round id, the end message and the deadline are checked here; an abnormal end
        // alone does not make this false.
        if (roundId == null) return false
        if (endRequested) return false
        return !isDeadlinePassed()
    }

    /** 构建命中实际座位的候选快照（uid -> micIndex） */
    fun buildEligibleSnapshot(): Map<Long, Int> {
        val snapshot = mutableMapOf<Long, Int>()
        // This keeps only candidates found on an occupied seat; absent candidates are never part
        // of the broken-snapshot check.
        targetUids.forEach { uid ->
            val mic = findMicIndex(uid)
            if (mic >= 0) snapshot[uid] = mic
        }
        return snapshot
    }

    /** 查找有效人员对应命中的实际麦位 */
    fun findMicIndex(uid: Long): Int {
        val seats = LantaRenManager.getInstance().onSeatList ?: return -1
        // The return inside forEach is non-local, so the first occupied seat with this uid ends
        // the search with its index.
        seats.forEach { seat ->
            if (!isSeatOccupied(seat)) return@forEach
            if (seat.user?.uid == uid) return seat.index
        }
        return -1
    }

    /** 当前在麦有效用户快照（已存在 UID 与 targetUids 的交集） */
    fun collectEligibleUids(): List<Long> {
        val occupiedUids = LantaRenManager.getInstance().onSeatList
            ?.filter { isSeatOccupied(it) }
            ?.map { it.user?.uid }
            ?.toSet()
            ?: emptySet()
        // The result keeps targetUids order, and a uid repeated in targetUids stays repeated.
        return targetUids.filter { occupiedUids.contains(it) }
    }

    private fun isSeatOccupied(seat: LantaRenSeat): Boolean {
        // A seat counts only if it is on and holds a user whose uid is non-zero.
        return seat.isOn && seat.user != null && (seat.user?.uid ?: 0L) != 0L
    }

    /** 根据当前活跃用户和上一传花人按传花顺序推进下一人 */
    fun pickNextUid(activeUids: List<Long>, lastUid: Long?): Long? {
        val activeUidSet = activeUids.toSet()
        // The order is fixed for the round and is filtered to users who are active and still
        // seated, so absent users are skipped rather than breaking the cycle.
        val eligiblePassOrder = passOrder.filter { uid -> uid in activeUidSet && findMicIndex(uid) >= 0 }
        if (eligiblePassOrder.isEmpty()) {
            DalbeZoLogger.logInfo("Manager.pickNextUidInPassOrder no ordered uids eligible=$activeUids passOrder=$passOrder")
            return null
        }
        if (lastUid == null) {
            val firstUid = eligiblePassOrder.first()
            DalbeZoLogger.logDebug("Manager.pickNextUidInPassOrder first uid=$firstUid ordered=$eligiblePassOrder")
            return firstUid
        }
        val lastPos = eligiblePassOrder.indexOfFirst { it == lastUid }
        // This wraps around the order. With eligible [A,B,C], last C gives lastPos 2 and (2+1) rem
        // 3 = 0, so the next uid is A. If the last uid has dropped out, lastPos is -1 and the
        // index 0 restarts at A.
        val nextUid = eligiblePassOrder[(lastPos + 1).takeIf { it >= 0 }?.rem(eligiblePassOrder.size) ?: 0]
        DalbeZoLogger.logDebug("Manager.pickNextUidInPassOrder lastUid=$lastUid lastPos=$lastPos nextUid=$nextUid ordered=$eligiblePassOrder")
        return nextUid
    }

    /** 开场入口：建档并启动第一轮推进 */
    fun onDalbeZoStart(attachment: LantaRenDalbeZoStartAttachment) {
        val resolvedTargetUids = DalbeZoTargetUidHelper.resolveTargetUids(attachment.target_uids)
        DalbeZoLogger.logDebug("Manager.onDalbeZoStart roundId=${attachment.round_id} winUid=${attachment.win_uid} targetUids=${resolvedTargetUids.size} serverUids=${attachment.target_uids?.size} micPassAni=${attachment.mic_pass_ani?.let { it.take(60) }} micWinAni=${attachment.mic_win_ani?.let { it.take(60) }} isPassing=$passing currentRoundId=$roundId")
        // With no resolvable targets the message is ignored and any running round is left
        // untouched.
        if (resolvedTargetUids.isEmpty()) {
            return
        }
        // Only a repeat of the running round is skipped; the same round id after its end starts
        // over.
        if (roundId == attachment.round_id && passing) {
            DalbeZoLogger.logInfo("Manager.onDalbeZoStart skip duplicate roundId=${attachment.round_id}")
            return
        }
        // Resetting first cancels the previous round's time-up task and pending drum callbacks
        // before the new state is written.
        reset(resetWin = true, resetSeat = true)
        roundId = attachment.round_id
        targetUids = resolvedTargetUids
        // passOrder is computed once here and reused for every pick in this round.
        passOrder = i0_2.l(resolvedTargetUids)
        winUid = attachment.win_uid
        micPassAni = attachment.mic_pass_ani
        micWinAni = attachment.mic_win_ani
        // The snapshot is taken before the first pick, so every later seat move of a candidate is
        // measured against the opening layout.
        eligibleSnapshot = buildEligibleSnapshot()
        endRequested = false
        passing = true
        sessionFinished = false
        aborted = false
        winAnimationPlayed = false
        drumUid = null
        micIndex = -1
        lastPickedUid = null
        stepGen = 0L
        failCount = 0
        windowStart = 0L
        val totalPassMs = getTotalPassMs()
        // For example, a micPassTotalMs of 15000 sets the deadline 15 s from now and schedules
        // timeUpTask after the same delay.
        deadline = SystemClock.elapsedRealtime() + totalPassMs
        handler.postDelayed(timeUpTask, totalPassMs)
        DalbeZoLogger.logDebug("Manager.onDalbeZoStart started totalPassMs=$totalPassMs passOrderUids=$passOrder eligibleSnapshot=$eligibleSnapshot")
        advanceToNextMic()
    }

    /** 结束消息入口：记录结束并触发正常收尾 */
    fun onDalbeZoEnd(attachment: LantaRenDalbeZoEndAttachment) {
        val currentRoundId = roundId
        DalbeZoLogger.logDebug("Manager.onDalbeZoEnd currentRoundId=$currentRoundId messageRoundId=${attachment.roundId} isPassing=$passing isSessionFinished=$sessionFinished")
        // A message round id of 0, or having no current round, is accepted as matching.
        if (currentRoundId != null && attachment.roundId != 0L && attachment.roundId != currentRoundId) {
            DalbeZoLogger.logInfo("Manager.onDalbeZoEnd skip stale message current=$currentRoundId message=${attachment.roundId}")
            return
        }

        DalbeZoLogger.logDebug("Manager.onDalbeZoEnd trigger normal finish roundId=${attachment.roundId}")
        // Setting this flag makes isActive false even if the win animation was already played.
        endRequested = true
        onNormalFinishTrigger()
    }

    /** 麦位变化入口：推断离麦用户，必要时异常结束或跳到下一人 */
    fun onSeatUpdate(seat: LantaRenSeat, prevSeat: LantaRenSeat?, jump: Boolean) {
        if (roundId == null) return
        val leftUid = resolveLeftUid(seat, prevSeat, jump)
        // The drum holder and the winner may move or leave without ending the round. Their
        // snapshot entry is refreshed or removed before the broken check, so only other candidates
        // trigger an abnormal end.
        if ((leftUid == drumUid || leftUid == winUid) && leftUid != null) {
            updateEligibleSnapshot(leftUid)
        }
        if (isSnapshotBroken()) {
            DalbeZoLogger.logInfo("Manager.onSeatUpdate layout changed leftUid=$leftUid jump=$jump")
            handleAbnormalEnd()
            return
        }
        if (leftUid != null) {
            if (leftUid == winUid) {
                DalbeZoLogger.logDebug("Manager.onSeatUpdate win user left mic uid=$leftUid")
                seatController.stopWin()
            }
            if (passing && !sessionFinished && leftUid == drumUid) {
                DalbeZoLogger.logDebug("Manager.onSeatUpdate drum user left mic uid=$leftUid advance next")
                // The generation is bumped first so the departed user's pending drum callback is
                // ignored when it arrives.
                stepGen += 1L
                seatController.stopDrum()
                drumUid = null
                micIndex = -1
                advanceToNextMic()
            }
        }
    }

    /** 麦位列表整体刷新时检查快照与在麦人数 */
    fun onSeatsUpdate() {
        if (!passing || sessionFinished) return
        if (isSnapshotBroken()) {
            handleAbnormalEnd()
            return
        }
        val eligibleSize = collectEligibleUids().size
        // For example, with a minimum of 2 and only one target still seated, the round ends
        // abnormally.
        if (eligibleSize < getMinPassMicNum2()) {
            DalbeZoLogger.logInfo("Manager.onSeatsUpdate eligible=$eligibleSize < min=${getMinPassMicNum2()}")
            handleAbnormalEnd()
        }
    }

    /** 传花中或已异常结束时，快照失效则走异常结束 */
    fun checkSnapshotBroken() {
        // After an abort this still runs while passing is false, because aborted keeps it enabled.
        if ((!passing && !aborted) || !isSnapshotBroken()) return
        handleAbnormalEnd()
    }

    /** 统一正常结束入口（收到结束消息、total_time_up） */
    fun onNormalFinishTrigger(reason: String = "normal_finish") {
        // When the winner has already played, this only stops passing, so a second trigger from
        // the end message or timer changes nothing visible.
        if (winAnimationPlayed) {
            DalbeZoLogger.logInfo("Manager.onNormalFinishTrigger skip win already played reason=$reason")
            forceStopPassing(reason)
            return
        }
        DalbeZoLogger.logDebug("Manager.onNormalFinishTrigger reason=$reason roundId=$roundId winUid=$winUid")
        forceStopPassing(reason)
        playWinAnimationIfNeeded()
    }

    /** 强制停止传花动画并清理本轮驱动计时 */
    fun forceStopPassing(reason: String) {
        DalbeZoLogger.logDebug("Manager.forceStopPassing reason=$reason roundId=$roundId drumUid=$drumUid")
        passing = false
        sessionFinished = true
        // The bump invalidates any drum callback still in flight.
        stepGen += 1L
        handler.removeCallbacks(timeUpTask)
        seatController.stopDrum()
        drumUid = null
        micIndex = -1
    }

    /** 异常结束统一收尾：停传花、清临时态 */
    fun handleAbnormalEnd() {
        // After a normal finish, aborted is still false, so this runs once more and marks the
        // round aborted. It does not play the winner animation.
        if (sessionFinished && aborted) return
        DalbeZoLogger.logInfo("Manager.handleAbnormalEnd roundId=$roundId drumUid=$drumUid")
        aborted = true
        sessionFinished = true
        passing = false
        stepGen += 1L
        seatController.stopDrum()
        drumUid = null
        micIndex = -1
    }

    /** 连续失败达到上限时异常结束 */
    fun abortPassing() {
        stepGen += 1L
        handleAbnormalEnd()
    }

    /** 尝试播放赢家动画，仅在赢家在麦时播放，且只播一次 */
    fun playWinAnimationIfNeeded() {
        if (winAnimationPlayed) return
        // The flag is set before the checks, so a missing or unseated winner is not retried until
        // reset(resetWin = true).
        winAnimationPlayed = true
        seatController.stopDrum()

        val resolvedWinUid = winUid
        if (resolvedWinUid == null) {
            return
        }

        val currentWinMic = findMicIndex(resolvedWinUid)
        if (currentWinMic < 0) {
            DalbeZoLogger.logInfo("Manager.playWinAnimationIfNeeded skip uid=$resolvedWinUid not on mic")
            return
        }

        DalbeZoLogger.logDebug("Manager.playWinAnimationIfNeeded uid=$resolvedWinUid micIndex=$currentWinMic")
        seatController.playWin(micIndex = currentWinMic, ani = micWinAni)
    }

    /** 检测快照是否失效（候选下麦或换麦） */
    private fun isSnapshotBroken(): Boolean {
        val snapshot = eligibleSnapshot ?: return false
        for ((uid, expectedMic) in snapshot) {
            val actualMic = findMicIndex(uid)
            // For example, with a snapshot of {A:1, B:3}, B leaving or moving to mic 4 makes this
            // true.
            if (actualMic < 0) return true
            if (actualMic != expectedMic) return true
        }
        return false
    }

    /** 用户下麦或换麦时更新快照（已匹配到本轮候选的用户） */
    fun updateEligibleSnapshot(uid: Long) {
        val snapshot = eligibleSnapshot ?: return
        val actualMic = findMicIndex(uid)
        // The map is copied and replaced rather than edited in place.
        val updated = snapshot.toMutableMap()
        if (actualMic >= 0) {
            updated[uid] = actualMic
        } else {
            updated.remove(uid)
        }
        eligibleSnapshot = updated
    }

    /**
     * 根据麦位前后状态推断离开麦位的用户 uid，未离开时返回 null。
     */
    fun resolveLeftUid(seat: LantaRenSeat, prevSeat: LantaRenSeat?, jump: Boolean): Long? {
        val oldSeatUid = prevSeat?.user?.uid
        val newSeatUid = seat.user?.uid

        return when {
            // A jump always counts the previous occupant as having left.
            jump && oldSeatUid != null && oldSeatUid > 0L -> oldSeatUid
            // This branch covers a seat that was on and is now off.
            prevSeat != null && prevSeat.isOn && !seat.isOn && oldSeatUid != null && oldSeatUid > 0L -> oldSeatUid
            // This branch covers a different user, or none, now on a seat that was on; for
            // example, a previous uid of 5 and a new uid of 7 returns 5.
            oldSeatUid != null && oldSeatUid > 0L && newSeatUid != oldSeatUid && prevSeat?.isOn == true -> oldSeatUid
            else -> null
        }
    }

    fun recordDrumFailure() {
        val now = SystemClock.elapsedRealtime()
        // Failures are counted within 10 s windows. Failures at 0 s, 4 s and 9 s reach the limit
        // of 3, while a failure at 11 s after a window that began at 0 s starts a new window at
        // count 1.
        if (windowStart == 0L || now - windowStart > failWindowMs) {
            windowStart = now
            failCount = 0
        }
        failCount++
    }

    fun isFailLimitReached(): Boolean {
        return failCount >= failLimit
    }

    /**
     * 清空传花状态、麦位高亮和延时任务，等待下一轮重新建档
     * @param resetWin 是否重置赢家动画
     * @param resetSeat 是否重置麦位 UI
     */
    fun reset(resetWin: Boolean, resetSeat: Boolean) {
        passing = false
        endRequested = false
        sessionFinished = false
        aborted = false

        if (resetWin) {
            winAnimationPlayed = false
        }
        // Passing null removes timeUpTask and every posted drum callback on this handler.
        handler.removeCallbacksAndMessages(null)
        if (resetSeat) {
            seatController.resetState()
        }
        // winUid and the animation keys are not cleared here; onDalbeZoStart overwrites them.
        roundId = null
        targetUids = emptyList()
        passOrder = emptyList()
        drumUid = null
        micIndex = -1
        lastPickedUid = null
        eligibleSnapshot = null
        deadline = 0L
        stepGen = 0L
        failCount = 0
        windowStart = 0L
    }

    /** 当前进程或房间生命周期结束时的兜底清理 */
    fun clear() {
        DalbeZoLogger.logDebug("Manager.clear roundId=$roundId")
        reset(true, true)
    }

    /** 根据当前轮次配置计算可用的总传花时间 */
    fun getTotalPassMs(): Long = configProvider().orDefault().micPassTotalMs!!.toLong()

    /** 根据当前轮次配置计算还能传花的最小麦数 */
    fun getMinPassMicNum2(): Int = configProvider().orDefault().minPassMicNum ?: 2

    /** 每轮动画结束后推进下一跳 */
    fun advanceToNextMic() {
        // The checks run in order: round state, layout, minimum eligible count, time left, and
        // only then a pick.
        if (!passing || sessionFinished) {
            DalbeZoLogger.logInfo("Manager.advanceToNextMic skip isPassing=$passing isSessionFinished=$sessionFinished")
            return
        }
        if (isSnapshotBroken()) {
            handleAbnormalEnd()
            return
        }
        val eligibleUids = collectEligibleUids()
        if (eligibleUids.size < getMinPassMicNum2()) {
            DalbeZoLogger.logInfo("Manager.advanceToNextMic eligible=${eligibleUids.size} < min=${getMinPassMicNum2()} uids=$eligibleUids")
            handleAbnormalEnd()
            return
        }
        val remain = deadline - SystemClock.elapsedRealtime()
        if (remain <= 0L) {
            onNormalFinishTrigger("total_time_up")
            return
        }

        val pickedUid = pickNextUid(eligibleUids, lastPickedUid)
        if (pickedUid == null) {
            DalbeZoLogger.logInfo("Manager.advanceToNextMic pickNextUid failed eligible=$eligibleUids")
            handleAbnormalEnd()
            return
        }
        val mic = findMicIndex(pickedUid)
        // An unseated pick is recorded as the last uid and fed straight in as a failure with the
        // current generation. The next call then moves past it, and three such failures within the
        // window abort the round.
        if (mic < 0) {
            DalbeZoLogger.logInfo("Manager.advanceToNextMic uid=$pickedUid not on mic -> play fail")
            lastPickedUid = pickedUid
            onDrumPlayFinished(stepGen, false)
            return
        }
        lastPickedUid = pickedUid
        drumUid = pickedUid
        micIndex = mic
        // The generation is bumped only when a drum actually starts, and currentGen ties the
        // callback to this step.
        stepGen += 1L
        val currentGen = stepGen
        DalbeZoLogger.logDebug("Manager.advanceToNextMic play drum uid=$pickedUid micIndex=$mic stepGen=$currentGen lastUid=$lastPickedUid")
        seatController.playDrum(micIndex = mic, ani = micPassAni) { success ->
            // 回调统一 post 到主线程处理
            handler.post {
                onDrumPlayFinished(currentGen, success)
            }
        }
    }

    /** 传花动画结束后的逻辑收口，由 stepGen 校验是否过期 */
    fun onDrumPlayFinished(gen: Long, success: Boolean) {
        // Callbacks from steps stopped by a seat change, a finish, an abort or a reset end here.
        if (gen != stepGen) {
            DalbeZoLogger.logInfo("Manager.onDrumPlayFinished ignore stale stepGen=$gen current=$stepGen")
            return
        }
        if (!passing || sessionFinished) {
            DalbeZoLogger.logInfo("Manager.onDrumPlayFinished skip isPassing=$passing isSessionFinished=$sessionFinished")
            return
        }
        if (isDeadlinePassed()) {
            onNormalFinishTrigger("total_time_up")
            return
        }
        DalbeZoLogger.logDebug("Manager.onDrumPlayFinished uid=$drumUid mic=$micIndex success=$success")
        // This absorbs a mic move by the drum holder so that isSnapshotBroken in the next advance
        // does not treat it as a layout break.
        drumUid?.let { updateEligibleSnapshot(it) }
        if (success) {
            // A success clears the failure window, so only failures with no success between them
            // count toward the limit.
            failCount = 0
            windowStart = 0L
        } else {
            recordDrumFailure()
            DalbeZoLogger.logInfo("Manager.onDrumPlayFinished fail count=$failCount windowStart=$windowStart")
            if (isFailLimitReached()) {
                abortPassing()
                return
            }
        }
        advanceToNextMic()
    }

    /** 是否已经过了本轮总时长 */
    fun isDeadlinePassed(): Boolean {
        // Without a round the deadline is 0, and this stays false.
        return deadline > 0 && SystemClock.elapsedRealtime() >= deadline
    }

    // A round aborts on the 3rd failure within one 10 s window.
    companion object {
        /** 连续失败上限：时间窗口内最多失败 3 次 */
        const val failLimit = 3
        /** 连续失败统计的时间窗口 */
        const val failWindowMs = 10_000L
    }
}
