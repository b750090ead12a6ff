/*
 * Turns a duration in seconds into display text. It picks the largest unit that divides it
 * exactly: whole hours, then whole minutes, else seconds.
 */
package app.dialog.support

import android.content.Context
import cn.lannenia.sweet.R

object DurationFormatter {
    fun formatDuration(context: Context, voiceDuration: Int): String {
        return formatDurationText(context, voiceDuration)
    }

    fun formatDurationText(context: Context, voiceDuration: Int): String {
        // Zero or negative durations give an empty string.
        if (voiceDuration <= 0) return ""

        // Hours are tested first, so 3600 gives the one-hour text and 10800 gives "3" plus the
        // hour text.
        if (voiceDuration % 3600 == 0) {
            return when (
                val hours =
                    voiceDuration / 3600
            ) {
                1 -> context.getString(R.string.txt_duration_one_hour)
                2 -> context.getString(R.string.txt_duration_two_hours)
                else -> hours.toString() + context.getString(R.string.hour)
            }
        }

        if (voiceDuration % 60 == 0) {
            val value = voiceDuration / 60
            return context.getString(R.string.minute_holder, value)
        }

        // Example: 150 is not a multiple of 60, so it gives "150" plus the seconds text.
        return voiceDuration.toString() + context.getString(cn.lannenia.im.R.string.second)
    }
}
