/*
 * Keeps a per-room smoothness preference and limits how often an automatic smoothness prompt may
 * be shown. The preference is stored under a key suffixed with the room id as the enum constant's
 * name. Prompt requests go through one shared single-thread worker: a flag lets one request
 * through at a time, the worker checks the last show time, the show call runs on the main thread,
 * and a successful show is recorded back on the worker. Status strings and results are always
 * delivered on the main thread, and any errors they throw are caught.
 */
package cn.lannenia.peanut.module.lantaren.performance

import android.os.SystemClock
import cn.lannenia.peanut.util.UiUtils
import app.util.SpUtils
import monitor.RoomStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class LantaRenSmoothPreferenceStore(
    private val roomId: Long
) {
    private fun preferenceKey(): String = VOICE_ROOM_SMOOTH_PREFERENCE_KEY_PREFIX + roomId

    fun loadPreference(): RoomStatus {
        return runCatching {
            // A missing or unrecognised stored name makes enumValueOf throw, which falls back to
            // UNSET.
            enumValueOf<RoomStatus>(SpUtils.getString(preferenceKey()).orEmpty())
        }.getOrElse { RoomStatus.UNSET }
    }

    fun savePreference(preference: RoomStatus) {
        SpUtils.putString(preferenceKey(), preference.name)
    }

    companion object {
        /**
         * All frequency reads and the recording of a show run on this one thread, so they never
         * overlap.
         */
        private val worker = Schedulers.single().createWorker()
        private val pending = AtomicBoolean(false)
        /**
         * Elapsed-realtime of the last successful show in this process; it still limits prompts if
         * the wall clock is changed.
         */
        private var lastShownAtMs: Long? = null
        @JvmStatic
        fun notifyResult(onResult: (Boolean) -> Unit) {
            // Always reports false, on the main thread.
            postBoolean(onResult, false)
        }

        fun requestShow(
            onStatus: ((String) -> Unit)? = null,
            show: () -> Boolean
        ) {
            // A request arriving while another is in flight is rejected with a status message and
            // does not run show.
            if (!pending.compareAndSet(false, true)) {
                postMessage(onStatus, "request_pending")
                return
            }
            worker.schedule { checkFrequencyAndShow(onStatus, show) }
        }

        // Allows the automatic prompt at most once per interval, checked by wall clock and by elapsed time.
        private fun checkFrequencyAndShow(
            onStatus: ((String) -> Unit)?,
            show: () -> Boolean
        ) {
            try {
                val nowMs = UiUtils.currentTimeMillis()
                val elapsedMs = SystemClock.elapsedRealtime()
                val savedLastShownMs = SpUtils.getLong(VOICE_ROOM_SMOOTH_AUTO_PROMPT_KEY)
                val runtimeLastShownMs = lastShownAtMs
                // A saved time in the future counts as inside the window. Example: shown at T, a
                // check at T plus 23 hours is limited, while one at T plus 25 hours passes.
                val hasWallWindow = savedLastShownMs > 0L &&
                    (nowMs < savedLastShownMs || nowMs - savedLastShownMs <= VOICE_ROOM_SMOOTH_AUTO_PROMPT_INTERVAL_MS)
                val hasElapsedWindow = runtimeLastShownMs != null &&
                    elapsedMs - runtimeLastShownMs <= VOICE_ROOM_SMOOTH_AUTO_PROMPT_INTERVAL_MS
                if (hasWallWindow || hasElapsedWindow) {
                    postMessage(onStatus, "device_frequency_limited")
                    pending.set(false)
                    return
                }
                AndroidSchedulers.mainThread().scheduleDirect {
                    val result = runCatching(show).getOrDefault(false)
                    postMessage(onStatus, if (result) "shown" else "host_rejected_or_show_failed")
                    if (!result) {
                        pending.set(false)
                        return@scheduleDirect
                    }
                    val successElapsedMs = SystemClock.elapsedRealtime()
                    // Moves the check's wall time forward by the elapsed time until success.
                    // Example: wall 1000000 and elapsed 50000 at the check, with success at
                    // elapsed 50300, store 1000300.
                    val shownAtMs = successElapsedMs - elapsedMs + nowMs
                    // Recording goes back to the worker, and pending is cleared only after the
                    // write, so the next request sees the new timestamp.
                    worker.schedule {
                        lastShownAtMs = successElapsedMs
                        try {
                            SpUtils.putLong(VOICE_ROOM_SMOOTH_AUTO_PROMPT_KEY, shownAtMs)
                        } catch (e: Exception) {
                        } finally {
                            pending.set(false)
                        }
                    }
                }
            } catch (e: Exception) {
                postMessage(onStatus, "frequency_read_failed")
                pending.set(false)
            }
        }

        private fun postMessage(
            onStatus: ((String) -> Unit)?,
            message: String
        ) {
            if (onStatus == null) return
            AndroidSchedulers.mainThread().scheduleDirect {
                runCatching { onStatus(message) }
            }
        }

        private fun postBoolean(
            onResult: (Boolean) -> Unit,
            result: Boolean
        ) {
            AndroidSchedulers.mainThread().scheduleDirect {
                runCatching { onResult(result) }
            }
        }
    }
}

/**
 * 24 hours, 86400000 ms.
 */
private const val VOICE_ROOM_SMOOTH_AUTO_PROMPT_INTERVAL_MS: Long = 24 * 60 * 60 * 1000L

private const val VOICE_ROOM_SMOOTH_AUTO_PROMPT_KEY = "voice_room_smooth_auto_prompt_shown_ms"

private const val VOICE_ROOM_SMOOTH_PREFERENCE_KEY_PREFIX = "voice_room_smooth_preference_"
