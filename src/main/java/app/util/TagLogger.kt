package app.util

/**
 * Tagged VERBOSE logs, through Logger2.
 */
object TagLogger {

    @JvmStatic
    fun logVerbose(tag: String, msg: String) = Logger2.logVerbose(tag, msg)
}
