package util

/**
 * Durations of local audio files, which MediaStore gives in milliseconds.
 */
object TimeFormatter {

    /** Milliseconds as "mm:ss" (65_400 is "01:05"); past an hour, "h:mm:ss". */
    @JvmStatic
    fun formatDuration(millis: Long): String = timeformat.TimeFormatter.formatTime(millis)
}
