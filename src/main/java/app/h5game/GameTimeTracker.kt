/*
 * Tracks play time for one game session at a time and turns it into reports. tick adds seconds
 * only while the session is running, and each full minute not yet reported becomes a
 * COMPLETE_MINUTE report. Ending the session, or pausing with collection, also flushes any
 * leftover seconds as an EXIT_REMAINDER. The difference between elapsedSeconds and enqueuedSeconds
 * is the time not yet reported. Starting a different game ends the previous session first, so its
 * final reports are returned by startSession.
 */
package app.h5game

class GameTimeTracker {

    private data class Session(
        val gameId: String,
        var gameName: String?,
        var elapsedSeconds: Long = 0L,
        var enqueuedSeconds: Long = 0L,
        var isRunning: Boolean = true
    )

    /**
     * Null when no session exists; pause, resume and tick then do nothing.
     */
    private var session: Session? = null

    /**
     * 开始或恢复指定游戏的计时。
     * 如果之前有其他游戏会话，会先结束并返回其剩余未上报的时间。
     */
    fun startSession(gameId: String, gameName: String?): List<H5GameTimeReport> {
        val existing = session
        // The same ID keeps both counters, so resuming continues toward the next minute.
        if (existing != null && existing.gameId == gameId) {
            // 同一游戏恢复计时，不产生新的上报
            existing.gameName = gameName
            existing.isRunning = true
            return emptyList()
        }

        // 不同游戏，先结束旧会话（结算剩余时间），然后开始新会话
        val reports = endSession()
        session = Session(gameId, gameName)
        return reports
    }

    /**
     * 暂停当前会话（保持 elapsedSeconds 不变，只停止计时）。
     */
    fun pause() {
        session?.isRunning = false
    }

    /**
     * 暂停当前会话并结算剩余增量时间。
     */
    fun pauseAndCollect(): List<H5GameTimeReport> {
        val current = session ?: return emptyList()
        current.isRunning = false
        // The session stays, but enqueuedSeconds now equals elapsedSeconds, so a later endSession
        // adds no duplicate remainder.
        return buildEndReports(current)
    }

    /**
     * 恢复当前会话计时。仅在存在活动会话时有效。
     */
    fun resume() {
        session?.isRunning = true
    }

    /**
     * 结束当前会话，并立即获取计时报告。
     * 返回的报告包含 complete_minute 和 exit_remainder（如果有剩余时间）。
     */
    fun endSession(): List<H5GameTimeReport> {
        val current = session ?: return emptyList()
        current.isRunning = false
        val reports = buildEndReports(current)
        session = null
        return reports
    }

    /**
     * 累加计时秒数（仅在会话运行时），并返回已满一分钟的报告。
     */
    fun tick(seconds: Long = 1L): List<H5GameTimeReport> {
        if (seconds <= 0L) {
            return emptyList()
        }
        val current = session ?: return emptyList()
        if (!current.isRunning) {
            return emptyList()
        }
        current.elapsedSeconds += seconds
        // For example, with elapsed 115 and enqueued 60, tick(10) gives 125 and one minute report,
        // leaving enqueued at 120.
        return collectCompleteMinutes(current)
    }

    fun isRunning(): Boolean = session?.isRunning == true
    fun getCurrentSessionIds(): Pair<String?, String?> {
        return Pair(session?.gameId, session?.gameName)
    }

    fun getCurrentElapsedSeconds(): Long = session?.elapsedSeconds ?: 0L

    /**
     * 重置当前会话计时
     */
    fun resetSession() {
        // Zeroing both counters keeps their difference at zero, so time from before the reset is
        // never reported.
        session?.let {
            it.elapsedSeconds = 0L
            it.enqueuedSeconds = 0L
        }
    }

    // 将未上报时间中每满一分钟生成一条 complete_minute 报告
    private fun collectCompleteMinutes(current: Session): List<H5GameTimeReport> {
        if (current.elapsedSeconds - current.enqueuedSeconds < SECONDS_PER_MINUTE) {
            return emptyList()
        }
        val reports = ArrayList<H5GameTimeReport>()
        // A large tick, such as 150 seconds from zero, yields two reports and leaves 30 seconds
        // unreported.
        while (current.elapsedSeconds - current.enqueuedSeconds >= SECONDS_PER_MINUTE) {
            reports.add(createReport(current, SECONDS_PER_MINUTE, ReportType.COMPLETE_MINUTE))
            current.enqueuedSeconds += SECONDS_PER_MINUTE
        }
        return reports
    }

    // 整分钟报告之后，再把不足一分钟的剩余时间作为 exit_remainder 上报
    private fun buildEndReports(current: Session): List<H5GameTimeReport> {
        val reports = collectCompleteMinutes(current).toMutableList()
        val remainder = current.elapsedSeconds - current.enqueuedSeconds
        if (remainder > 0L) {
            reports.add(createReport(current, remainder, ReportType.EXIT_REMAINDER))
            // Advancing enqueuedSeconds means a repeated call reports nothing more.
            current.enqueuedSeconds += remainder
        }
        return reports
    }

    private inline fun createReport(current: Session, durationSeconds: Long, type: ReportType): H5GameTimeReport {
        return H5GameTimeReport(current.gameId, current.gameName, durationSeconds, type)
    }

    companion object {
        const val SECONDS_PER_MINUTE = 60L
    }
}
