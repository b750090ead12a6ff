package debug.startup

/**
 * 启动优化调试工具，由 [DebugHolder.install] 装入。
 */
interface DebugTool
