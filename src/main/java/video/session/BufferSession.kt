/*
 * Times how long a player stays ready and unpaused, and reports once if that span reaches three
 * seconds. start returns a generation token, and token-taking methods ignore stale tokens; finish
 * and invalidate bump the generation. scheduleReport records a start time and schedules a task
 * through the injected scheduler. The task rechecks all state under the same lock and reschedules
 * itself until the full interval has passed. pause, markNotReady and finish cancel that task and
 * clear the start time.
 */
package video.session

class BufferSession(
    private val clock: () -> Long,
    private val schedule: (Runnable, Long) -> Unit,
    private val cancel: (Runnable) -> Unit,
    private val report: (bufferMs: Long, intervalMs: Long, stage: String, playerType: String) -> Unit
) {
    private var paused = false
    private var generation = 0L
    private var ready = false
    private var finished = false
    private var playing = false

    private var startTime: Long? = null
    private var pendingTask: Runnable? = null
    /**
     * This is never cleared, so each instance reports at most once.
     */
    private var reported = false
    private var stage: String = "prepare"
    private var playerType: String = ""

    @Synchronized
    fun start(playerType: String): Long {
        cancelPending()
        generation += 1
        this.playerType = playerType
        // After finish, ready stays false even with a fresh token.
        ready = !finished
        return generation
    }

    private fun cancelPending() {
        pendingTask?.let(cancel)
        pendingTask = null
        startTime = null
    }

    @Synchronized
    fun finish() {
        finished = true
        ready = false
        generation += 1
        cancelPending()
    }

    @Synchronized
    fun scheduleReport(expectedGeneration: Long, allowAccumulate: Boolean) {
        if (finished || expectedGeneration != generation) return
        if (!paused && ready) {
            // When accumulation is disallowed, any running measurement is dropped and its start
            // time is reset.
            if (!allowAccumulate) {
                cancelPending()
                return
            }
            // Only one measurement runs at a time, so a call made while timing is a no-op.
            if (reported || startTime != null) return
            startTime = clock()
            // The stage is fixed when timing starts, not when the report fires.
            stage = if (playing) "playback" else "prepare"
            val task = object : Runnable {
                override fun run() {
                    synchronized(this@BufferSession) {
                        // The identity check makes a cancelled task that still fires do nothing.
                        if (pendingTask !== this || finished || paused || !ready || expectedGeneration != generation || reported) return
                        val elapsed = clock() - (startTime ?: return)
                        val remaining = INTERVAL_MS - elapsed
                        // Example: a task firing at elapsed 2,900 gets remaining 100 and
                        // reschedules; at 3,050 it reports 3,050 against 3,000.
                        if (remaining <= 0) {
                            reported = true
                            pendingTask = null
                            // Exceptions from report are swallowed, and reported is already set,
                            // so it is not retried.
                            runCatching { report(elapsed, INTERVAL_MS, stage, playerType) }
                        } else {
                            // Fired early; wait for the rest of the interval.
                            schedule(this, remaining)
                        }
                    }
                }
            }
            pendingTask = task
            schedule(task, INTERVAL_MS)
        }
    }

    @Synchronized fun markPlaying(expectedGeneration: Long) {
        if (!finished && expectedGeneration == generation) playing = true
    }

    @Synchronized fun pause() { paused = true; cancelPending() }
    @Synchronized fun markReady(expectedGeneration: Long) {
        if (!finished && expectedGeneration == generation) ready = true
    }

    @Synchronized fun resume() {
        paused = false
        // This only lifts the pause; timing restarts on the next scheduleReport call.
        if (!finished) ready = true
    }

    @Synchronized fun markNotReady(expectedGeneration: Long) {
        if (expectedGeneration != generation) return
        ready = false
        cancelPending()
    }

    @Synchronized fun invalidate(expectedGeneration: Long) {
        if (expectedGeneration != generation) return
        // markNotReady must run before the bump, or its generation check would reject this same
        // token.
        markNotReady(expectedGeneration)
        generation += 1
    }

    private companion object {
        const val INTERVAL_MS = 3_000L
    }
}
