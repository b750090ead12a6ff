package app.datetime

import android.content.Context
import cn.lannenia.peanut.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期与时长的格式化、解析
 */
object DateUtils {

    private const val SECOND = 1000L
    private const val MINUTE = 60 * SECOND
    private const val HOUR = 60 * MINUTE

    /** The string resource of the date pattern that the date picker's text is written in. */
    @JvmField
    val DATE_FORMAT_RES = R.string.yyyyMMdd

    @JvmField
    val DATE_FORMAT_RES_ID = DATE_FORMAT_RES

    @JvmField
    val DATE_FORMAT = DATE_FORMAT_RES

    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** 0 for text that does not match the pattern. */
    @JvmStatic
    fun parseMillis(text: String?, pattern: String): Long {
        if (text.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    @JvmStatic
    fun parseTime(text: String?, pattern: String): Long = parseMillis(text, pattern)

    /** The date of [text], or of [fallback] when [text] does not match the pattern. */
    @JvmStatic
    fun parseToCalendar(text: String?, fallback: String?, pattern: String): Calendar {
        val millis = parseMillis(text, pattern).takeIf { it != 0L } ?: parseMillis(fallback, pattern)
        return Calendar.getInstance().apply { timeInMillis = millis }
    }

    @JvmStatic
    fun formatTime(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = formatMillis(millis, pattern)

    /** A moment as [formatTime] shows a date, as the pretty-number dialog shows its expiry. */
    @JvmStatic
    fun formatDateTime(millis: Long): String = formatTime(Date(millis))

    /** [date] moved on by [months], as [formatTime] shows it. */
    @JvmStatic
    fun addMonthsFormatted(date: Date, months: Int): String =
        formatTime(Calendar.getInstance().apply { time = date; add(Calendar.MONTH, months) }.time)

    @JvmStatic
    fun formatTime(millis: Long): String = formatTime(Date(millis))

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = formatMillis(millis, pattern)

    /** A duration as "mm:ss", or "HH:mm:ss" with [showHour] or from an hour on. */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(millis: Long, showHour: Boolean = false): String {
        val total = (millis.coerceAtLeast(0L) + SECOND - 1) / SECOND
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (showHour || hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun formatDuration(millis: Int): String = formatDuration(millis.toLong())

    @JvmStatic
    @JvmOverloads
    fun formatDurationMillis(millis: Long, showHour: Boolean = false): String = formatDuration(millis, showHour)

    /** Elapsed time as "mm:ss", rounded down to the second. */
    @JvmStatic
    fun formatMinuteSecond(millis: Long): String {
        val total = millis.coerceAtLeast(0L) / SECOND
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
    }

    @JvmStatic
    fun formatMinuteSecond(millis: Int): String = formatMinuteSecond(millis.toLong())

    @JvmStatic
    fun formatSecondsToClock(seconds: Int): String = formatMinuteSecond(seconds * SECOND)

    /** Time left as "HH:mm:ss". */
    @JvmStatic
    fun formatCountdown(millis: Long): String = formatDuration(millis, true)

    /** [seconds] left as "HH:mm:ss". */
    @JvmStatic
    fun formatCountdown(seconds: Int): String = formatDuration(seconds * SECOND, true)

    @JvmStatic
    fun formatCountDown(millis: Long): String = formatDuration(millis)

    /** Time left as whole seconds (rounded up) and its "HH:mm:ss" text, as the invitation rows show it. */
    @JvmStatic
    fun formatCountdown(context: Context, millis: Long): Pair<Long, String> =
        ((millis.coerceAtLeast(0L) + SECOND - 1) / SECOND) to formatCountdown(millis)

    /** The epoch second [seconds] from now. */
    @JvmStatic
    fun getFutureSeconds(seconds: Long): Long = System.currentTimeMillis() / SECOND + seconds

    /** Seconds left until the epoch second [epochSeconds]; negative once it has passed. */
    @JvmStatic
    fun getRemainingSeconds(epochSeconds: Long): Long = epochSeconds - System.currentTimeMillis() / SECOND

    @JvmStatic
    fun isOlderThan18Years(birthMillis: Long): Boolean {
        val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        return birthMillis <= adult.timeInMillis
    }

    /** [isOlderThan18Years] under the name the birthday picker checks it by. */
    @JvmStatic
    fun isAdult(birthMillis: Long): Boolean = isOlderThan18Years(birthMillis)

    /** The star sign of a birth date, named from constellation_names (Capricorn first). */
    fun getConstellation(context: Context, birthMillis: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = birthMillis }
        // The day of each month, January to December, from which the next sign begins.
        val nextSignDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        val month = calendar[Calendar.MONTH]
        val index = if (calendar[Calendar.DAY_OF_MONTH] < nextSignDays[month]) month else (month + 1) % 12
        return context.resources.getStringArray(R.array.constellation_names)[index]
    }

    /** The picker's starting date when no birthday is set: [start], or [end] when [start] does not match. */
    @JvmStatic
    fun getCalendarBetween(start: String?, end: String?, pattern: String): Calendar = parseToCalendar(start, end, pattern)

    /** [isSameDay] under the name the pet page's daily hint asks. */
    @JvmStatic
    fun isToday(millis: Long): Boolean = isSameDay(millis)

    @JvmStatic
    fun isSameDay(millis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val today = Calendar.getInstance()
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether [millis] lies within the last [days] days (counted from now). */
    @JvmStatic
    fun isWithinDays(millis: Long, days: Int): Boolean {
        val elapsed = System.currentTimeMillis() - millis
        return elapsed in 0 until days * 24 * HOUR
    }

    /** [millisText] is a time in milliseconds as text; text that is no number is not today. */
    @JvmStatic
    fun isSameDay(millisText: String?): Boolean {
        val millis = millisText?.trim()?.toLongOrNull() ?: return false
        return isSameDay(millis)
    }

    /**
     * A message's time in the chat lists: "HH:mm" today, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm"; "" for no time.
     */
    @JvmStatic
    fun formatMessageTime(millis: Long): String {
        if (millis <= 0L) return ""
        if (isSameDay(millis)) return formatMillis(millis, "HH:mm")
        val year = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
        return if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            formatMillis(millis, "MM-dd HH:mm")
        } else {
            formatMillis(millis, "yyyy-MM-dd HH:mm")
        }
    }

    /**
     * When a user was last active, as the lists show it under an offline user: minutes, hours or
     * days ago, then the date; "" for no time.
     */
    @JvmStatic
    fun formatActiveTime(millis: Long): String {
        if (millis <= 0L) return ""
        val passed = (System.currentTimeMillis() - millis).coerceAtLeast(0L)
        return when {
            passed < MINUTE -> "刚刚"
            passed < HOUR -> "${passed / MINUTE}分钟前"
            passed < 24 * HOUR -> "${passed / HOUR}小时前"
            passed < 30 * 24 * HOUR -> "${passed / (24 * HOUR)}天前"
            else -> formatMillis(millis, "yyyy-MM-dd")
        }
    }

    /** How many whole [interval]s (in milliseconds) have passed since [since]; 0 for no time. */
    @JvmStatic
    fun countIntervalsSince(since: Long?, interval: Long): Long {
        if (since == null || since <= 0L || interval <= 0L) return 0L
        return (System.currentTimeMillis() - since) / interval
    }

    /** Whole days since [since] (in milliseconds), as a contract's age shows them. */
    @JvmStatic
    fun getDaysSince(since: Long): Long = countIntervalsSince(since, 24 * HOUR)

    /** Whole days from [start] to [end] (both in milliseconds); 0 when end is not later. */
    @JvmStatic
    fun getDaysBetween(start: Long, end: Long): Long = if (end > start) (end - start) / (24 * HOUR) else 0L

    /** Milliseconds from now to the end of this week (weeks start on Monday), as reward countdowns show. */
    @JvmStatic
    fun remainingMillisInWeek(): Long {
        val end = Calendar.getInstance()
        end.firstDayOfWeek = Calendar.MONDAY
        end.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        end.set(Calendar.HOUR_OF_DAY, 0)
        end.set(Calendar.MINUTE, 0)
        end.set(Calendar.SECOND, 0)
        end.set(Calendar.MILLISECOND, 0)
        end.add(Calendar.WEEK_OF_YEAR, 1)
        return (end.timeInMillis - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /** Milliseconds from now to the end of this month. */
    @JvmStatic
    fun remainingMillisInMonth(): Long {
        val end = Calendar.getInstance()
        end.set(Calendar.DAY_OF_MONTH, 1)
        end.set(Calendar.HOUR_OF_DAY, 0)
        end.set(Calendar.MINUTE, 0)
        end.set(Calendar.SECOND, 0)
        end.set(Calendar.MILLISECOND, 0)
        end.add(Calendar.MONTH, 1)
        return (end.timeInMillis - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /**
     * The time left from [nowMillis] to [endMillis] in at most [units] units, largest first:
     * days, hours, minutes, seconds, e.g. "2天03时15分09秒". Units above the largest non-zero one
     * are left out.
     */
    @JvmStatic
    fun formatRemainingTime(endMillis: Long, nowMillis: Long, units: Int): String {
        val left = ((endMillis - nowMillis) / SECOND).coerceAtLeast(0L)
        val values = longArrayOf(left / 86400, left / 3600 % 24, left / 60 % 60, left % 60)
        val names = arrayOf("天", "时", "分", "秒")
        val first = values.indexOfFirst { it > 0 }.let { if (it < 0) values.size - 1 else it }
        val start = first
        val sb = StringBuilder()
        for (i in start until minOf(values.size, start + units.coerceIn(1, values.size))) {
            sb.append(if (i == start) values[i].toString() else String.format(Locale.US, "%02d", values[i])).append(names[i])
        }
        return sb.toString()
    }

    /** [formatRemainingTime] from [startMillis] to [endMillis], as the pretty-number list shows its expiry. */
    @JvmStatic
    fun formatTimeSpan(startMillis: Long, endMillis: Long, units: Int): String =
        formatRemainingTime(endMillis, startMillis, units)

    /** The times shown on a post: when it was made, as the chat lists show a message's time. */
    object DurationFormatter {
        @JvmStatic
        fun format(date: Date): String = formatMessageTime(date.time)
    }
}
