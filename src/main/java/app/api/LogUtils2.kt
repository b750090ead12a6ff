package app.api

import chat.config.PlatformConfig
import diagnose.export.expandSources
import diagnose.export.parseDates
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The rules a log pull request is checked by: which days it asks for, whether it is for this
 * account, whether its session still holds, and which tasks already succeeded.
 */
object LogUtils2 {

    /** How many succeeded tasks are remembered; the oldest is dropped first. */
    private const val MAX_RECENT_SUCCESSES = 16

    /**
     * The requested days as given; a request that names no day asks for today's logs, the day of
     * [nowMillis] in [zone], as uuuuMMdd.
     */
    fun buildDateRange(dates: List<String>?, nowMillis: Long, zone: ZoneId): List<String> {
        if (!dates.isNullOrEmpty()) return dates
        return listOf(DateTimeFormatter.ofPattern("uuuuMMdd").withZone(zone).format(Instant.ofEpochMilli(nowMillis)))
    }

    /**
     * A request is taken only while pulls are enabled and the account is usable, when it names
     * this account and a task, asks for this platform (or none), names known log types and only
     * real days.
     */
    fun isRequestValid(
        disabled: Boolean,
        accountUsable: Boolean,
        currentUserId: Long,
        userId: String?,
        taskId: String?,
        platforms: List<String>?,
        types: List<String>?,
        dates: List<String>?
    ): Boolean {
        if (disabled || !accountUsable || currentUserId <= 0) return false
        if (userId != currentUserId.toString() || taskId.isNullOrBlank()) return false
        if (!platforms.isNullOrEmpty() && platforms.none { it.equals(PlatformConfig.PLATFORM_ANDROID, ignoreCase = true) }) return false
        if (expandSources(types).isEmpty()) return false
        return parseDates(dates) != null
    }

    /**
     * A task's session holds while no new session began, and the account, its token and its
     * usability are those the task started with.
     */
    fun isSessionValid(
        taskSeq: Long,
        currentSeq: Long,
        taskUserId: Long,
        currentUserId: Long,
        taskToken: String?,
        currentToken: String?,
        accountUsable: Boolean
    ): Boolean = taskSeq == currentSeq && taskUserId == currentUserId && taskToken == currentToken && accountUsable

    /** A succeeded task is remembered, so that the same task sent again is refused. */
    fun recordResult(recentSuccesses: MutableSet<Pair<Long, String>>, userId: Long, taskId: String, success: Boolean) {
        if (!success) return
        recentSuccesses.add(Pair(userId, taskId))
        val iterator = recentSuccesses.iterator()
        while (recentSuccesses.size > MAX_RECENT_SUCCESSES && iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
    }
}
