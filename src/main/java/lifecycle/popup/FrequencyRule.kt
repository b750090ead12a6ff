/*
 * Limits how often a popup shows: once ever, a count per time window, or once per session.
 */
package lifecycle.popup

import java.util.concurrent.TimeUnit

sealed class FrequencyRule {
    object OnlyOnce : FrequencyRule()
    data class TimeBased(val interval: Long, val timeUnit: TimeUnit, val maxShows: Int = 1) : FrequencyRule() {
        val intervalMillis: Long
            get() = timeUnit.toMillis(interval)
    }
    object SessionOnce : FrequencyRule()
}
