/*
 * Drives a callback with a SecondsTimer whose interval is the config's period; start and stop
 * delegate to it, so a stopped TickTimer schedules no further ticks.
 */
package app.timer

class TickTimer(val config: TimeTickConfig) {

    class TimeTickConfig(
        var onTimeTick: (timeTick: Long) -> Unit,
        val period: Long = 1000L,
        val delay: Long = 0L
    ) {
        override fun toString(): String {
            return "TimeTickConfig(onTimeTick=$onTimeTick, period=$period, delay=$delay)"
        }
    }

    private var secondsTimer =
        SecondsTimer(delayMillis = config.period)

    fun stop() {
        secondsTimer.stop()
    }

    fun start() {
        secondsTimer.start(config.onTimeTick)
    }
}
