/*
 * Drives a stutter-feedback flow for the current room, from first entry to a submitted report.
 * startDiagnose stores a room snapshot and a session sequence, then fetchConfig loads the allowed
 * options. The toggle methods replace the immutable selection. submit builds the report JSON on an
 * io thread, binds it to a diagnose task (creating one when none is cached) and sends it through
 * retryCurrent. The selection, session, roomId, cachedKey and cachedToken are shared state that
 * reset and applyState discard together. Async results pass through validateState before touching
 * state, so work from a stale room or session is dropped. Listeners added in init stay registered
 * until release, which stop and onCleared call.
 */
package stutter.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.safe.AccountManager
import app.config.request.StutterConfigRepository
import app.config.request.StutterReportSampler
import app.config.request.StutterRepository
import app.diagnose2.DiagnoseTaskCreateResult
import app.models.LogoutEvent
import app.room.seat.StutterCompletion
import app.room.seat.StutterFrozenReport
import app.room.seat.StutterReportAttempt as StutterReportSession
import app.room.seat.StutterSelection
import analytics2.AnalyticsReporter
import threading.ThreadMode2
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.notification.event.LantaRenNotificationRefreshEvent
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.stutter.bean.StutterConfig
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import constants.StutterIssue
import diagnose.task.DiagnoseTaskRepository
import java.util.Observer
import java.util.UUID
import lantaren.performance.LantaRenDiagnosticSnapshot
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import rxbus.RxProducer
import net.gardanex.ApiException
import user.tags.Logger2

class StutterViewModel : ViewModel() {

    /**
     * Builds the snapshot in startDiagnose and, in validateState, tells whether a stored snapshot
     * still matches the current room.
     */
    private val roomCache = StutterRepository()
    /**
     * Stays null until startDiagnose builds a selection; while null, validateState returns false,
     * so every guarded action does nothing.
     */
    private val stateData = MutableLiveData<StutterSelection?>()
    val state: LiveData<StutterSelection?> = stateData
    /** RxJava 任务组；reset 时清空，onCleared 时释放 */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /** AccountManager 的变化通知，转到主线程后重置 */
    private val eventObserver = Observer { _, _ ->
        mainHandler.post { reset() }
    }
    /** 主线程任务队列 */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** 进入轻诊时记录，用于校验会话及请求 */
    private var startTime = 0L

    /**
     * Never cleared, so startDiagnose runs at most once per instance.
     */
    private var isStarted = false
    /**
     * Shared by the config fetch and the submission; isSubmitting reports this same flag.
     */
    var isLoading = false
        private set
    var loadFailed = false
        private set
    private var isReleased = false
    var isFinished = false
        private set
    var config: StutterConfig? = null
        private set

    init {
        AccountManager.addObserver(eventObserver)
        EventBus.getDefault().register(this)
        Logger2.register(this)
    }

    // OPERATION =========================================================

    /** 加载卡顿配置；加载中或已加载时不重复请求 */
    fun fetchConfig() {
        // validateState runs before the snapshot is read so a stale room is reset first.
        if (isLoading || config != null || !validateState()) return
        val snapshot = stateData.value?.snapshot ?: return
        isLoading = true
        loadFailed = false
        notifyStateChanged()
        disposables.add(
            StutterConfigRepository.fetchConfig(snapshot, startTime)
                .subscribe(
                    { result ->
                        if (validateState()) {
                            this.config = result
                            isLoading = false
                            notifyStateChanged()
                        }
                    },
                    {
                        if (validateState()) {
                            isLoading = false
                            loadFailed = true
                            notifyStateChanged()
                        }
                    }
                )
        )
    }

    /** 提交前：切换卡顿问题，仅允许配置中的有效选项 */
    fun toggleIssue(issue: StutterIssue) {
        if (isLoading || !validateState()) return
        // With no config yet, nothing can be toggled; the issue must match a valid option by
        // identity (===).
        val validOptions = config?.validOptions() ?: return
        if (validOptions.none { it.issue === issue }) return
        // The selection returns a new value, and applyState drops the report session only when
        // that value differs.
        stateData.value?.toggleIssue(issue)?.let(::applyState)
    }

    /** 提交前：设置异常麦位 */
    fun toggleOption(uid: Int) {
        if (isLoading || !validateState()) return
        stateData.value?.toggleSeat(uid)?.let(::applyState)
    }

    /** 提交前：设置其他描述内容 */
    fun changeDescription(description: String) {
        if (isLoading || !validateState()) return
        stateData.value?.withOtherDescription(description)?.let(::applyState)
    }

    /** 进入轻诊环节：fromRoom 为 false 时从当前房间生成快照 */
    fun startDiagnose(fromRoom: Boolean) {
        if (isStarted) return
        isStarted = true
        startTime = DiagnoseTaskRepository.currentSequence()
        // fromRoom true stores null; fromRoom false stores a selection, or null when buildSnapshot
        // returns null.
        stateData.value = fromRoom.takeIf { !it }?.let {
            roomCache.buildSnapshot()?.let { snapshot -> StutterSelection(snapshot) }
        }
        // When the state is null, fetchConfig returns at once, because validateState fails.
        fetchConfig()
    }

    // SESSION ===========================================================

    /** 当前上报会话 */
    private var session = StutterReportSession()
    /** 待随上报一起发送的埋点内容 */
    private var pendingLog: String? = null

    /** 预先生成的上报内容 */
    private var roomId: String? = null
    /** 绑定诊断任务后的上报内容 */
    private var cachedKey: String? = null
    /** 已创建的诊断任务 */
    private var cachedToken: DiagnoseTaskCreateResult? = null

    /** 会话中是否已有上报数据 */
    val key: Boolean get() = session.report != null
    /** 其他描述内容 */
    fun getDescription(): String { return stateData.value?.otherDescription ?: "" }

    /** 是否能加载完成并提交 */
    val isSubmittable: Boolean get() {
        // Example: with a config loaded, not loading, and canSubmit() true, this gives true; while
        // a config fetch or upload runs it is false.
        if (isLoading || config == null) return false
        return state.value?.canSubmit() == true
    }

    val isSubmitting: Boolean get() = isLoading

    /** 待展示的错误提示，读取后清除 */
    private var errorMessage: String? = null

    // ACTION ============================================================

    /** 注销所有监听，只执行一次 */
    fun release() {
        if (isReleased) return
        isReleased = true
        AccountManager.removeObserver(eventObserver)
        EventBus.getDefault().unregister(this)
        Logger2.unregister(this)
        // Drops resets already posted by eventObserver so none runs after release.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** 关闭：注销监听并重置状态 */
    fun stop() {
        release()
        // Release comes first; reset still runs because it does not check isReleased.
        reset()
    }

    /** 为预生成的上报内容绑定诊断任务，必要时先创建任务，然后上报 */
    fun createTaskAndReport() {
        if (!validateState()) return
        // roomId holds the report JSON built by preCreateReport; without it there is nothing to
        // bind to a task.
        val reportKey = roomId ?: return
        // An expired task is dropped here so the code below creates a new one.
        clearCachedKey()
        val token = cachedToken
        if (token != null) {
            // A cached task is reused and its id is attached to the prepared report.
            cachedKey = StutterReportSampler.withTaskId(reportKey, token.taskId)
            retryCurrent()
            return
        }
        // A task needs the configured duration; with no config the call stops here.
        val duration = config?.duration ?: return
        disposables.add(
            DiagnoseTaskRepository.createTaskAsync(duration)
                .subscribe(
                    { result ->
                        if (validateState()) {
                            cachedToken = result
                            cachedKey = StutterReportSampler.withTaskId(reportKey, result.taskId)
                            // skipTaskCheck is true because cachedKey was just set, so
                            // retryCurrent sends it without another task check.
                            retryCurrent(true)
                        }
                    },
                    { error: Throwable ->
                        if (validateState()) {
                            // The session decides whether the failure allows sending without a
                            // task, and keeps the body if so.
                            val retryable = session.storeBodyIfRetryable(reportKey, error)
                            if (retryable) {
                                // The error cause's message is preferred; a blank or missing one
                                // falls back to the cooldown text.
                                val message = error.cause
                                    ?.message
                                    ?.takeIf { !it.isBlank() }
                                    ?: CommonUtils2.getFormattedString(R.string.diagnose_task_cooldown)
                                errorMessage = message
                                notifyStateChanged()
                                // Called with the default flag, so a body stored by the session is
                                // sent ahead of cachedKey.
                                retryCurrent()
                            } else {
                                setErrorMessage(R.string.diagnose_task_create_failed)
                            }
                        }
                    }
                )
        )
    }

    /** 提交卡顿反馈；skipTaskCheck 为 true 时不再检查诊断任务 */
    fun retryCurrent(skipTaskCheck: Boolean = false) {
        if (!validateState()) return
        val snapshot = stateData.value?.snapshot ?: return
        val body = session.body
        // With no stored body, an expired task is cleared and, if no task remains, task creation
        // runs first and calls back here.
        if (body == null && !skipTaskCheck) {
            clearCachedKey()
            if (cachedToken == null) {
                createTaskAndReport()
                return
            }
        }
        // A body stored by the session takes precedence over the task-bound report.
        val report = body ?: cachedKey ?: return
        // The analytics event goes out once per send attempt and is then cleared; runCatching
        // keeps reporter failures from stopping the upload.
        pendingLog?.let {
            runCatching {
                AnalyticsReporter.reportClickWithExtra(
                    MainApplication.getAppContext(),
                    -526,
                    25,
                    it
                )
            }
        }
        pendingLog = null
        disposables.add(
            StutterConfigRepository.reportStutterFeedback(report, snapshot, startTime)
                .subscribe(
                    {
                        // isFinished keeps the completion from being captured twice if more than
                        // one send succeeds.
                        if (validateState() && !isFinished) {
                            session.captureCompletion()
                            isLoading = false
                            isFinished = true
                            stateData.value = stateData.value?.submit()
                        }
                    },
                    { error: Throwable ->
                        val message = (error as? ApiException)
                            ?.takeIf { it.cause?.javaClass === Throwable::class.java }
                            ?.message
                            ?.takeIf { !it.isBlank() }
                        setErrorMessage(R.string.voice_room_stutter_report_failed, message)
                    }
                )
        )
    }

    /** 取消进行中的任务并回到未激活状态 */
    fun reset() {
        // An inactive or missing selection makes reset a no-op, so repeated calls are harmless.
        if (stateData.value?.active != true) return
        // clear cancels in-flight work but keeps the container usable, unlike dispose in
        // onCleared.
        disposables.clear()
        roomId = null
        cachedKey = null
        session.reset()
        pendingLog = null
        cachedToken = null
        stateData.value = stateData.value?.deactivate()
    }

    /** 以当前值重新通知观察者 */
    fun notifyStateChanged() {
        // Reassigning the same value makes LiveData dispatch it again to observers.
        stateData.value = stateData.value
    }

    /** 取出并清除错误提示 */
    fun takeErrorMessage(): String? = errorMessage.also { errorMessage = null }

    /** 取出并清除上报完成信息 */
    internal fun takeReportMeta(): StutterCompletion? {
        return session.takeCompletion()
    }

    /** 提交反馈：校验未通过时返回提示语资源，否则返回 null 并开始上报 */
    internal fun submit(otherDescription: String?, performance: LantaRenDiagnosticSnapshot?, fromRoom: Boolean): Int? {
        // Null is returned both here and once the upload starts; only a non-null result is a
        // validation message resource.
        if (!validateState() || !isSubmittable) return null
        val selection = stateData.value ?: return null
        val validationError = selection.getValidationMessageRes()
        if (validationError != R.string.voice_room_stutter_valid) return validationError
        // The analytics JSON is built only when fromRoom is true. Each issue maps to 5 minus its
        // severity, so severity 2 becomes 3. Anchor ids come from snapshot seats whose index is
        // selected.
        val content = fromRoom.takeIf { it }?.runCatching {
            JSONObject()
                .put("room_type", LantaRenManager.getInstance().lantaRenType)
                .put("room_id", selection.snapshot.roomId)
                .put("problem_type", JSONArray(selection.issues.map { 5 - it.severity }))
                .put("anchor_id", JSONArray(
                    selection.snapshot.seats
                        .filter { b -> selection.seats.contains(b.index) }
                        .map { b -> b.uid }
                ))
                .toString()
        }?.getOrNull()
        // Sent later by retryCurrent just before the upload.
        pendingLog = content
        isLoading = true
        notifyStateChanged()
        clearCachedKey()
        // Reuse order: a bound report or stored body is sent directly, then a prepared report gets
        // a task, and only otherwise is a report built from scratch.
        if (cachedKey != null || session.body != null) {
            retryCurrent()
        } else if (roomId != null) {
            createTaskAndReport()
        } else {
            // The builder runs inside getOrCreateReport, so a report the session already holds can
            // be reused.
            val payload = session.getOrCreateReport { buildRequest(selection, performance, otherDescription) }
            disposables.add(
                io.reactivex.Observable.fromCallable { preCreateReport(payload) }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { id ->
                            if (validateState()) {
                                roomId = id
                                createTaskAndReport()
                            }
                        },
                        { _ ->
                            setErrorMessage(R.string.voice_room_stutter_report_failed)
                        }
                    )
            )
        }
        return null
    }

    /** 诊断任务失效时清除它及绑定后的上报内容 */
    private fun clearCachedKey() {
        val token = this.cachedToken
        // The task is kept until elapsedRealtime passes its cooldown deadline, then it and its
        // bound report are dropped.
        if (token == null || token.isBeforeCooldownDeadline(SystemClock.elapsedRealtime())) return
        cachedToken = null
        cachedKey = null
    }

    /** 结束加载并记录错误提示 */
    fun setErrorMessage(msgId: Int, param: String? = null) {
        if (!validateState()) return
        pendingLog = null
        isLoading = false
        // A supplied text overrides the resource string.
        errorMessage = param ?: CommonUtils2.getFormattedString(msgId)
        notifyStateChanged()
    }

    /** 已释放、房间已变或会话失效时重置；返回当前是否仍处于激活状态 */
    fun validateState(): Boolean {
        // A missing selection returns false without a reset.
        val selection = stateData.value ?: return false
        if (isReleased || !roomCache.isCurrentSnapshot(selection.snapshot)
                || !DiagnoseTaskRepository.isSessionValid(selection.snapshot.ownerId, startTime)) {
            reset()
        }
        // reset may just have deactivated the selection, so the flag is read again.
        return stateData.value?.active == true
    }

    /** 生成待上报的数据 */
    private fun buildRequest(
        selection: StutterSelection,
        performance: LantaRenDiagnosticSnapshot?,
        description: String?
    ): StutterFrozenReport {
        return StutterFrozenReport(
            selection = selection,
            reportTime = UiUtils.getServerTime(),
            rtcType = runCatching { LantaRenManager.getInstance().rtcLive?.sdkVersion }.getOrNull(),
            performance = performance,
            completion = StutterCompletion(
                requestId = UUID.randomUUID().toString(),
                accountId = selection.snapshot.ownerId,
                sessionGeneration = startTime,
                roomId = selection.snapshot.roomId,
                hostId = description,
                appStutter = selection.issues.contains(StutterIssue.APP_STUTTER)
            )
        )
    }

    /** 在后台线程生成上报内容 */
    private fun preCreateReport(request: StutterFrozenReport): String {
        return StutterReportSampler.buildReportJson(
            request.selection,
            request.reportTime,
            request.rtcType,
            request.performance
        )
    }

    /** 选择变化后开启新的上报会话 */
    private fun applyState(value: StutterSelection?) {
        // An equal selection keeps the current session and any prepared report.
        if (value == state.value) return
        // cachedToken is not cleared, so a still-valid task can be reused by the next report.
        session.reset()
        session = StutterReportSession()
        pendingLog = null
        cachedKey = null
        roomId = null
        stateData.value = value
    }

    // CALLBACK ==========================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        reset()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRoomChanged(event: LantaRenNotificationRefreshEvent) {
        // An immediate refresh resets at once; otherwise validateState resets only when the
        // snapshot or session is no longer valid.
        if (event.immediate) {
            reset()
        } else {
            validateState()
        }
    }

    // COMMON ==============================================================

    override fun onCleared() {
        release()
        // dispose makes the container unusable, which is fine because the view model is finished.
        disposables.dispose()
        roomId = null
        pendingLog = null
        cachedKey = null
        session.reset()
        cachedToken = null
        super.onCleared()
    }
}
