/*
 * Provides a process-wide singleton that wires together a logger, a log store and an uploader, and
 * forwards logging, file and upload calls to them. initialize must run first: it builds a
 * LogConfig from the given paths and options, picks injected or default implementations, and hands
 * the config to the logger and store, marking the manager initialized only when both accept it.
 * Before that and after close the components are null, so forwarding calls do nothing and queries
 * return fallbacks. The setters swap components at runtime, closing the old one and passing the
 * current config to the new one.
 */
package app.xlog

import android.content.Context
import android.util.Log
import app.log.impl.FileUploader
import app.log.impl.LogFileManager
import app.log.impl.NoOpLogger
import app.log.impl.XLogAdapter
import app.logging.LogCallback
import app.logging.LogConfig
import app.logging.LogFilter
import app.logging.LogFormatter
import app.logging.LogLevel
import app.logging.LogStats
import app.logging.LogStats2
import app.logging.LogStore
import app.logging.LogUploader
import app.logging.Logger2
import app.logging.UploadConfig
import app.logging.WriteMode
import app.logruntime.LogRuntime

class LogManager {

    companion object {
        /**
         * Volatile plus the locked second check in getInstance means one instance is created and
         * other threads see it fully built.
         */
        @Volatile
        @JvmStatic
        private var instance: LogManager? = null

        fun getInstance(): LogManager {
            return instance ?: synchronized(this) {
                instance ?: LogManager().also { instance = it }
            }
        }
    }

    /**
     * Each component is null until initialize or a setter assigns it, and again after close; every
     * call goes through ?. and so does nothing while null.
     */
    private var logger: Logger2? = null
    private var fileManager: LogStore? = null
    private var uploader: LogUploader? = null

    private var config: LogConfig? = null

    /**
     * Set by initialize and reset by close; the setters leave it unchanged.
     */
    private var initialized = false

    // 初始化日志系统
    fun initialize(
        context: Context,
        path: String? = null,
        cachePath: String? = null,
        namePrefix: String = "app",
        level: LogLevel = LogLevel.INFO,
        enabled: Boolean = true,
        appenderMode: WriteMode = WriteMode.ASYNC,
        debugMode: Boolean = false,
        cacheDuration: Long = 0,
        loggerImpl: Logger2? = null,
        fileManagerImpl: LogStore? = null,
        uploaderImpl: LogUploader? = null
    ): Boolean {
        return try {
            // A second call returns true at once and ignores its arguments; call close first to
            // initialize again with new settings.
            if (initialized) {
                return true
            }

            // Default paths sit under the app's external files directory, as <dir>/xlog and
            // <dir>/xlog_cache.
            val finalPath = path ?: (context.getExternalFilesDir(null)?.absolutePath + "/xlog")
            val finalCachePath = cachePath ?: (context.getExternalFilesDir(null)?.absolutePath + "/xlog_cache")

            config = LogConfig(
                logPath = finalPath,
                namePrefix = namePrefix,
                cachePath = finalCachePath,
                level = level,
                enabled = enabled,
                debugMode = debugMode,
                appenderMode = appenderMode,
                cacheDuration = cacheDuration
            )

            // 注入实现（允许外部替换），未传入时使用默认实现
            logger = loggerImpl ?: try {
                // The native adapter is used only when XLogAdapter.isLoaded is true; otherwise, or
                // if construction throws, NoOpLogger is used so log calls still have a target.
                val nativeXlog = XLogAdapter()
                if (XLogAdapter.isLoaded) nativeXlog else NoOpLogger()
            } catch (ignored: Throwable) {
                Log.e("LogManager", "Failed to create XLogAdapter, using FallbackLogger", ignored)
                NoOpLogger()
            }
            fileManager = fileManagerImpl ?: LogFileManager()
            uploader = uploaderImpl ?: FileUploader()

            // 尝试初始化组件，异常时记录日志并视为失败
            val loggerInits = try {
                // Handing the config to the component is its initialization step; a null component
                // or any throwable counts as failure instead of escaping.
                logger?.isLoggable(config!!) ?: false
            } catch (ignored: Throwable) {
                android.util.Log.e("LogManager", "Failed to initialize logger", ignored)
                false
            }

            val fmMounts = try {
                fileManager?.supportsLevel(config!!) ?: false
            } catch (ignored: Throwable) {
                android.util.Log.e("LogManager", "Failed to initialize file manager", ignored)
                false
            }

            // 日志组件与文件管理器都初始化成功才算成功
            initialized = loggerInits && fmMounts
            // On failure the config and components stay assigned, so forwarding methods still
            // reach them while isInitialized reports false.
            initialized
        } catch (ignored: Throwable) {
            // 捕获所有异常，包括 NoClassDefFoundError
            try {
                android.util.Log.e("LogManager", "Error in init()", ignored)
            } catch (ignored2: Throwable) {
                // 如果连 Log 都无法使用，就静默忽略
            }
            // Any throwable escaping the steps above, including linkage errors, becomes false.
            false
        }
    }

    // 获取底层日志实例
    fun getLogger(): Logger2? = logger

    // 状态查询
    fun isLoggerReady(): Boolean = logger?.isBusy() ?: false
    /**
     * These queries fall back to false, an empty string, null or LogLevel.INFO when the component
     * they read is missing.
     */
    fun isFileManagerReady(): Boolean = fileManager?.isEmpty() ?: false
    fun isInitialized(): Boolean = initialized
    fun isDebugEnabled(): Boolean = LogRuntime.enabled
    fun isCompressEnabled(): Boolean = fileManager?.isEnabled() ?: false
    fun getLogPath(): String = fileManager?.getPath() ?: ""
    fun getLogger2(): LogStats2? = logger?.getReporter()
    fun getFileStatus(): LogStats? = fileManager?.getConfig()
    fun getLevel(): LogLevel = logger?.getCurrentEntry() ?: LogLevel.INFO
    fun getFormatter(): LogFormatter? = logger?.getFormatter()
    fun getFilter(): LogFilter? = logger?.getFilter()
    fun getConfig(): LogConfig? = config

    // 组件与配置设置

    fun setLoggerEnabled(enabled: Boolean) {
        logger?.setEnabled(enabled)
    }
    fun setFileManager(newFileManager: LogStore) {
        // The old store is closed first; the new one receives the current config if any, its
        // result is not checked and initialized is unchanged.
        this.fileManager?.close()
        this.fileManager = newFileManager
        config?.let { newFileManager.supportsLevel(it) }
    }
    fun setDebugMode(enabled: Boolean) {
        // Updates the shared LogRuntime flag read by isDebugEnabled and keeps the stored config in
        // step through a copy.
        LogRuntime.enabled = enabled
        config?.let { config = it.copy(debugMode = enabled) }
    }
    fun setLogger(newLogger: Logger2) {
        // Same order as setFileManager: close the old logger, then hand the current config to the
        // new one.
        this.logger?.close()
        this.logger = newLogger
        config?.let { newLogger.isLoggable(it) }
    }
    fun setFilter(filter: LogFilter) {
        logger?.setFilter(filter)
    }
    fun setLevel(level: LogLevel) {
        logger?.write(level)
    }
    fun setFormatter(formatter: LogFormatter) {
        logger?.setFormatter(formatter)
    }
    fun setUploader(newUploader: LogUploader) {
        (this.uploader as? FileUploader)?.shutdownExecutor()
        // Only a FileUploader has its executor shut down before replacement; other uploader types
        // are dropped without cleanup.
        this.uploader = newUploader
    }
    fun setConfig(newConfig: LogConfig) {
        // Unlike initialize, this also pushes the config to LogRuntime, and it does not touch
        // initialized.
        config = newConfig
        LogRuntime.updateConfig(newConfig)
        logger?.isLoggable(newConfig)
        fileManager?.supportsLevel(newConfig)
    }

    // 日志上传层操作
    fun uploadFile(filePath: String, callback: LogCallback) {
        uploader?.fetchByKey(filePath, callback)
    }
    fun uploadFiles(filePaths: List<String>, callback: LogCallback) {
        uploader?.uploadAll(filePaths, callback)
    }
    fun uploadRange(startTime: Long, endTime: Long, callback: LogCallback) {
        // With no store the range resolves to an empty list, which is still passed to the
        // uploader.
        uploadFiles(getFilesByRange(startTime, endTime), callback)
    }
    fun setUploadConfig(config: UploadConfig) {
        uploader?.upload(config)
    }
    fun getUploadConfig(): UploadConfig? = uploader?.getPending()

    // 日志存储层操作

    fun getFileList(): List<String> = fileManager?.getAllEntries() ?: emptyList()
    fun getFilesByDate(date: String): List<String> = fileManager?.readAll(date) ?: emptyList()
    fun getFilesByRange(startDate: Long, endDate: Long): List<String> = fileManager?.readRange(startDate, endDate) ?: emptyList()
    fun readFile(filePath: String): String? = fileManager?.findValue(filePath)

    // 日志输出层操作

    fun logVerbose(tag: String, message: String, throwable: Throwable? = null) {
        logger?.verbose(tag, message, throwable)
    }
    fun logDebug(tag: String, message: String, throwable: Throwable? = null) {
        logger?.debug(tag, message, throwable)
    }
    fun logInfo(tag: String, message: String, throwable: Throwable? = null) {
        logger?.info(tag, message, throwable)
    }
    fun logWarn(tag: String, message: String, throwable: Throwable? = null) {
        logger?.warn(tag, message, throwable)
    }
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        logger?.error(tag, message, throwable)
    }
    fun logFatal(tag: String, message: String, throwable: Throwable? = null) {
        logger?.wtf(tag, message, throwable)
    }
    fun flush2() {
        // Flush errors are written to logcat and swallowed, so callers never see them.
        try {
            logger?.flush()
        } catch (ignored: Throwable) {
            try {
                android.util.Log.e("LogManager", "Error in flush()", ignored)
            } catch (ignored2: Throwable) {
                // 如果连 Log 都无法使用，就静默忽略
            }
        }
    }

    // 其他操作
    fun getFileMaxCount(key: Int): Int = fileManager?.getSizeLimit(key) ?: 0
    fun close() {
        // Each component is shut down in its own try block so one failure does not skip the rest;
        // afterwards all state is cleared and initialize can run again.
        try {
            logger?.close()
        } catch (ignored: Throwable) {
            try {
                android.util.Log.e("LogManager", "Error closing logger", ignored)
            } catch (ignored2: Throwable) {}
        }
        try {
            fileManager?.close()
        } catch (ignored: Throwable) {
            try {
                android.util.Log.e("LogManager", "Error closing file manager", ignored)
            } catch (ignored2: Throwable) {}
        }
        try {
            (uploader as? FileUploader)?.shutdownExecutor()
        } catch (ignored: Throwable) {
            try {
                android.util.Log.e("LogManager", "Error closing uploader", ignored)
            } catch (ignored2: Throwable) {}
        }
        logger = null
        fileManager = null
        uploader = null
        config = null
        initialized = false
    }
    fun noOp() { }

}
