package timeformat

import java.util.Locale

/**
 * Time texts of the call and room widgets.
 */
object TimeFormatter {

    /**
     * Seconds as minutes and seconds, "mm:ss" (65 is "01:05"); past an hour, "h:mm:ss". A negative
     * value shows as "00:00".
     */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }

    /** Milliseconds shown as [formatDuration] shows their whole seconds (65_400 is "01:05"). */
    @JvmStatic
    fun formatTime(millis: Long): String = formatDuration(millis / 1000)

    /**
     * A countdown of [millis] as the box game's button shows it: as [formatTime] does, or with
     * [withHours] always "hh:mm:ss".
     */
    @JvmStatic
    fun format(millis: Long, withHours: Boolean): String {
        if (!withHours) return formatTime(millis)
        val total = if (millis < 0) 0 else millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    /** A date in [pattern], as the profile's activity list shows it. */
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = app.datetime.DateUtils.formatDate(millis, pattern)

    /** Whole days since [millis], as the kiss contract list counts them. */
    @JvmStatic
    fun formatToDay(millis: Long): Long = app.datetime.DateUtils.getDaysSince(millis)
}
