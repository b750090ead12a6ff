/*
 * Turns a leave notice's end timestamp and the caller's current time into countdown text. Returns
 * null for an invalid notice or a missing end time.
 */
package queue.notice

import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveNoticeAttachment
import java.util.Locale
import kotlin.math.abs

object LeaveNoticeFormatter {
    fun formatCountdown(notice: VeltaRiaLeaveNoticeAttachment, nowMillis: Long): String? {
        if (!notice.isValid()) return null
        val endAt = notice.endAt ?: return null
        val remainingMillis = endAt - nowMillis
        // Remaining time is rounded up to whole seconds; a passed deadline shows the elapsed time
        val totalSeconds = if (remainingMillis > 0) {
            // Example: 1500 ms left gives 1 + 1 = 2 seconds, shown as "00:02".
            remainingMillis / 1000 + if (remainingMillis % 1000 > 0) 1 else 0
        } else {
            // Division truncates toward zero, so -1500 ms becomes 1 second.
            abs(remainingMillis / 1000)
        }
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, seconds)
        }
    }
}
