/*
 * Keeps a room's queue of leave applications and leave notices, and publishes the item to show as
 * LiveData along with the last error. Items arrive through enqueueApplication, onNoticeReceived
 * and fetchReports, which merges server results through mergeReports. review and reviewNotice send
 * actions through the repository. Every change goes through rebuildState, which drops expired
 * entries, picks the first item the user may act on, cancels stale in-flight requests and
 * schedules the next expiry check on the main-thread handler. Callbacks capture a session
 * generation and a request generation, and they drop their result once resetState or a stale
 * target has moved either counter. refreshSession must run first to store the identity fields,
 * because until then isSessionValid fails and most entry points return.
 */
package melvario.review

import app.chat.safe.AccountManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.im.IMManager
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveApplyAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveNoticeAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.models.LogoutEvent
import network.error.ServerError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import veltaria.report.VeltaRiaLeaveReport
import app.lantaren.queue.VeltaRiaRepository
import queue.assistants.state.VeltaRiaLeaveState
import io.reactivex.disposables.CompositeDisposable

/**
 * 队列管理请求模型，持有请求代际、订阅和审核业务状态。
 * 房间、直播记录、用户或账号变化时，整组缓存、异常结果和请求一起清除。
 */
class MelvaRioReviewViewModel : ViewModel() {
    private var roomId = 0L
    private var liveRecordId = 0L
    private var uid = 0L
    private var account: String? = null
    /**
     * Session counter, bumped by each resetState; async callbacks capture it and pass it to
     * isSessionValid, so results from an older session are dropped.
     */
    private var generation = 0L
    private var fetching = false
    private var hostSeat = false
    /**
     * Bumped when host-seat access flips and on reset; fetchReports compares the value it captured
     * at start to decide whether a response still applies.
     */
    private var reportGeneration = 0L
    /**
     * Each review or reviewNotice takes the incremented value as its request id; rebuildState and
     * resetState also bump it, which makes older callbacks fail isReviewValid.
     */
    private var requestGeneration = 0L
    /**
     * Leave targeted by the in-flight review or notice request; rebuildState clears both ids
     * whenever it runs with operating false.
     */
    private var pendingApplyLeaveId: Long? = null
    private var pendingNoticeLeaveId: Long? = null
    private val disposables = VeltaRiaRepository()
    private val subscriptions = CompositeDisposable()
    /**
     * Insertion-ordered by leaveId; putting an existing key replaces the attachment but keeps its
     * position.
     */
    private val pendingApplications = LinkedHashMap<Long, VeltaRiaLeaveApplyAttachment>()
    /**
     * Display order of applications and notices; data-class equality means each (id, isNotice)
     * pair is held once, at its first insertion position.
     */
    private val pendingItems = LinkedHashSet<PendingItem>()
    /**
     * Applications that expired or were reviewed; enqueueApplication and mergeReports refuse to
     * re-add these ids.
     */
    private val expiredLeaveIds = mutableSetOf<Long>()
    /**
     * Notices that were dismissed or expired; rebuildState hides any notice whose id is here.
     */
    private val handledLeaveIds = mutableSetOf<Long>()
    private val mutableState = MutableLiveData(VeltaRiaLeaveState())
    private val mutableError = MutableLiveData<Throwable?>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleExpiryCheck for the earliest expiry, so expired items vanish without any
     * outside call.
     */
    private val refreshTask = Runnable {
        if (ensureSession()) rebuildState()
    }
    val state = mutableState as LiveData<VeltaRiaLeaveState>
    val error = mutableError as LiveData<Throwable?>

    /**
     * Registered only for onLogout; onCleared unregisters before resetting.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        resetState()
        super.onCleared()
    }

    fun review(action: Int) {
        // The target is read before the refresh and compared afterwards, because rebuildState may
        // expire the shown application and put another one in its place.
        val current = mutableState.value ?: return
        val leaveId = current.application?.leaveId ?: return
        if (!ensureSession()) return
        rebuildState()
        val late = mutableState.value ?: return
        if (late.application?.leaveId != leaveId) return
        // The click is reported with its rejection reason even when it is refused; only actions 1
        // and 0 pass.
        val rejectionReason = when {
            !isSessionValid(generation) -> "session_invalid"
            !isHostSeat() -> "not_host_seat"
            late.operating -> "request_in_flight"
            action !in listOf(1, 0) -> "invalid_action"
            else -> null
        }
        VeltaRiaLeaveReport.reportDetails("review_clicked", leaveId) {
            put("action", action)
            put("rejection", rejectionReason)
        }
        if (rejectionReason != null) return
        val requestGeneration = generation
        val requestId = ++this.requestGeneration
        // The target id is set before rebuildState so its stale check covers this request; if the
        // application vanished, rebuild bumps requestGeneration and the check below aborts.
        pendingApplyLeaveId = leaveId
        rebuildState(operating = true)
        if (requestId != this.requestGeneration || pendingApplyLeaveId != leaveId) return
        VeltaRiaLeaveReport.reportDetails("review_started", leaveId) {
            put("action", action)
            put("generation", requestGeneration)
        }
        subscriptions.add(disposables.updateAssistantAction(leaveId, action).subscribe({
            // isReviewValid fails if the session changed, a newer request started, or rebuild
            // found the target gone.
            val accepted = isReviewValid(requestGeneration, requestId)
            VeltaRiaLeaveReport.reportDetails("review_success", leaveId) {
                put("action", action)
                put("generation", requestGeneration)
                put("result_accepted", accepted)
            }
            if (accepted) {
                // Marking the id as expired stops a later fetch or push from bringing the reviewed
                // application back.
                expiredLeaveIds += leaveId
                pendingApplications.remove(leaveId)
                rebuildState(operating = false)
            }
        }, { error ->
            val accepted = isReviewValid(requestGeneration, requestId)
            VeltaRiaLeaveReport.reportDetails("review_failed", leaveId) {
                put("action", action)
                put("generation", requestGeneration)
                put("error_type", error.javaClass.simpleName.take(96))
                put("result_accepted", accepted)
            }
            if (accepted) {
                // A ServerError with code "2000" also drops the application; other errors leave it
                // queued, and postError clears the operating flag before publishing.
                if (error is ServerError && error.code == "2000") {
                    expiredLeaveIds += leaveId
                    pendingApplications.remove(leaveId)
                }
                postError(requestGeneration, error)
            }
        }))
    }

    fun reviewNotice() {
        val current = mutableState.value ?: return
        val leaveId = current.notice?.leaveId ?: return
        if (!ensureSession()) return
        rebuildState()
        val late = mutableState.value ?: return
        // The notice must still be the shown item (showNotice) with no request running.
        if (!late.showNotice || late.notice?.leaveId != leaveId || late.operating) return
        val requestGeneration = generation
        val requestId = ++this.requestGeneration
        pendingNoticeLeaveId = leaveId
        rebuildState(operating = true)
        if (requestId != this.requestGeneration || pendingNoticeLeaveId != leaveId) return
        subscriptions.add(disposables.leaveQueue(leaveId).subscribe({
            if (isReviewValid(requestGeneration, requestId)) {
                // Once the id is handled, rebuildState hides the notice and removes its pending
                // item.
                handledLeaveIds += leaveId
                rebuildState(operating = false)
            }
        }, { error ->
            if (isReviewValid(requestGeneration, requestId)) postError(requestGeneration, error)
        }))
    }

    /**
     * Reads the live identity from the managers. Example: room 5 changing to 6 triggers
     * resetState, which bumps generation and empties the queue, then stores 6 so isSessionValid
     * can pass again.
     */
    fun refreshSession() {
        val manager = LantaRenManager.getInstance()
        val nextRoomId = manager.lantaRenId
        val nextLiveRecordId = manager.sessionDuration
        val nextUid = AccountManager.getUid4()
        val nextAccount = IMManager.getLoginInfo()?.account
        if (roomId != nextRoomId || liveRecordId != nextLiveRecordId || uid != nextUid || account != nextAccount) {
            resetState()
            roomId = nextRoomId
            liveRecordId = nextLiveRecordId
            uid = nextUid
            account = nextAccount
        }
        if (!isSessionValid(generation)) return
        val nextHostSeat = isHostSeat()
        // A fetch happens only on the false-to-true transition, so repeated calls while seated do
        // not refetch.
        val shouldFetch = nextHostSeat && !hostSeat
        if (nextHostSeat != hostSeat) {
            // Moving reportGeneration makes a fetch started under the old access drop its result.
            reportGeneration += 1L
            hostSeat = nextHostSeat
            VeltaRiaLeaveReport.reportDetails("review_access_changed", pendingApplications.keys.firstOrNull()) {
                put("can_review", nextHostSeat)
                put("pending_count", pendingApplications.size)
            }
        }
        rebuildState()
        if (shouldFetch) fetchReports()
    }

    fun onNoticeReceived(notice: VeltaRiaLeaveNoticeAttachment) {
        // Drops notices for an invalid session, invalid notices and already-handled ids.
        if (!isSessionValid(generation) || !notice.isValid() || notice.leaveId in handledLeaveIds) return
        rebuildState()
        if (notice.isExpired(UiUtils.serverTime())) {
            // An expired notice is only recorded as handled, so it is never shown.
            notice.leaveId?.let(handledLeaveIds::add)
            rebuildState(operating = mutableState.value?.operating == true)
            return
        }
        val current = mutableState.value?.notice
        // With no notice shown, only the owner accepts a new one. Below, a notice with a reminder
        // is not replaced by a copy of the same leave without one.
        if (current == null && !LantaRenManager.getInstance().isOwner()) return
        if (current != null && current.leaveId == notice.leaveId && current.hasReminder() && !notice.hasReminder()) return
        notice.leaveId?.let { pendingItems += PendingItem(it, true) }
        // Passing the notice makes it the candidate; a notice with a different id drops the old
        // notice's item and stales any request on it.
        rebuildState(operating = mutableState.value?.operating == true, notice = notice)
    }

    fun findActiveNotice(leaveId: Long): VeltaRiaLeaveNoticeAttachment? {
        // Returns the shown notice only for a matching id, a valid session and an unexpired
        // notice.
        return mutableState.value?.notice?.takeIf {
            leaveId == it.leaveId && isSessionValid(generation) && !it.isExpired(UiUtils.serverTime())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        resetState()
    }

    fun enqueueApplication(application: VeltaRiaLeaveApplyAttachment) {
        val rejectionReason = when {
            !isSessionValid(generation) -> "session_invalid"
            !application.isValid() -> "invalid_application"
            else -> null
        }
        val leaveId = application.leaveId
        // A rejection report carries identity-match flags so session mismatches can be told apart
        // from bad payloads.
        if (rejectionReason != null) {
            VeltaRiaLeaveReport.reportDetails("application_rejected", leaveId) {
                put("reason", rejectionReason)
                put("applicant_uid", application.uid)
                put("model_room_id", roomId)
                put("model_live_record_id", liveRecordId)
                put("uid_matches", uid == AccountManager.getUid4())
                put("account_matches", account == IMManager.getLoginInfo()?.account)
                put("has_account", !account.isNullOrBlank())
            }
            return
        }
        if (leaveId == null) return
        rebuildState()
        // Applications already expired on arrival are recorded as expired instead of being queued.
        if (application.isExpired(UiUtils.serverTime())) {
            expiredLeaveIds += leaveId
            pendingApplications.remove(leaveId)
            rebuildState()
            return
        }
        // Reviewed or expired ids are refused as already_handled.
        if (leaveId in expiredLeaveIds) {
            VeltaRiaLeaveReport.reportDetails("application_rejected", leaveId) {
                put("reason", "already_handled")
                put("applicant_uid", application.uid)
            }
            return
        }
        VeltaRiaLeaveReport.reportDetails("application_queued", leaveId) {
            put("duplicate", pendingApplications.containsKey(leaveId))
            put("pending_count_before", pendingApplications.size)
            put("applicant_uid", application.uid)
        }
        // A duplicate id replaces the attachment in place, keeping its spot in both collections.
        pendingApplications[leaveId] = application
        rebuildState()
    }

    fun fetchReports() {
        if (!ensureSession()) return
        rebuildState()
        // The fetching flag allows only one fetch at a time, and only a host-seat user can fetch.
        if (fetching || !isHostSeat()) return
        fetching = true
        val sessionGeneration = generation
        val submittedReviewGeneration = reportGeneration
        // The snapshot lets mergeReports spot entries replaced by pushes while the fetch was
        // running.
        val submittedPendingApplications = pendingApplications.toMap()
        VeltaRiaLeaveReport.reportDetails("reports_started") {
            put("generation", sessionGeneration)
            put("review_generation", submittedReviewGeneration)
            put("pending_count", submittedPendingApplications.size)
        }
        subscriptions.add(disposables.fetchLeaveReports(roomId).subscribe({ response ->
            if (!isSessionValid(sessionGeneration)) return@subscribe
            fetching = false
            // If access changed mid-fetch the result is discarded, and the fetch runs again only
            // while still in the host seat.
            val identityMatches = submittedReviewGeneration == reportGeneration && isHostSeat()
            val reports = response.data?.reports
            VeltaRiaLeaveReport.reportDetails("reports_received") {
                put("result_accepted", identityMatches)
                put("has_reports", reports != null)
                put("report_count", reports?.size ?: 0)
            }
            if (!identityMatches) {
                if (isHostSeat()) fetchReports()
            } else {
                reports?.let { mergeReports(it, submittedPendingApplications) }
            }
        }, { error ->
            if (!isSessionValid(sessionGeneration)) return@subscribe
            fetching = false
            VeltaRiaLeaveReport.reportDetails("reports_failed") {
                put("error_type", error.javaClass.simpleName.take(96))
            }
            // After an error, a retry happens only when access changed during the fetch.
            if (submittedReviewGeneration != reportGeneration && isHostSeat()) fetchReports()
        }))
    }

    fun resetState() {
        if (pendingApplications.isNotEmpty()) {
            VeltaRiaLeaveReport.reportDetails("applications_reset", pendingApplications.keys.firstOrNull()) {
                put("model_room_id", roomId)
                put("model_live_record_id", liveRecordId)
                put("generation", generation)
                put("pending_count", pendingApplications.size)
                put("operating", mutableState.value?.operating == true)
            }
        }
        // Bumping all three counters makes every in-flight callback fail its checks;
        // CompositeDisposable.clear disposes the subscriptions.
        generation += 1L
        requestGeneration += 1L
        pendingApplyLeaveId = null
        pendingNoticeLeaveId = null
        handler.removeCallbacks(refreshTask)
        subscriptions.clear()
        pendingApplications.clear()
        pendingItems.clear()
        expiredLeaveIds.clear()
        handledLeaveIds.clear()
        // Zeroed identity keeps isSessionValid false until refreshSession stores new values.
        roomId = 0L
        liveRecordId = 0L
        uid = 0L
        account = null
        fetching = false
        hostSeat = false
        reportGeneration += 1L
        mutableState.value = VeltaRiaLeaveState()
        mutableError.value = null
    }

    fun clearError() {
        mutableError.value = null
    }

    private fun postError(generation: Long, error: Throwable) {
        // Errors from an older session are dropped; operating is cleared before the error is
        // posted.
        if (!isSessionValid(generation)) return
        rebuildState(operating = false)
        mutableError.value = error
    }

    private fun ensureSession(): Boolean {
        if (isSessionValid(generation)) return true
        // An invalid session is reset in full, so it stays invalid until refreshSession runs.
        resetState()
        return false
    }

    private fun isHostSeat(): Boolean {
        val seat: LantaRenSeat? = LantaRenManager.getInstance().getMySeat()
        // The host seat is the user's own seat when it is on and has index 0.
        return seat != null && seat.isOn && seat.index == 0
    }

    private fun isReviewValid(generation: Long, requestGeneration: Long): Boolean {
        if (!isSessionValid(generation)) return false
        // Rebuilding first runs the stale-target check, which may bump requestGeneration before
        // the comparison.
        rebuildState()
        return requestGeneration == this.requestGeneration && (pendingApplyLeaveId != null || pendingNoticeLeaveId != null)
    }

    private fun isSessionValid(generation: Long): Boolean {
        val manager = LantaRenManager.getInstance()
        // Needs the captured generation plus positive, non-blank identity fields that still equal
        // the live values. Example: after an account switch in IMManager, the account comparison
        // fails.
        return generation == this.generation &&
            roomId > 0L &&
            liveRecordId > 0L &&
            uid > 0L &&
            !account.isNullOrBlank() &&
            uid == AccountManager.getUid4() &&
            account == IMManager.getLoginInfo()?.account &&
            roomId == manager.lantaRenId &&
            liveRecordId == manager.sessionDuration
    }

    /** 合并拉取到的申请，只覆盖自拉取开始后未被改动过的条目。 */
    private fun mergeReports(
        reports: List<VeltaRiaLeaveApplyAttachment?>,
        submitted: Map<Long, VeltaRiaLeaveApplyAttachment>,
    ) {
        rebuildState()
        val validReports = LinkedHashMap<Long, VeltaRiaLeaveApplyAttachment>()
        var invalidCount = 0
        for (report in reports) {
            if (report != null && report.isValid()) {
                // Null or invalid reports are counted; a repeated leaveId keeps the last report.
                report.leaveId?.let { validReports[it] = report }
            } else {
                invalidCount++
            }
        }
        // An entry is overwritten only if it is unexpired and absent or still the same instance as
        // at fetch start. Example: if a push replaced leave 7 during the fetch,
        // pendingApplications[7] !== submitted[7], so the push is kept.
        validReports.forEach { (leaveId, report) ->
            if (leaveId !in expiredLeaveIds &&
                (pendingApplications[leaveId] == null || pendingApplications[leaveId] === submitted[leaveId])
            ) {
                pendingApplications[leaveId] = report
            }
        }
        VeltaRiaLeaveReport.reportDetails("reports_merged", pendingApplications.keys.firstOrNull()) {
            put("invalid_count", invalidCount)
            put("pending_count", pendingApplications.size)
        }
        rebuildState()
    }

    /** 清理过期的申请与通知，重新计算展示状态并安排下一次过期检查。 */
    private fun rebuildState(
        operating: Boolean = mutableState.value?.operating == true,
        notice: VeltaRiaLeaveNoticeAttachment? = mutableState.value?.notice,
    ) {
        val now = UiUtils.serverTime()
        val applicationIterator = pendingApplications.entries.iterator()
        while (applicationIterator.hasNext()) {
            val entry = applicationIterator.next()
            // Expired applications move to expiredLeaveIds so they cannot come back.
            if (entry.value.isExpired(now)) {
                expiredLeaveIds += entry.key
                applicationIterator.remove()
            }
        }
        // An expired notice counts as handled, which hides it.
        if (notice != null && notice.isExpired(now)) {
            notice.leaveId?.let(handledLeaveIds::add)
        }
        val visibleNotice = notice?.takeIf { it.leaveId !in handledLeaveIds }
        val itemIterator = pendingItems.iterator()
        while (itemIterator.hasNext()) {
            val item = itemIterator.next()
            // Notice items survive only for the visible notice, and application items only while
            // their application is queued.
            val keep = if (item.isNotice) {
                visibleNotice != null && item.id == visibleNotice.leaveId
            } else {
                pendingApplications.containsKey(item.id)
            }
            if (!keep) itemIterator.remove()
        }
        // Existing application items keep their place; new ones are appended at the end.
        pendingApplications.keys.forEach { pendingItems += PendingItem(it, false) }
        // 请求目标已离开队列或通知已更换时，作废进行中的请求
        val applyLeaveId = pendingApplyLeaveId
        val noticeLeaveId = pendingNoticeLeaveId
        val stale = (applyLeaveId != null && !pendingApplications.containsKey(applyLeaveId)) ||
            (noticeLeaveId != null && noticeLeaveId != visibleNotice?.leaveId)
        // Bumping requestGeneration makes the in-flight callback's isReviewValid return false.
        if (stale) requestGeneration += 1L
        if (!operating || stale) {
            pendingApplyLeaveId = null
            pendingNoticeLeaveId = null
        }
        val isOwner = LantaRenManager.getInstance().isOwner()
        val canReview = isHostSeat()
        // Owners see notices and host-seat users see applications. Example: with items [app 3,
        // notice 9], an owner not seated gets notice 9, a null application and true as the last
        // argument.
        val first = pendingItems.firstOrNull { if (it.isNotice) isOwner else canReview }
        val application = first?.takeIf { !it.isNotice }?.let { pendingApplications[it.id] }
        val newState = VeltaRiaLeaveState(
            application,
            visibleNotice,
            operating && !stale,
            isOwner,
            first != null && first.isNotice,
        )
        // Only changed states are posted, so observers are not woken by repeated identical
        // rebuilds.
        if (mutableState.value != newState) {
            mutableState.value = newState
        }
        // Every rebuild reschedules the expiry check, since expiries may have changed.
        scheduleExpiryCheck()
    }

    private fun scheduleExpiryCheck() {
        handler.removeCallbacks(refreshTask)
        // Takes the earliest positive expiry among queued applications and the state's notice.
        // Example: expiries 1000 and 1500 with server time 1200 give a delay of -200, clamped to
        // 0, so the refresh runs immediately.
        val applicationExpiries = pendingApplications.values.asSequence().mapNotNull { it.expiredMs }
        val noticeExpiry = mutableState.value?.notice?.expiredMs
        val nextExpiry = (applicationExpiries + arrayOf(noticeExpiry).asSequence().filterNotNull())
            .filter { it > 0L }
            .minOrNull()
        if (nextExpiry != null) {
            val delay = nextExpiry - UiUtils.serverTime()
            handler.postDelayed(refreshTask, if (delay < 0L) 0L else delay)
        }
    }

    /**
     * Queue entry marking whether the id belongs to a notice or to an application.
     */
    data class PendingItem(val id: Long, val isNotice: Boolean)
}
