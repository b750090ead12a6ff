/*
 * Holds the shared LogPrinter and the on/off flag that SvgaLogger checks before every call.
 * Logging starts disabled with an AndroidLogPrinter installed, and both setters return the object
 * so calls can be chained.
 */
package app.jalmevel

/**
 * 日志管理器（单例）
 * 支持替换日志打印 [setPrinter]
 * 并控制是否启用日志 [setEnabled]
 */
object LogManager {

    private var printer: LogPrinter? = AndroidLogPrinter()
    private var enabled = false

    fun getPrinter(): LogPrinter? = printer

    /** 替换日志输出实现 */
    fun setPrinter(logImp: LogPrinter): LogManager {
        printer = logImp
        return this
    }

    fun isEnabled(): Boolean = enabled

    /** 设置是否启用日志 */
    fun setEnabled(enabled: Boolean): LogManager {
        this.enabled = enabled
        return this
    }
}
