/*
 * Sends SVGA log calls to the printer held by LogManager, but only while LogManager is enabled and
 * a printer is set; otherwise each call does nothing. Every method except errorException defaults
 * its tag to "JalmeVel", so callers may pass only msg by name.
 */
package app.jalmevel

/**
 * SVGA 日志
 */
object SvgaLogger {
    private const val TAG = "JalmeVel"

    fun verbose(tag: String = TAG, msg: String) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.verbose(tag, msg)
        }
    }

    fun debug(tag: String = TAG, msg: String) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.debug(tag, msg)
        }
    }

    fun info(tag: String = TAG, msg: String) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.info(tag, msg)
        }
    }

    fun warn(tag: String = TAG, msg: String) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.warn(tag, msg)
        }
    }

    /**
     * Unlike error below, this passes the throwable through so the printer can include it.
     */
    fun errorWithThrowable(tag: String = TAG, msg: String, error: Throwable) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.error(tag, msg, error)
        }
    }

    /**
     * Passes a null throwable, so only the message reaches the printer.
     */
    fun error(tag: String = TAG, msg: String) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.error(tag, msg, null)
        }
    }

    /**
     * The tag is required here, and the message is the throwable's own message, which may be null.
     */
    fun errorException(tag: String, error: Throwable) {
        if (LogManager.isEnabled()) {
            LogManager.getPrinter()?.error(tag, error.message, error)
        }
    }
}
