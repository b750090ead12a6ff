/*
 * Routes log calls through a bitmask of enabled levels to every registered adapter and to an
 * optional floating on-screen view. Each level is one bit: verbose 1, debug 2, info 4, warn 8 and
 * error 16. dispatch drops an entry whose bit is cleared. The mask starts at 0, so nothing is
 * logged until a level is enabled. The floating view is held weakly and is skipped once it has
 * been collected.
 */
package app.log

import cn.lannenia.common.log.FloatingLogView
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object LoggerUtil {
    /**
     * A copy-on-write list lets dispatch iterate while adapters are added or cleared from other
     * threads.
     */
    private val adapters = CopyOnWriteArrayList<Logger2>()
    private var floatingViewRef: WeakReference<FloatingLogView>? = null
    private var levelMask = 0


    @JvmStatic
    fun addAdapter(adapter: Logger2) {
        // Duplicates are found with equals; for adapters that do not override it, only the same
        // instance counts as a duplicate.
        if (!adapters.contains(adapter)) {
            adapters.add(adapter)
        }
    }

    @JvmStatic
    fun setFloatingView(view: FloatingLogView) {
        floatingViewRef = WeakReference(view)
    }


    @JvmStatic
    fun clearAdapters() = adapters.clear()

    @JvmStatic
    fun debug(tag: String, message: String) {
        dispatch(2, tag, message)
    }

    /**
     * The screens' own log lines, at debug level.
     */
    @JvmStatic
    fun log(tag: String, message: String) {
        debug(tag, message)
    }


    @JvmStatic
    fun resetLevels() {
        levelMask = 0
    }

    @JvmStatic
    fun disableLevel(level: Int) {
        // Only the given bits are cleared, so mask 31 with level 8 becomes 23.
        levelMask = levelMask and level.inv()
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        dispatch(16, tag, message, throwable)
    }

    @JvmStatic
    fun enableAllLevels() {
        // verbose | debug | info | warn | error
        levelMask = 31
    }

    //开启级别
    @JvmStatic
    fun enableLevel(level: Int) {
        levelMask = levelMask or level
    }

    @JvmStatic
    fun isLevelEnabled(level: Int): Boolean = (levelMask and level) != 0

    @JvmStatic
    fun showFloatingView() {
        floatingViewRef?.get()?.show2()
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        dispatch(4, tag, message)
    }

    @JvmStatic
    fun isLevelLoggable(level: Int): Boolean {
        return (levelMask and level) != 0
    }

    @JvmStatic
    fun dispatch(
        level: Int,
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        if(!isLevelEnabled(level)) {
            return
        }
        adapters.forEach {
            adapter -> adapter.log(level, tag, message, throwable)
        }

        // floatingView 单独处理
        getFloatingView()?.addLog("[$tag]: $message")
    }

    @JvmStatic
    fun hideFloatingView() {
        getFloatingView()?.hide()
    }

    @JvmStatic
    fun verbose(tag: String, message: String) {
        dispatch(1, tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        dispatch(8, tag, message)
    }

    private fun getFloatingView(): FloatingLogView? = floatingViewRef?.get()

}
