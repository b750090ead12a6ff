/*
 * Holds the one DebugTool registered through install; only install can change it.
 */
package debug.startup

/**
 * 启动优化调试工具入口
 */
object DebugHolder {

    var debugTool: DebugTool? = null
        private set

    fun install(debugTool: DebugTool) {
        this.debugTool = debugTool
    }

    fun isEnabled(): Boolean {
        return false
    }
}
