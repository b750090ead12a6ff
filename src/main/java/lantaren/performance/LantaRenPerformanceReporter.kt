/*
 * Logs voice-room performance snapshots through AnalyticsTracker off the caller's thread. Events
 * are queued on one worker thread and logged in submission order.
 */
package lantaren.performance

import app.diagnose3.AnalyticsTracker
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object LantaRenPerformanceReporter {
    /**
     * One thread and 16 queued tasks; when the queue is full, the oldest waiting event is dropped
     * to make room.
     */
    private val executor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(16),
        { runnable -> newThread(runnable) },
        ThreadPoolExecutor.DiscardOldestPolicy(),
    )

    /** The reporter's worker thread, as PerformanceThreadFactory hands it out. */
    @JvmStatic
    fun newThread(runnable: Runnable): Thread = Thread(runnable, "room-performance-event")

    internal fun report(snapshot: LantaRenDiagnosticSnapshot, event: String) {
        if (!AnalyticsTracker.isEnabled()) return
        // The outer runCatching absorbs submission failures and the inner one absorbs build or
        // logging errors, so report never throws.
        runCatching {
            executor.execute {
                runCatching {
                    AnalyticsTracker.log(
                        AnalyticsTracker.AnalyticsEvent.EVENT,
                        snapshot.toDiagnosticsJson()
                            .put("diagnostic", "voice_room_performance")
                            .put("event", event)
                            .toString(),
                    )
                }
            }
        }
    }
}
