package app.util

/**
 * Tagged VERBOSE logs, through Logger2.
 */
object DebugLogger {

    @JvmStatic
    fun verbose(tag: String, msg: String) = Logger2.logVerbose(tag, msg)
}
