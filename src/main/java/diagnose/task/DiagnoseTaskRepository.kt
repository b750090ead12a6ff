/*
 * Creates a diagnose task on the server for the signed-in account, allowing one request in flight
 * and enforcing a per-uid cooldown and a session check. A public call defers into start, which
 * admits the request under the lock. It then builds signed params, checks the cooldown against
 * both the in-memory elapsedRealtime deadline and the MMKV record, and sends the request. On
 * success it stores the new deadline in memory and in MMKV. The result passes through an
 * AsyncSubject and is checked against the session again on the main thread before delivery. The
 * lock guards the cooldown map, busy and sequence; reset bumps sequence so requests started
 * earlier are rejected.
 */
package diagnose.task

import android.annotation.SuppressLint
import android.os.SystemClock
import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.chat.safe.AccountManager
import app.diagnose2.DiagnoseTaskCreateResult
import app.json.JsonUtils
import app.net.SignParams
import network.error.ServerError
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.util.UiUtils
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import rejection.RejectReason
import app.rx.RxSchedulers
import service.DiagnoseService
import app.diagnose3.AnalyticsTracker
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

object DiagnoseTaskRepository {

    /** 创建任务请求的 API 路径，用于诊断日志 */
    private const val CREATE_TASK_API = "api/auth/log/salvage/create_task"

    /**
     * The Retrofit service is built on first use and then reused by every request.
     */
    private val serviceLazy = lazy {
        RetrofitServiceFactory.createService(DiagnoseService::class.java)
    }

    private fun getLazyService(): DiagnoseService = serviceLazy.value

    /** 本地冷却截止时间：uid → elapsedRealtime 截止时点 */
    private val cooldownDeadlines = mutableMapOf<Long, Long>()

    /**
     * Guards cooldownDeadlines, busy and sequence; isSessionValid also reads account state while
     * holding it.
     */
    private val lock = Any()

    /** 请求处理中标记：准入时置位，请求成功或失败后释放 */
    private var busy = false

    /** 会话序号：递增后，旧序号下发起的请求均视为会话已变化 */
    private var sequence = 0L

    /**
     * Numbers each start call for log correlation only; it is separate from the session sequence.
     */
    private val requestCounter = AtomicLong()

    @JvmStatic
    fun currentSequence(): Long = synchronized(lock) { sequence }

    /** 递增会话序号，返回递增前的值。 */
    @JvmStatic
    fun nextSequence(): Long = synchronized(lock) { sequence++ }

    /** 账号切换或退出时调用：递增会话序号，旧会话下发起的请求在交付时被拒绝。 */
    @JvmStatic
    fun reset() {
        // The returned pre-increment value is discarded; only the bump matters.
        nextSequence()
    }

    /**
     * 创建诊断任务。
     *
     * - 准入：会话已变化、冷却时长无效或已有请求处理中时，直接以 [ReasonedException] 失败；
     * - 失败原因：业务错误码归为 [RejectReason.REJECTED]，请求提交前的其他失败归为
     *   [RejectReason.INVALID]，提交后的其他失败归为 [RejectReason.UNCERTAIN]；
     * - 成功拿到 taskId 后写入内存与 mmkv 冷却记录，冷却自此开始计时。
     *
     * @param cooldownSeconds 冷却时长（秒）
     * @param title 可选任务标题；为 `null` 时请求不携带 `title` 参数。
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    @JvmOverloads
    fun createTaskAsync(
        cooldownSeconds: Long = 300L,
        title: String? = null,
    ): Observable<DiagnoseTaskCreateResult> {
        // defer reruns admission for each subscription, and subscribeOn main means admission and
        // the subject subscription happen on the main thread.
        return Observable.defer {
            start(cooldownSeconds, title)
        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /** 查询给定 UID 是否处于冷却期：优先使用内存中的截止时点，否则读取 mmkv 持久化记录。 */
    fun observeCoolingDown(uid: Long): Observable<Boolean> {
        return Observable.fromCallable {
            val memoryDeadline = synchronized(lock) { cooldownDeadlines[uid] }
            if (memoryDeadline != null) {
                // When a memory deadline exists, the MMKV record is not read; 0L is passed for
                // server time and stored deadline.
                return@fromCallable CooldownPolicy.isInCooldown(0L, 0L, SystemClock.elapsedRealtime(), memoryDeadline)
            }
            val storage = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
            val rawRecord = storage.decodeString("diagnose_task_cooldown_$uid")
            // A missing or empty record gives 0; malformed JSON or a missing "deadline" throws
            // JSONException, which reaches the subscriber as onError.
            val previousDeadline = if (!rawRecord.isNullOrEmpty()) JSONObject(rawRecord).getLong("deadline") else 0L
            // memoryDeadline is always null here because the non-null case returned above.
            CooldownPolicy.isInCooldown(
                UiUtils.serverTimeMillis(),
                previousDeadline,
                SystemClock.elapsedRealtime(),
                memoryDeadline,
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 基于 [createTaskAsync] 创建诊断任务，只输出 [DiagnoseTaskCreateResult.taskId]。
     *
     * @param title 可选任务标题，透传给 [createTaskAsync]。
     */
    @JvmStatic
    @JvmOverloads
    fun observeTaskIdWithSession(
        cooldownSeconds: Long = 300L,
        title: String? = null,
    ): Observable<String> = createTaskAsync(cooldownSeconds, title).map { it.taskId }

    private fun start(
        cooldownSeconds: Long,
        title: String?,
    ): Observable<DiagnoseTaskCreateResult> {
        // requestSeq, taskId and stage are captured and mutated by the pipeline, then read by
        // logStep, doOnDispose and checkDelivery.
        val requestSeq = requestCounter.incrementAndGet()
        var taskId: String? = null
        var stage = "admission"
        val uid = AccountManager.getUid4()
        // uid and seq are snapshotted at subscribe time; every later session check compares
        // against them.
        val seq = currentSequence()
        val stagedObservable: Observable<DiagnoseTaskCreateResult> = Observable.create { emitter ->
            val rejected: RejectReason? = synchronized(lock) {
                // Checks run in order (session, valid cooldown duration, busy), and busy is set
                // inside the same lock, so two concurrent callers cannot both be admitted.
                when {
                    !isSessionValid(uid, seq) -> RejectReason.SESSION_CHANGED
                    CooldownPolicy.lookupCooldown(cooldownSeconds) == null ->
                        RejectReason.INVALID

                    busy -> RejectReason.BUSY
                    else -> {
                        busy = true
                        null
                    }
                }
            }
            // Rejected requests never set busy, so they have nothing to release.
            if (rejected != null) {
                logStep(taskId, requestSeq, stage, "admission_rejected", rejected)
                emitter.tryOnError(ReasonedException(rejected))
                return@create
            }
            logStep(taskId, requestSeq, stage, "admitted")
            // 请求结果先进入该 subject，再转发给下游
            val request = io.reactivex.subjects.AsyncSubject.create<DiagnoseTaskCreateResult>()
            // Disposing the caller only drops this subject subscription; the request subscribed
            // below keeps running, so busy is still released and the cooldown still recorded.
            emitter.setDisposable(
                request.subscribe(
                    { pending -> emitter.onNext(pending) },
                    { error -> emitter.tryOnError(error) },
                    { emitter.onComplete() },
                )
            )
            // Flips once the service observable is built; it decides whether a non-business
            // failure is INVALID or UNCERTAIN.
            var sent = false
            val requestSource = Observable.defer {
                stage = "public_params"
                val params = SignParams.ParamsBuilder()
                    .build2(MainApplication.getAppContext())
                // For example, 300 seconds becomes 300000 ms, which is used for both deadlines.
                val cooldownMs = cooldownSeconds * 1000
                val recordKey = "diagnose_task_cooldown_$uid"
                RxFlatMapHelper.flatMapUnwrap(
                    Observable.defer {
                        stage = "cooldown_storage"
                        val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        // stage is updated before each step so failure logs name the step that
                        // threw.
                        stage = "time_read"
                        val currentTime = UiUtils.serverTimeMillis()
                        stage = "cooldown_storage"
                        val rawRecord = mmkv.decodeString(recordKey)
                        stage = "cooldown_parse"
                        val previousDeadline =
                            if (!rawRecord.isNullOrEmpty()) JSONObject(rawRecord).getLong("deadline") else 0L
                        stage = "time_check"
                        // The in-memory elapsedRealtime deadline and the stored server-time
                        // deadline are both handed to the cooldown check.
                        val deadlineMs = synchronized(lock) { cooldownDeadlines[uid] }
                        if (CooldownPolicy.isInCooldown(
                                currentTime,
                                previousDeadline,
                                SystemClock.elapsedRealtime(),
                                deadlineMs,
                            )
                        ) {
                            throw ReasonedException(RejectReason.COOLDOWN)
                        }
                        // 当前时间与 elapsedRealtime 加上冷却时长后都不能溢出
                        val latestStart = Long.MAX_VALUE - cooldownMs
                        // With cooldownMs 300000, latestStart is Long.MAX_VALUE − 300000; a
                        // negative server time is also rejected as INVALID.
                        if (currentTime < 0L ||
                            currentTime > latestStart ||
                            SystemClock.elapsedRealtime() > latestStart
                        ) {
                            throw ReasonedException(RejectReason.INVALID)
                        }
                        stage = "session_check"
                        // Rechecked just before sending, because the account may have changed
                        // while storage was read.
                        if (!isSessionValid(uid, seq)) {
                            throw ReasonedException(RejectReason.SESSION_CHANGED)
                        }
                        stage = "service_create"
                        // With no title the request carries no body; otherwise the body is JSON of
                        // the form {"title": title}.
                        val responseObservable = if (title == null) {
                            getLazyService().requestTask(params!!)
                        } else {
                            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                            val json = JsonUtils.objToJsonString(mapOf("title" to title))
                            val body = RequestBody.create(mediaType, json)
                            getLazyService().requestTaskWithTitle(params!!, body)
                        }
                        // Set before subscription, so a failure while subscribing to the request
                        // is classified UNCERTAIN.
                        sent = true
                        stage = "request_subscribe"
                        logStep(taskId, requestSeq, stage, "request_subscribing")
                        responseObservable
                    }
                ).compose(RxSchedulers.ioTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io()).map { response ->
                    stage = "response_check"
                    val resultTaskId = response.data?.taskId
                    // A missing or blank taskId after sending counts as UNCERTAIN.
                    if (resultTaskId == null || resultTaskId.isBlank()) {
                        throw ReasonedException(RejectReason.UNCERTAIN)
                    } else {
                        // Stored in the captured variable so later logs, including failure and
                        // delivery logs, carry the id.
                        taskId = resultTaskId
                        logStep(taskId, requestSeq, stage, "response_success")
                        stage = "accounting"
                        val timestamp = UiUtils.serverTimeMillis()
                        // A null deadline fails with UNCERTAIN although the server task already
                        // exists and no cooldown is stored.
                        val deadline = CooldownPolicy.computeDeadline(timestamp, cooldownMs)
                            ?: throw ReasonedException(RejectReason.UNCERTAIN)
                        val elapsedMs = SystemClock.elapsedRealtime()
                        // Saturating add: elapsed 10000 plus 300000 gives 310000, and a sum past
                        // Long.MAX_VALUE clamps to Long.MAX_VALUE.
                        val deadlineRealtime = if (elapsedMs > Long.MAX_VALUE - cooldownMs) Long.MAX_VALUE else elapsedMs + cooldownMs
                        // The memory deadline is written before MMKV, so it stays in place even if
                        // encode fails and the caller gets an error.
                        synchronized(lock) { cooldownDeadlines[uid] = deadlineRealtime }
                        // Only "deadline" is read back, by observeCoolingDown and the pre-send
                        // check; duration is in seconds.
                        val record = JSONObject()
                            .put("started", timestamp)
                            .put("duration", cooldownSeconds)
                            .put("deadline", deadline)
                            .toString()
                        val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                        if (!mmkv.encode(recordKey, record)) {
                            throw ReasonedException(RejectReason.UNCERTAIN)
                        }
                        // Flushes the record for other processes using the multi-process instance.
                        mmkv.sync()
                        logStep(taskId, requestSeq, stage, "accounted")
                        // The result carries the elapsedRealtime deadline, not the server-time
                        // one.
                        DiagnoseTaskCreateResult(resultTaskId, deadlineRealtime)
                    }
                }
            }
            // singleOrError turns an empty or multi-item response into an error; both callbacks
            // release busy before notifying the subject.
            requestSource.singleOrError().subscribe(
                { created ->
                    synchronized(lock) { busy = false }
                    request.onNext(created)
                    request.onComplete()
                },
                { error ->
                    synchronized(lock) { busy = false }
                    // A ReasonedException keeps its own reason, and a ServerError with a non-blank
                    // code is REJECTED whether or not it was sent; any other failure depends on
                    // sent.
                    val reason = when {
                        error is ReasonedException -> error.reason
                        error is ServerError -> when {
                            !error.code.isNullOrBlank() ->
                                RejectReason.REJECTED

                            sent ->
                                RejectReason.UNCERTAIN

                            else ->
                                RejectReason.INVALID
                        }

                        sent ->
                            RejectReason.UNCERTAIN

                        else -> RejectReason.INVALID
                    }
                    logStep(
                        taskId,
                        requestSeq,
                        stage,
                        label = if (sent) {
                            "failed_after_send"
                        } else {
                            "failed_before_send"
                        },
                        reason,
                        error,
                    )
                    // Existing ReasonedExceptions pass through unchanged; anything else is wrapped
                    // with the original as cause.
                    request.onError(
                        error as? ReasonedException ?: ReasonedException(reason, error)
                    )
                },
            )
        }
        // The delivery check runs after the hop to the main thread, so an account change in
        // between turns a recorded success into SESSION_CHANGED.
        return stagedObservable.doOnDispose {
            logStep(taskId, requestSeq, stage, "observer_disposed")
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map { created ->
            checkDelivery(uid, seq, taskId, requestSeq, stage, created)
        }
    }

    /** 校验会话序号与账号均未变化，且账号可用。 */
    @JvmStatic
    fun isSessionValid(uid: Long, expectedSequence: Long): Boolean =
        synchronized(lock) {
            // uid 0 is never valid; the sequence, the current uid and account usability must all
            // still match.
            sequence == expectedSequence &&
                uid != 0L &&
                AccountManager.getUid4() == uid &&
                AccountManager.isAccountUsable()
        }

    private fun checkDelivery(
        uid: Long,
        seq: Long,
        taskId: String?,
        requestSeq: Long,
        stage: String,
        created: DiagnoseTaskCreateResult,
    ): DiagnoseTaskCreateResult {
        // Called on the main thread for each delivered result; on failure it logs
        // delivery_rejected and throws SESSION_CHANGED.
        if (!isSessionValid(uid, seq)) {
            val reason = RejectReason.SESSION_CHANGED
            logStep(taskId, requestSeq, stage, "delivery_rejected", reason)
            throw ReasonedException(reason)
        }
        logStep(taskId, requestSeq, stage, "delivered")
        return created
    }

    private fun logStep(
        taskId: String?,
        requestSeq: Long,
        stage: String,
        label: String,
        reason: RejectReason? = null,
        error: Throwable? = null,
    ) {
        // True only for a ServerError whose code is non-blank, the same test that yields REJECTED.
        val hasBusinessCode = error is ServerError && !error.code.isNullOrBlank()
        // The event name is "create_" plus the label, for example create_admitted or
        // create_failed_after_send.
        AnalyticsTracker.track(
            "create_$label",
            taskId,
            "api=$CREATE_TASK_API request_seq=$requestSeq reason=${reason?.name ?: "none"}" +
                " step=$stage error=${error.describe()} cause=${error?.cause.describe()}" +
                " has_business_code=$hasBusinessCode"
        )
    }

    /**
     * The first matching branch wins, mapping the error and its cause to a coarse category for the
     * log line.
     */
    private fun Throwable?.describe(): String = when (this) {
        null -> "none"
        is ReasonedException -> "task"
        is ServerError -> "business_response"
        is JSONException -> "json"
        is IllegalArgumentException -> "argument"
        is IllegalStateException -> "state"
        is IOException -> "io"
        else -> "other"
    }
}
