/*
 * Defines the five-level sink that LogManager stores and SvgaLogger calls. Only error takes a
 * nullable message and a throwable.
 */
package app.jalmevel

/**
 * 日志输出接口
 */
interface LogPrinter {
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String?, t: Throwable?)
}
