package app.log.impl

import app.log.core.InternalLogger
import app.logging.LogConfig
import app.logging.LogFilter
import app.logging.LogFormatter
import app.logging.LogLevel
import app.logging.LogStats2
import app.logging.Logger2
import app.logging.WriteMode
import com.tencent.mars.xlog.Xlog
import java.io.File

/**
 * XLog 适配器实现
 */
class XLogAdapter : Logger2 {

    /**
     * Xlog instance registered with setLogImp during isLoggable; getCurrentEntry asks it for the
     * level and falls back to the cached `level` field when it is null.
     */
    private var xlog: Xlog? = null
    /**
     * Gate read by every level method, write, flush, close and setEnabled; it is volatile so a
     * thread that did not run isLoggable still sees the true set at the end of setup.
     */
    @Volatile
    private var initialized = false
    /**
     * Passed as the second argument of Log.setLevel in both write and setEnabled, so it must hold
     * the intended value before either of them runs.
     */
    private var consoleEnabled: Boolean = true
    private var mode: WriteMode = WriteMode.ASYNC
    /**
     * Cached integer level in the 0..5 scale used by toLogLevel; the default 2 maps to INFO there,
     * and write overwrites it on every successful call.
     */
    private var level: Int = 2
    /**
     * Seconds taken from config.cacheDuration and converted to whole days in isLoggable;
     * setFlushInterval also overwrites it, and getBufferSize returns it.
     */
    private var cacheDuration: Long = 0
    private var _filter: LogFilter? = null

    /**
     * Assigned at the start of setup and cleared by close; logDiagnostics and setEnabled read it,
     * both allowing for null.
     */
    var config: LogConfig? = null
        private set

    override fun isInitialized(): Boolean = initialized

    override fun release() {
    }

    override fun getMode(): WriteMode = mode

    override fun setMode(mode: WriteMode) {
        this.mode = mode
    }

    override fun getFilter(): LogFilter? = _filter

    override fun setFilter(filter: LogFilter) {
        _filter = filter
    }

    /**
     * The init block runs once, when the class is first loaded, so the native load is tried before
     * any instance method can run.
     */
    companion object {
        private const val TAG = "XLogAdapter"

        @JvmStatic
        fun getLoadError(): Throwable? {
            return loadError
        }

        @Volatile
        @JvmStatic
        var nativeLoaded: Boolean = false
            private set

        @Volatile
        private var loadError: Throwable? = null

        init {
            // 加载 native 库
            try {
                // Throwable is caught because a failed library load raises an Error rather than an
                // Exception. If either call throws, nativeLoaded stays false and the cause is kept
                // in loadError.
                System.loadLibrary("marsxlog")
                System.loadLibrary("c++_shared")
                nativeLoaded = true
            } catch (e: Throwable) {
                loadError = e
                nativeLoaded = false
                android.util.Log.e(TAG, "Failed to load native libraries, will use fallback logger", e)
            }
        }
    }

    /**
     * Performs the whole appender setup and reports success. An instance that is already
     * initialized returns true at once, so a second config is ignored until close resets the flag.
     */
    override fun isLoggable(config: LogConfig): Boolean {
        if (initialized) {
            return true
        }

        // 如果 native 库未加载，直接返回 false，不进行任何操作
        if (!nativeLoaded) {
            android.util.Log.e(TAG, "Cannot initialize XLogAdapter: native library not loaded", getLoadError())
            return false
        }

        return try {
            // Stored before any other step, so if a later step throws, config stays set while
            // `initialized` remains false.
            this.config = config

            // 设置 InternalLogger 配置
            val logger = InternalLogger
            // InternalLogger receives the config first, so its own messages about the steps below
            // follow that config.
            logger.setConfig(config)

            mode = config.mode
            cacheDuration = config.cacheDuration

            // 检查日志目录和缓存目录
            val logDirFile = File(config.logDir)
            val cacheDirFile = File(config.cacheDir)

            // Both directories are created if missing before the appender is opened, because
            // appenderOpen is given both paths.
            if (!logDirFile.exists()) {
                logDirFile.mkdirs()
            }
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs()
            }

            InternalLogger.info(TAG, "Initializing XLog with:")
            InternalLogger.verboseFormat(TAG, "  logDir: %s", config.logDir)
            InternalLogger.verboseFormat(TAG, "  cacheDir: %s", config.cacheDir)
            InternalLogger.verboseFormat(TAG, "  namePrefix: %s", config.namePrefix)
            InternalLogger.verboseFormat(TAG, "  level: %s", config.level)
            InternalLogger.verboseFormat(TAG, "  mode: %s", config.mode)

            // 将 WriteMode 转换为整数
            val modeInt = when (config.mode) {
                WriteMode.ASYNC -> 0
                WriteMode.SYNC -> 1
            }

            // 将 LogLevel 转换为整数
            val levelInt = when (config.level) {
                LogLevel.VERBOSE -> 0
                LogLevel.DEBUG -> 1
                LogLevel.INFO -> 2
                LogLevel.WARN -> 3
                LogLevel.ERROR -> 4
                LogLevel.FATAL -> 5
            }

            // 将秒转换为天数
            val cacheDays = if (config.cacheDuration > 0) {
                val days = (config.cacheDuration / 86400).toInt()
                if (days < 1) 1 else days // 至少1天
            } else {
                0 // 0表示不使用缓存
            }

            InternalLogger.verboseFormat(TAG, "  cacheDays: %d (0=直接写入logDir, >0=缓存N天后写入logDir)", cacheDays)

            // The first path opens the appender on a new Xlog and then registers it. On an
            // Exception, a fresh Xlog is registered first and the static Log.appenderOpen is
            // called instead. An exception thrown in that second path reaches the outer catch, and
            // isLoggable returns false.
            try {
                val newXlog = Xlog()
                newXlog.appenderOpen(levelInt, modeInt, config.cacheDir, config.logDir, config.namePrefix, cacheDays)
                com.tencent.mars.xlog.Log.setLogImp(newXlog)
                xlog = newXlog
                InternalLogger.info(TAG, "XLog initialization with xlog.appenderOpen completed")
            } catch (e: Exception) {
                // 如果 Xlog.appenderOpen 失败，改用 Log.appenderOpen
                InternalLogger.error(TAG, "Xlog.appenderOpen failed, trying MarsLog.appenderOpen", e)
                val newXlog = Xlog()
                com.tencent.mars.xlog.Log.setLogImp(newXlog)
                xlog = newXlog
                com.tencent.mars.xlog.Log.appenderOpen(levelInt, modeInt, config.cacheDir, config.logDir, config.namePrefix, cacheDays)
                InternalLogger.info(TAG, "XLog initialization with Log.appenderOpen completed")
            }
            InternalLogger.info(TAG, "XLog appenderOpen completed")

            // 测试日志输出
            InternalLogger.info(TAG, "Testing log output...")
            try {
                // Goes straight through the static mars Log, not through this adapter's level
                // methods, which would still return early here because `initialized` is false. A
                // failure here is logged and setup continues.
                com.tencent.mars.xlog.Log.d(TAG, "Test log message from XLogAdapter")
                InternalLogger.info(TAG, "Log.d() called successfully")
            } catch (e: Exception) {
                InternalLogger.error(TAG, "Log.d() failed", e)
            }

            // 强制刷新缓冲区
            try {
                // Failure here is logged only and does not stop setup.
                com.tencent.mars.xlog.Log.appenderFlush()
                InternalLogger.info(TAG, "appenderFlush() called successfully")
            } catch (e: Exception) {
                InternalLogger.error(TAG, "appenderFlush() failed", e)
            }

            // 输出诊断信息
            logDiagnostics()

            InternalLogger.info(TAG, "XLog setLogImp completed")

            // Read before write() below, because write passes consoleEnabled to Log.setLevel.
            consoleEnabled = config.consoleEnabled

            // Set only after the appender is open, so the level methods stay no-ops until setup
            // finishes. If anything above throws, this stays false and a later call can try again.
            // It is set before write(), which returns early while it is false.
            initialized = true

            // 设置日志级别，确保后续写入使用正确的级别
            val levelEnum = config.level
            // Applies config.level through Log.setLevel and caches it in `level`; this only works
            // because `initialized` was set on the line above.
            write(levelEnum)
            true
        } catch (e: Exception) {
            // Only Exception is caught, so an Error thrown during setup propagates to the caller.
            e.printStackTrace()
            false
        }
    }

    /**
     * Pattern shared by the six level methods: drop the call before setup or without the native
     * library; ask the filter, where no filter lets everything through; format; then write through
     * the static mars Log. Any Throwable is reported on the Android log inside a nested try, so a
     * failing report is swallowed and logging never throws to the caller.
     */
    override fun verbose(tag: String, message: String, throwable: Throwable?) {
        if (!initialized || !nativeLoaded) return
        try {
            val loggable = _filter?.isLoggable(LogLevel.VERBOSE, tag, message) ?: true
            if (loggable) {
                // With no formatter set, formatMessage is used, appending the stack trace when a
                // throwable is given.
                val formatted = formatter?.format(LogLevel.VERBOSE, tag, message, throwable)
                    ?: formatMessage(message, throwable)
                com.tencent.mars.xlog.Log.v(tag, formatted)
            }
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in v()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Same flow as verbose, for DEBUG through Log.d.
     */
    override fun debug(tag: String, message: String, throwable: Throwable?) {
        if (!initialized || !nativeLoaded) return
        try {
            val loggable = _filter?.isLoggable(LogLevel.DEBUG, tag, message) ?: true
            if (loggable) {
                val formatted = formatter?.format(LogLevel.DEBUG, tag, message, throwable)
                    ?: formatMessage(message, throwable)
                com.tencent.mars.xlog.Log.d(tag, formatted)
            }
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in d()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Same flow as verbose, for INFO through Log.i.
     */
    override fun info(tag: String, message: String, throwable: Throwable?) {
        if (!initialized || !nativeLoaded) return
        try {
            val loggable = _filter?.isLoggable(LogLevel.INFO, tag, message) ?: true
            if (loggable) {
                val formatted = formatter?.format(LogLevel.INFO, tag, message, throwable)
                    ?: formatMessage(message, throwable)
                com.tencent.mars.xlog.Log.i(tag, formatted)
            }
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in i()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Same flow as verbose, for WARN through Log.w.
     */
    override fun warn(tag: String, message: String, throwable: Throwable?) {
        if (!initialized || !nativeLoaded) return
        try {
            val loggable = _filter?.isLoggable(LogLevel.WARN, tag, message) ?: true
            if (loggable) {
                val formatted = formatter?.format(LogLevel.WARN, tag, message, throwable)
                    ?: formatMessage(message, throwable)
                com.tencent.mars.xlog.Log.w(tag, formatted)
            }
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in w()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Same flow as verbose, for FATAL through Log.f.
     */
    override fun fatal(tag: String, message: String, throwable: Throwable?) {
        if (!initialized || !nativeLoaded) return
        try {
            val loggable = _filter?.isLoggable(LogLevel.FATAL, tag, message) ?: true
            if (loggable) {
                val formatted = formatter?.format(LogLevel.FATAL, tag, message, throwable)
                    ?: formatMessage(message, throwable)
                com.tencent.mars.xlog.Log.f(tag, formatted)
            }
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in f()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Same flow as verbose, for ERROR through Log.e.
     */
    override fun error(tag: String, message: String, throwable: Throwable?) {
        if (!initialized || !nativeLoaded) return
        try {
            val loggable = _filter?.isLoggable(LogLevel.ERROR, tag, message) ?: true
            if (loggable) {
                val formatted = formatter?.format(LogLevel.ERROR, tag, message, throwable)
                    ?: formatMessage(message, throwable)
                com.tencent.mars.xlog.Log.e(tag, formatted)
            }
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in e()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Sets the active level: maps the enum to 0..5, caches it in `level` and applies it with the
     * current consoleEnabled. A call made before setup is dropped and not remembered.
     */
    override fun write(level: LogLevel) {
        if (!initialized || !nativeLoaded) return
        try {
            val levelInt = when (level) {
                LogLevel.VERBOSE -> 0
                LogLevel.DEBUG -> 1
                LogLevel.INFO -> 2
                LogLevel.WARN -> 3
                LogLevel.ERROR -> 4
                LogLevel.FATAL -> 5
            }
            this.level = levelInt
            com.tencent.mars.xlog.Log.setLevel(levelInt, consoleEnabled)
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in setLogLevel()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * The flag and config are reset only after appenderClose returns. If it throws, the adapter
     * stays initialized; after a successful close, isLoggable runs setup again.
     */
    override fun close() {
        if (!initialized || !nativeLoaded) return
        try {
            com.tencent.mars.xlog.Log.appenderClose()
            initialized = false
            config = null
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in close()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun isBusy(): Boolean {
        return consoleEnabled
    }

    /**
     * Returns without action before setup or without the native library; errors are reported only
     * on the Android log.
     */
    override fun flush() {
        if (!initialized || !nativeLoaded) return
        try {
            // 同步刷新，确保所有日志都写入文件
            com.tencent.mars.xlog.Log.appenderFlushSync(true)
        } catch (e: Throwable) {
            try {
                android.util.Log.e(TAG, "Error in flush()", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Builds a new LogStats2 on every read; none of the adapter's state is put into it.
     */
    override val reporter: LogStats2
        get() {
            // 返回空的统计信息
            return LogStats2()
        }

    /**
     * Returns INFO before setup. Otherwise the level comes from xlog.getLogLevel(0), or from the
     * cached `level` when xlog is null or the call throws, and is mapped by toLogLevel.
     */
    override fun getCurrentEntry(): LogLevel {
        if (!initialized || !nativeLoaded) return LogLevel.INFO
        return try {
            val level = xlog?.getLogLevel(0) ?: level
            toLogLevel(level)
        } catch (e: Throwable) {
            toLogLevel(level)
        }
    }

    /**
     * Inverse of the enum-to-int tables; any value outside 0..5, such as 7 or -1, maps to INFO.
     */
    fun toLogLevel(value: Int): LogLevel {
        return when (value) {
            0 -> LogLevel.VERBOSE
            1 -> LogLevel.DEBUG
            2 -> LogLevel.INFO
            3 -> LogLevel.WARN
            4 -> LogLevel.ERROR
            5 -> LogLevel.FATAL
            else -> LogLevel.INFO
        }
    }

    override fun getBufferSize(): Long {
        return cacheDuration
    }

    /**
     * The formatter takes effect on the next level-method call; null cannot be passed here.
     */
    override fun setFormatter(formatter: LogFormatter) {
        this.formatter = formatter
    }

    override fun getFormatter(): LogFormatter? = formatter

    /**
     * Re-applies config.level together with the new console flag through Log.setLevel; the cached
     * `level` field is not updated. Calls made before setup are ignored, and consoleEnabled keeps
     * its old value.
     */
    override fun setEnabled(enabled: Boolean) {
        if (!initialized || !nativeLoaded) return
        try {
            consoleEnabled = enabled
            // The else branch covers a null config as well, giving 2, the INFO value.
            val levelInt = when (config?.level) {
                LogLevel.VERBOSE -> 0
                LogLevel.DEBUG -> 1
                LogLevel.INFO -> 2
                LogLevel.WARN -> 3
                LogLevel.ERROR -> 4
                LogLevel.FATAL -> 5
                else -> 2
            }
            com.tencent.mars.xlog.Log.setLevel(levelInt, enabled)
            InternalLogger.verboseFormat(TAG, "Console log %s", if (enabled) "enabled" else "disabled")
        } catch (e: Throwable) {
            try {
                InternalLogger.error(TAG, "Failed to set console log enabled", e)
                android.util.Log.e(TAG, "Failed to set console log enabled", e)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * The appender's cache days were computed only once in isLoggable, so this value affects
     * getBufferSize but not the open appender.
     */
    override fun setFlushInterval(interval: Long) {
        cacheDuration = interval
    }

    /**
     * When null, the level methods fall back to formatMessage.
     */
    private var formatter: LogFormatter? = null

    /**
     * 格式化日志消息
     */
    private fun formatMessage(message: String, throwable: Throwable?): String {
        // For example, message "boom" with an exception gives "boom", a newline, then the full
        // stackTraceToString text, including any causes.
        return if (throwable != null) {
            val throwableInfo = throwable.stackTraceToString()
            "$message\n$throwableInfo"
        } else {
            message
        }
    }

    /**
     * 诊断日志文件位置和状态
     */
    fun logDiagnostics() {
        try {
            val logDirFile = File(config?.logDir ?: "")
            val cacheDirFile = File(config?.cacheDir ?: "")
            // Without a config, the prefix used to match log files defaults to "app".
            val namePrefix = config?.namePrefix ?: "app"

            InternalLogger.info(TAG, "=== 日志文件信息 ===")
            InternalLogger.verboseFormat(TAG, "日志目录: %s", logDirFile.absolutePath)
            InternalLogger.verboseFormat(TAG, "缓存目录: %s", cacheDirFile.absolutePath)
            InternalLogger.verboseFormat(TAG, "文件名前缀: %s", namePrefix)
            InternalLogger.info(TAG, "注意: cacheDays=0时，日志直接写入logDir；cacheDays>0时，日志先在cacheDir缓存N天后写入logDir")

            // 检查日志目录
            if (logDirFile.exists()) {
                InternalLogger.info(TAG, "✅ 日志目录存在")
                // listFiles returns null when the directory cannot be listed, which is reported
                // the same way as finding no matching files; only regular files starting with the
                // prefix count.
                val logFiles = logDirFile.listFiles()?.filter { it.isFile && it.name.startsWith(namePrefix) }
                if (logFiles != null && logFiles.isNotEmpty()) {
                    InternalLogger.verboseFormat(TAG, "📁 找到 %d 个日志文件:", logFiles.size)
                    logFiles.forEach { file ->
                        InternalLogger.verboseFormat(TAG, "  - %s (%d bytes)", file.name, file.length())
                    }
                } else {
                    InternalLogger.info(TAG, "⚠️ 日志目录中没有找到日志文件")
                }
            } else {
                InternalLogger.verboseFormat(TAG, "❌ 日志目录不存在: %s", logDirFile.absolutePath)
            }

            // 检查缓存目录
            if (cacheDirFile.exists()) {
                InternalLogger.info(TAG, "✅ 缓存目录存在")
                // Counts every regular file in the cache directory, whatever its name.
                val cacheFiles = cacheDirFile.listFiles()?.filter { it.isFile }
                if (cacheFiles != null && cacheFiles.isNotEmpty()) {
                    InternalLogger.verboseFormat(TAG, "📁 缓存目录中有 %d 个文件", cacheFiles.size)
                }
            } else {
                InternalLogger.verboseFormat(TAG, "❌ 缓存目录不存在: %s", cacheDirFile.absolutePath)
            }

            InternalLogger.info(TAG, "=== 日志文件信息结束 ===")
        } catch (e: Exception) {
            InternalLogger.error(TAG, "记录日志文件信息时出错", e)
        }
    }
}
