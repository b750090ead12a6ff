/*
 * Implements Logger2 so that the logging, filter, formatter, mode, flush and release calls do
 * nothing, while still keeping a level and the config given to initialize. Getters return fixed
 * defaults: no filter or formatter, SYNC mode, a zero buffer size and a fresh LogStats2. The level
 * starts as INFO; setLevel can change it at any time, and initialize overwrites it with
 * config.level.
 */
package app.log.impl

import app.logging.LogConfig
import app.logging.LogFilter
import app.logging.LogFormatter
import app.logging.LogLevel
import app.logging.LogStats2
import app.logging.Logger2
import app.logging.WriteMode

// 空实现日志记录器（处理异常情况）
class NoOpLogger : Logger2 {
    override fun setLevel(level: LogLevel) {
        try {
            this.level = level
        } catch (e: Throwable) {}
    }
    /**
     * Returns the last value set by setLevel or initialize, or INFO if neither has run.
     */
    override fun getLevel(): LogLevel = try { level } catch (e: Throwable) { LogLevel.INFO }

    override fun setFilter(filter: LogFilter) = try { Unit } catch (e: Throwable) {}
    override fun getFilter(): LogFilter? = try { null } catch (e: Throwable) { null }

    override fun setFormatter(formatter: LogFormatter) = try { Unit } catch (e: Throwable) {}
    override fun getFormatter(): LogFormatter? = try { null } catch (e: Throwable) { null }

    override fun setMode(mode: WriteMode) = try { Unit } catch (e: Throwable) {}
    override fun getMode(): WriteMode = try { WriteMode.SYNC } catch (e: Throwable) { WriteMode.SYNC }

    override fun setFlushInterval(interval: Long) = try { Unit } catch (e: Throwable) {}
    override fun flush() = try { Unit } catch (e: Throwable) {}

    override fun setEnabled(enabled: Boolean) = try { Unit } catch (e: Throwable) {}

    /**
     * True only from a successful initialize until close.
     */
    override fun isInitialized(): Boolean = try { ready } catch (e: Throwable) { false }
    override fun isBusy(): Boolean = try { false } catch (e: Throwable) { false }
    override fun getBufferSize(): Long = try { 0L } catch (e: Throwable) { 0L }
    /**
     * A new LogStats2 is built on each call, so nothing carries over between calls.
     */
    override fun getReporter(): LogStats2 = try { LogStats2() } catch (e: Throwable) { LogStats2() }

    override fun verbose(tag: String, message: String, throwable: Throwable?) = try { Unit } catch (e: Throwable) {}
    override fun debug(tag: String, message: String, throwable: Throwable?) = try { Unit } catch (e: Throwable) {}
    override fun info(tag: String, message: String, throwable: Throwable?) = try { Unit } catch (e: Throwable) {}
    override fun warn(tag: String, message: String, throwable: Throwable?) = try { Unit } catch (e: Throwable) {}
    override fun error(tag: String, message: String, throwable: Throwable?) = try { Unit } catch (e: Throwable) {}
    override fun wtf(tag: String, message: String, throwable: Throwable?) = try { Unit } catch (e: Throwable) {}

    override fun release() = try { Unit } catch (e: Throwable) {}

    /**
     * Volatile, so a ready flag written on one thread is seen by isInitialized on another; config
     * and level have no such guarantee.
     */
    @Volatile private var ready = false
    private var config: LogConfig? = null
    private var level: LogLevel = LogLevel.INFO

    // 仅记录配置和级别，不输出任何日志
    override fun initialize(config: LogConfig): Boolean {
        // A repeated initialize returns true without reading the new config, so that config is
        // ignored until close clears ready.
        if (ready) {
            return true
        }
        return try {
            this.config = config
            level = config.level
            // ready is set last, so an exception while reading config.level leaves ready false and
            // returns false, though config may already hold the new value.
            ready = true
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun close() {
        try {
            // close leaves level unchanged, so getLevel still returns the last level until a later
            // initialize replaces it.
            ready = false
            config = null
        } catch (_: Throwable) {}
    }
}
