/*
 * Holds one Printer in the companion object, shared by every LogConfig instance and starting as
 * the do-nothing printer; setPrinter swaps it, resetPrinter restores the default, and getPrinter
 * reads the current value.
 */
package app.log2

class LogConfig private constructor() {

    interface Printer {

        fun print(msg: String)
    }

    object NoOpPrinter : Printer {
        private const val TAG = "RecyclerViewDivider"

        override fun print(msg: String) {
        }
    }

    fun getPrinter(): Printer? {
        return printer
    }

    companion object {
        private var printer: Printer? = NoOpPrinter

        /**
         * 获取默认配置
         * 每次使用都是同一个 DEFAULT，不做产生新对象
         */
        @JvmField
        val DEFAULT = LogConfig()

        @JvmStatic
        fun setPrinter(printer: Printer?) {
            // Null is accepted, and Logger2's print then silently skips output.
            this.printer = printer
        }

        @JvmStatic
        fun resetPrinter() {
            printer = NoOpPrinter
        }
    }

}
