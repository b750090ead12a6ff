package format

import app.datetime.DateUtils

/**
 * Countdowns and durations in milliseconds as clock text; the room's timers and the KTV and game
 * panels show them this way.
 */
object TimeFormatter {

    /** Time left as "HH:mm:ss". */
    @JvmStatic
    fun formatCountdown(millis: Long): String = DateUtils.formatCountdown(millis)

    /** A duration as "mm:ss", or "HH:mm:ss" from an hour on. */
    @JvmStatic
    fun formatDuration(millis: Long): String = DateUtils.formatDuration(millis)

    /** A countdown as "mm:ss", or "HH:mm:ss" with [showHour] or from an hour on. */
    @JvmStatic
    fun getCountDownTime(millis: Long, showHour: Boolean): String = DateUtils.formatDuration(millis, showHour)
}
