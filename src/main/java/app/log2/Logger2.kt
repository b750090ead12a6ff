/*
 * Forwards a message to the printer shared through LogConfig, doing nothing while that printer is
 * null.
 */
@file:JvmName("Logger2")

package app.log2

fun print(msg: String) {
    LogConfig.DEFAULT.getPrinter()?.print(msg)
}
