/*
 * Holds one compile-time string constant in a companion object.
 */
package app.lantaren.timer

class TimerConstants {
    companion object {
        const val TIMER_SELECT = "timer_select"
    }
}
