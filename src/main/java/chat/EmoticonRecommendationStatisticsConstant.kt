/*
 * Picks a greeting for a time value by finding the first range containing it, falling back to the
 * evening greeting when none match.
 */
package chat

const val timeEmojiKey = "time_emoji"

val greetingsByTimeRange = mapOf(
    LongRange(60000L, 18000000L) to "Good night",
    LongRange(18060000L, 37800000L) to "Good morning",
    LongRange(37860000L, 50400000L) to "Good midday",
    LongRange(50460000L, 64800000L) to "Good afternoon"
)

const val defaultGreeting = "Good evening"

fun getGreetingForTime(time: Long): String {
    return greetingsByTimeRange.entries.find {
        // Values outside every range, such as 0 or anything in a gap like 18000500, get
        // defaultGreeting.
        time in it.key.first..it.key.last
    }?.value ?: defaultGreeting
}
