/*
 * Loads the stutter report configuration for a room session and posts stutter feedback, checking
 * session validity by owner id and generation before each step. fetchConfig first returns a fresh
 * cached config, then joins an in-flight request for the same key. Otherwise it starts a deferred
 * GET whose result is validated and cached for five minutes. If that request fails while the
 * session is still valid, a default built from local resources replaces the result. The shared
 * request is replayed to each subscriber through cache() and removed from pending when it
 * terminates.
 */
package app.config.request

import android.os.SystemClock
import network.api.HttpClient as ApiService
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.stutter.bean.StutterConfig
import cn.lannenia.peanut.module.lantaren.stutter.bean.StutterIssueOption
import cn.lannenia.sweet.R
import app.dialog.support.NetworkRequestHelper
import init.ParamsHelper
import constants.StutterIssue as StutterIssueType
import io.reactivex.Observable
import org.json.JSONObject
import app.net.SignParams as RequestParams
import diagnose.task.DiagnoseTaskRepository as RoomSession
import app.room.seat.SeatGroup as SessionSnapshot
import app.diagnose3.AnalyticsTracker as TraceLog

/** 卡顿配置请求 */
object StutterConfigRepository {

    private val api: ApiService by lazy { ApiService.getInstance() }

    /** 已缓存的配置 */
    private val cache = LinkedHashMap<Key, Cached>()

    /** 进行中的配置请求 */
    private val pending: MutableMap<Key, Observable<StutterConfig>> = LinkedHashMap()

    /**
     * A new generation drops every cache entry from other generations, so the generation separates
     * sessions of the same owner and room.
     */
    fun fetchConfig(snapshot: SessionSnapshot, generation: Long): Observable<StutterConfig> {
        val key = Key(snapshot.ownerId, snapshot.roomId, generation)

        // 清理已过期或属于其他会话的缓存
        cache.entries.removeAll {
            it.value.expiresAt <= SystemClock.elapsedRealtime() || it.key.generation != generation
        }

        val cached = cache[key]
        if (cached != null) {
            log { "config cache hit" }
            return Observable.just(cached.config)
        }

        // Callers that arrive while a request is running share its cached Observable, so each key
        // makes one network call at a time.
        val running = pending[key]
        if (running != null) {
            log { "config request joined, pending=true" }
            return running
        }

        // A session that is already stale fails fast here with an error, never with the fallback.
        if (!RoomSession.isSessionValid(snapshot.ownerId, generation)) {
            log { "config rejected, reason=session_changed" }
            return Observable.error(IllegalStateException("Stutter session changed"))
        }

        val builder = RequestParams.Builder()
        val params = ParamsHelper.putAndBuild(builder.params, "voice_room_id", snapshot.roomId, builder)

        // defer checks the session again at the first subscription, which may come later than this
        // method returns.
        val request = Observable.defer<Any> {
            if (!RoomSession.isSessionValid(key.uid, key.generation)) {
                log { "config rejected, reason=session_changed_before_send" }
                return@defer Observable.error(IllegalStateException("Stutter session changed"))
            }
            log { "config request start" }
            api.get("api/auth/voice/room/stutter/report/config", params, StutterConfig::class.java)
        }
            .map { value -> parseConfig(value) }
            .doOnNext { config -> onConfigLoaded(key, config) }
            .doOnError { log { "config request failed, reason=network_or_invalid" } }
            .onErrorResumeNext { error: Throwable ->
                fallbackConfig(error, RoomSession.isSessionValid(key.uid, key.generation)) { resId ->
                    MainApplication.getAppContext().getString(resId)
                }.doOnNext { config ->
                    log { "config fallback used, optionCount=${config.issues.orEmpty().size}" }
                }
            }
            .doFinally { pending.remove(key) }
            .cache()

        // The request is registered before anyone subscribes. doFinally removes it on completion
        // or error, so the next call starts a new request.
        pending[key] = request
        return request
    }

    fun fallbackConfig(
        error: Throwable,
        useFallback: Boolean,
        getString: (Int) -> String
    ): Observable<StutterConfig> {
        // If the session is no longer valid, the original error is passed on and no default is
        // built.
        if (!useFallback) {
            return Observable.error(error)
        }
        return Observable.fromCallable { defaultConfig(getString) }
    }

    fun reportStutterFeedback(json: String, snapshot: SessionSnapshot, generation: Long): Observable<Boolean> {
        // 仅接受字符串或数字类型的 task_id
        val taskId = runCatching {
            // Malformed JSON and any task_id of another type, such as an object, both give null;
            // the id is only used in tracking.
            JSONObject(json).opt("task_id")?.takeIf { it is String || it is Number }?.toString()
        }.getOrNull()

        if (!RoomSession.isSessionValid(snapshot.ownerId, generation)) {
            logFeedback(taskId, "rejected", "session_changed")
            return Observable.error(IllegalStateException("Stutter session changed"))
        }

        val params = RequestParams.Builder().build(MainApplication.getAppContext())

        return Observable.defer<Any> {
            if (!RoomSession.isSessionValid(snapshot.ownerId, generation)) {
                logFeedback(taskId, "rejected", "session_changed_before_send")
                return@defer Observable.error(IllegalStateException("Stutter session changed"))
            }
            logFeedback(taskId, "request_subscribing")
            NetworkRequestHelper.apiPostBody(Any::class.java, api, "api/auth/voice/room/stutter/report", json, params)
        }
            .map { _ ->
                logFeedback(taskId, "response_success")
                // Any successful response maps to true; the response body is not inspected.
                true
            }
            .doOnError { logFeedback(taskId, "failed", "network_or_business") }
            .doOnDispose { logFeedback(taskId, "observer_disposed", "result_not_observed") }
    }

    private fun parseConfig(value: Any): StutterConfig {
        // A result that is not a StutterConfig, or one lacking valid options or a valid duration,
        // throws, which sends fetchConfig into its fallback path.
        val config = value as? StutterConfig ?: throw IllegalStateException("Missing stutter configuration")
        if (config.validOptions().isEmpty() || !config.hasValidDuration()) {
            throw IllegalStateException("Invalid stutter configuration")
        }
        // Replaces issues with validOptions(), so the result carries the same list the check above
        // tested.
        return config.copy(issues = config.validOptions())
    }

    private fun onConfigLoaded(key: Key, config: StutterConfig) {
        // A result that arrives after the session has changed is not cached, but doOnNext still
        // lets it reach subscribers.
        if (RoomSession.isSessionValid(key.uid, key.generation)) {
            // 缓存5分钟
            cache[key] = Cached(config, SystemClock.elapsedRealtime() + 300000L)
            // 最多保留8份，超出时移除最早加入的
            while (cache.size > 8) {
                // LinkedHashMap keeps insertion order, so the first key is the oldest entry;
                // putting an existing key again keeps its original position.
                cache.remove(cache.keys.first())
            }
            log { "config request success, optionCount=${config.issues.orEmpty().size}" }
        } else {
            log { "config result ignored, reason=session_changed" }
        }
    }

    private fun defaultConfig(getString: (Int) -> String): StutterConfig {
        val title = getString(R.string.voice_room_stutter_default_issue_title)
        // The five default options keep this fixed order, and each uses its type id, as a string,
        // as its key.
        val options = listOf(
            StutterIssueType.AUDIO_STUTTER,
            StutterIssueType.AUDIO_MISSING,
            StutterIssueType.AUDIO_NOISE,
            StutterIssueType.APP_STUTTER,
            StutterIssueType.OTHER
        ).map { type ->
            StutterIssueOption(type.id.toString(), getString(type.titleRes))
        }
        val description = getString(R.string.voice_room_stutter_default_description)
        return StutterConfig(title, options, 300L, description)
    }

    private fun log(message: () -> String) {
        // runCatching stops tracking failures, including ones thrown by the message lambda, from
        // breaking the request chain; logFeedback has no such guard.
        runCatching {
            TraceLog.track("stutter_config", null, "api=api/auth/voice/room/stutter/report/config ${message()}")
        }
    }

    private fun logFeedback(taskId: String?, stage: String, reason: String = "none") {
        TraceLog.track(
            "feedback_$stage",
            taskId,
            "api=api/auth/voice/room/stutter/report reason=$reason scope=feedback_only"
        )
    }

    data class Cached(val config: StutterConfig, val expiresAt: Long)

    data class Key(val uid: Long, val roomId: Long, val generation: Long)
}
