/*
 * Gives one entry point to the logging system, handing nearly every call to the
 * LogManager.getInstance() singleton. The object keeps no state of its own apart from TAG. Log
 * writes, level and console or file switches go straight to the manager. Mode, filter, formatter,
 * buffer size and stats go through the manager's appender controller: when that controller is
 * null, setters do nothing and getters return a fallback. The upload helpers turn day counts,
 * Dates or date strings into a millisecond range and then call uploadRange(Long, Long). The one
 * exception is uploadLastFile, which picks a single file instead.
 */
package app.xlog

import android.content.Context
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
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A Kotlin object, so there is one shared instance. Callers can use it without creating anything,
 * but the work is done only by whatever LogManager.getInstance() returns.
 */
object XLogFacade {

    /**************************************************************
     * 1. 日志写入 API（log*）
     **************************************************************/

    // 严重错误日志：最高级别的警告，记录导致系统无法正常工作的错误
    fun logFatal(tag: String = TAG, message: String, throwable: Throwable? = null) {
        // Each log* method passes tag, message and throwable to the manager unchanged. The tag
        // defaults to TAG, and throwable may be null. This class does no level check or
        // formatting.
        LogManager.getInstance().logFatal(tag, message, throwable)
    }

    // 错误日志：记录发生的错误，但不会导致系统立即崩溃
    fun logError(tag: String = TAG, message: String, throwable: Throwable? = null) {
        LogManager.getInstance().logError(tag, message, throwable)
    }

    // 警告日志：记录可能的问题，但不影响系统正常运行
    fun logWarn(tag: String = TAG, message: String, throwable: Throwable? = null) {
        LogManager.getInstance().logWarn(tag, message, throwable)
    }

    // 信息日志：记录系统运行的关键节点信息
    fun logInfo(tag: String = TAG, message: String, throwable: Throwable? = null) {
        LogManager.getInstance().logInfo(tag, message, throwable)
    }

    // 调试日志：记录详细的调试信息，用于问题排查
    fun logDebug(tag: String = TAG, message: String, throwable: Throwable? = null) {
        LogManager.getInstance().logDebug(tag, message, throwable)
    }

    // 详细日志：记录最详细的调试信息，通常用于高频调试场景
    fun logVerbose(tag: String = TAG, message: String, throwable: Throwable? = null) {
        LogManager.getInstance().logVerbose(tag, message, throwable)
    }



    /**************************************************************
     * 2. 日志配置 API（setConfig*）
     **************************************************************/
    /**
     * 设置上传配置
     */
    fun setUploadConfig(config: UploadConfig) {
        LogManager.getInstance().setUploadConfig(config)
    }

    /**
     * 设置 Appender 写入模式
     */
    fun setAppenderMode(mode: WriteMode) {
        // The Elvis return makes the call silently do nothing when no appender controller exists,
        // for example before setup. The caller gets no error or result telling it the mode was not
        // applied.
        val ctrl = LogManager.getInstance().getAppenderController() ?: return
        ctrl.setMode(mode)
    }

    /**
     * 设置是否在控制台打印日志
     */
    fun setConsoleEnabled(enable: Boolean) {
        LogManager.getInstance().setConsoleEnabled(enable)
    }

    /**
     * 设置写文件开关
     */
    fun setFileEnabled(enable: Boolean) {
        LogManager.getInstance().setFileEnabled(enable)
    }

    /**
     * 设置动态过滤器
     */
    fun setFilter(filter: LogFilter) {
        val ctrl = LogManager.getInstance().getAppenderController() ?: return
        ctrl.setFilter(filter)
    }

    /**
     * 设置日志格式化器
     */
    fun setFormatter(formatter: LogFormatter) {
        val ctrl = LogManager.getInstance().getAppenderController() ?: return
        ctrl.setFormatter(formatter)
    }

    /**
     * 设置日志级别
     */
    fun setLogLevel(level: LogLevel) {
        LogManager.getInstance().setLogLevel(level)
    }

    /**
     * 设置最大文件大小
     */
    fun setMaxFileSize(maxSize: Long) {
        // The size is stored through the controller's setBufferSize. getMaxFileSize reads it back
        // with getBufferSize, so the two methods refer to the same value.
        val ctrl = LogManager.getInstance().getAppenderController() ?: return
        ctrl.setBufferSize(maxSize)
    }


    /**************************************************************
     * 3. 日志上传 API（upload*）
     **************************************************************/
    /**
     * 上传指定时间范围的日志文件
     * @param startTime 开始时间（毫秒）
     * @param endTime 结束时间（毫秒）
     */
    fun uploadRange(startTime: Long, endTime: Long, callback: LogCallback) {
        // Both Long overloads and the Date and String overloads end here. The range goes to the
        // manager with no check that startTime is at or before endTime.
        LogManager.getInstance().uploadLogFiles(startTime, endTime, callback)
    }


    // 上传最近若干天的日志文件
    fun uploadRecentDays(count: Int, callback: LogCallback) {
        val endTime = System.currentTimeMillis()
        // This is a rolling window counted back from now, not whole calendar days. For example,
        // count = 3 gives startTime = endTime − 259,200,000 ms.
        val startTime = endTime - count * 24 * 60 * 60 * 1000L
        uploadRange(startTime, endTime, callback)
    }

    //上传指定日期范围的日志文件
    fun uploadRange(startDate: Date, endDate: Date, callback: LogCallback) {
        // Date.time is epoch milliseconds, so this overload only converts types and reuses the
        // Long version.
        val startTime = startDate.time
        val endTime = endDate.time
        uploadRange(startTime, endTime, callback)
    }

    /**
     * 上传指定日期范围的日志文件，日期无法解析时改为上传最新的日志文件
     * @param startDateStr 开始日期字符串（格式：yyyy-MM-dd、yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm）
     * @param endDateStr 结束日期字符串（格式同上）
     */
    fun uploadRange(startDateStr: String, endDateStr: String, callback: LogCallback) {
        // Any exception from either parse, whether blank input, an unsupported pattern or a
        // ParseException, means no range upload happens. The catch sends the latest single file
        // instead. A date-only end string resolves to 00:00 of that day.
        try {
            val startTime = parseDateToMillis(startDateStr)
            val endTime = parseDateToMillis(endDateStr)
            uploadRange(startTime, endTime, callback)
        } catch (e: Exception) {
            uploadLastFile(callback)
        }
    }

    /**
     * 上传昨天的日志文件
     */
    fun uploadYesterdayLogs(callback: LogCallback) {
        // Calendar.getInstance() uses the default time zone, so zeroing hour, minute, second and
        // millisecond gives local midnight at the start of today.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart = calendar.timeInMillis
        val yesterdayStart = todayStart - 24 * 60 * 60 * 1000L

        // The range runs from the start of yesterday to the start of today. It is calendar based,
        // unlike uploadLastDay, which counts 24 hours back from the current time.
        uploadRange(yesterdayStart, todayStart, callback)
    }

    /**
     * 上传最新的日志文件
     */
    fun uploadLastFile(callback: LogCallback) {
        try {
            // Exceptions thrown while listing files, or while starting the upload below, are
            // turned into callback.onFailure by the outer catch instead of reaching the caller.
            val logFiles = getLogFileList()
            if (logFiles.isNotEmpty()) {
                // 找出最新的文件（按修改时间）
                val latestFile = logFiles.maxByOrNull { File(it).lastModified() }
                if (latestFile != null) {
                    uploadFile(latestFile, callback)
                } else {
                    callback.onFailure("", "没有找到可上传的日志文件")
                }
            } else {
                callback.onFailure("", "没有找到日志文件")
            }
        } catch (e: Exception) {
            callback.onFailure("", "获取最新日志文件失败: ${e.message}")
        }
    }

    /**
     * 上传最近一天的日志文件
     */
    fun uploadLastDay(callback: LogCallback) {
        // This is the same as uploadRecentDays(1): the last 86,400,000 ms up to now, not the
        // previous calendar day.
        uploadRecentDays(1, callback)
    }

    /**
     * 上传指定的日志文件列表
     * @param filePaths 要上传的文件路径列表
     * @param callback 上传回调
     */
    fun uploadFiles(filePaths: List<String>, callback: LogCallback) {
        LogManager.getInstance().uploadLogFiles(filePaths, callback)
    }

    /**
     * 上传文件
     * @param filePath 日志文件路径
     */
    fun uploadFile(filePath: String, callback: LogCallback) {
        val logManager = LogManager.getInstance()
        logManager.uploadLogFile(filePath, callback)

    }


    /**************************************************************
     * 4. 日志文件工具 API（file utils）
     **************************************************************/


    /**
     * 手动刷新缓冲区
     */
    fun flushManually() {
        // Flushing is done by calling closeAppender. Whatever else closing the appender does also
        // happens here.
        LogManager.getInstance().closeAppender()
    }

    /**
     * 获取日志目录
     */
    fun getLogDirectory(): String {
        return LogManager.getInstance().getLogDirectory()
    }

    fun getLogFileList(): List<String> {
        val logManager = LogManager.getInstance()
        return logManager.getLogFileList()
    }

    fun getLogCount(maxFileCount: Int): Int {
        // The argument is passed straight to the manager's getMaxFileCount, and that call's result
        // is returned unchanged.
        return LogManager.getInstance().getMaxFileCount(maxFileCount)
    }

    /**
     * The date string is passed to the manager as it is. It is not run through parseDateToMillis.
     */
    fun getLogFilesByDate(date: String): List<String> {
        return LogManager.getInstance().getLogFilesByDate(date)
    }

    /**
     * 获取指定日期范围的日志文件
     * @param startDate 开始日期(起始时间)
     * @param endDate 结束日期（结束时间）
     * @return 符合日期范围的日志文件路径列表
     */
    fun getLogFilesByDate(startDate: Long, endDate: Long): MutableList<String> {
        return LogManager.getInstance().getLogFilesByDateRange(startDate, endDate)
    }

    /**
     * 读取文件内容
     * @param filePath 文件路径
     * @return 文件内容，如果读取失败则返回null
     */
    fun readLogFile(filePath: String): String? {
        return LogManager.getInstance().readLogFile(filePath)
    }


    /**************************************************************
     * 5. 日志信息 / 清理 API（log info/file/cleanup）
     **************************************************************/

    fun cleanupLogs() {
        LogManager.getInstance().cleanupLogs()
    }

    /**
     * 获取日志管理器状态信息
     */
    fun getFileManager(): LogConfig? {
        // Returns the manager's LogConfig, not the LogStore set by setFileManager. The result may
        // be null.
        return LogManager.getInstance().getLogConfig()
    }

    fun getAppenderMode(): WriteMode {
        val ctrl = LogManager.getInstance().getAppenderController()
        // With no controller, this reports ASYNC, which is the same default initLogger uses for
        // appenderMode.
        return ctrl?.getMode() ?: WriteMode.ASYNC
    }

    fun getMaxFileSize(): Long {
        val ctrl = LogManager.getInstance().getAppenderController()
        // With no controller, this reports 0, which matches initLogger's default bufferSize of 0L.
        return ctrl?.getBufferSize() ?: 0
    }

    /**
     * 获取格式化器
     */
    fun getFormatter(): LogFormatter? {
        val ctrl = LogManager.getInstance().getAppenderController()
        return ctrl?.getFormatter()
    }

    /**
     * 获取日志过滤器
     */
    fun getFilter(): LogFilter? {
        val ctrl = LogManager.getInstance().getAppenderController()
        return ctrl?.getFilter()
    }

    /**
     * 获取日志级别
     */
    fun getLogLevel(): LogLevel {
        return LogManager.getInstance().getLogLevel()
    }

    /**
     * 获取上传配置
     */
    fun getUploadConfig(): UploadConfig? {
        return LogManager.getInstance().getUploadConfig()
    }


    // 获取当前 Logger 的统计信息
    fun getLoggerStats(): LogStats2? {
        val ctrl = LogManager.getInstance().getAppenderController()
        // Returns null when no appender controller is present. In that case no statistics can be
        // read through this facade.
        return ctrl?.getStats()
    }

    fun isTrackerReady(): Boolean {
        return LogManager.getInstance().isTrackerReady()
    }

    fun getFileStatus(): LogStats? {
        return LogManager.getInstance().getLogFileStatus()
    }

    /**************************************************************
     * 6. 控制台模式 / 开关 API
     **************************************************************/

    //添加独立的文件Manager设置方法
    fun setFileManager(newFileManager: LogStore) {
        LogManager.getInstance().setLogFileManager(newFileManager)
    }

    /**
     * 设置自定义上传器
     */
    fun setUploader(newUploader: LogUploader) {
        LogManager.getInstance().setUploader(newUploader)
    }

    /**
     * 设置自定义Logger
     */
    fun setLogAppender(newLogger: Logger2) {
        LogManager.getInstance().setAppenderController(newLogger)
    }

    //确保实例已初始化
    fun ensureInstance() {
        // Calls getInstance only for its side effect and discards the result.
        LogManager.getInstance()
    }


    /**
     * 检查系统是否已初始化
     */
    fun isInitialized(): Boolean {
        return LogManager.getInstance().isInitialized()
    }

    fun isLoggerEnabled(): Boolean {
        return LogManager.getInstance().isLoggerReady()
    }

    fun isConsoleEnabled(): Boolean {
        return LogManager.getInstance().isConsoleEnabled()
    }

    fun isFileEnabled(): Boolean {
        return LogManager.getInstance().isFileEnabled()
    }

    fun initialize(context: Context): Boolean {
        // Uses only initLogger's defaults: INFO level, ASYNC mode, IS_DEBUG true, debug false,
        // namePrefix "app", bufferSize 0, and null directory, prefix, appender, store and
        // uploader.
        return XLogFacade.initLogger(context)
    }

    /**
     * The default tag for every log* method. Because it is const, it is inlined where it is used.
     */
    const val TAG = "XLog"

    fun initLogger(
        context: Context, logDirectory: String? = null, logPrefix: String? = null,
        namePrefix: String = "app", level: LogLevel = LogLevel.INFO,
        IS_DEBUG: Boolean = true, appenderMode: WriteMode = WriteMode.ASYNC, debug: Boolean = false,
        bufferSize: Long = 0L,
        logAppender: Logger2? = null, logFileManager: LogStore? = null,
        uploader: LogUploader? = null
    ): Boolean {
        // The arguments are passed by position, so their order must match the manager's initialize
        // signature. IS_DEBUG and debug are both Boolean, so swapping them would still compile.
        return LogManager.getInstance().initialize(
            context, logDirectory, logPrefix, namePrefix, level, IS_DEBUG,
            appenderMode, debug, bufferSize, logAppender, logFileManager, uploader
        )
    }

    /**
     * 解析日期字符串为毫秒时间戳
     * @param dateString 日期字符串，支持格式：yyyy-MM-dd、yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm
     * @return 毫秒时间戳
     * @throws IllegalArgumentException 如果日期格式不正确
     */
    @Throws(ParseException::class)
    fun parseDateToMillis(dateString: String): Long {
        // This throws IllegalArgumentException, not ParseException. uploadRange(String, String)
        // catches Exception, so both kinds send it to uploadLastFile.
        if (dateString.isBlank()) {
            throw IllegalArgumentException("日期字符串不能为空")
        }

        // Trimming lets leading and trailing spaces through. Inner spacing must still match a
        // pattern exactly.
        val trimmedDate = dateString.trim()
        // matches() tests the whole string, and the patterns require two-digit month, day and time
        // fields. A single-digit month such as "yyyy-M-dd" falls to the final else and throws.
        return if (trimmedDate.matches("\\d{4}-\\d{2}-\\d{2}".toRegex())) {
            // 格式：yyyy-MM-dd
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = sdf.parse(trimmedDate) ?: throw IllegalArgumentException("无法解析日期: $dateString")
            date.time
        } else if (trimmedDate.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}".toRegex())) {
            // 格式：yyyy-MM-dd HH:mm:ss
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(trimmedDate) ?: throw IllegalArgumentException("无法解析日期: $dateString")
            date.time
        } else if (trimmedDate.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}".toRegex())) {
            // 格式：yyyy-MM-dd HH:mm
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val date = sdf.parse(trimmedDate) ?: throw IllegalArgumentException("无法解析日期: $dateString")
            date.time
        } else {
            throw IllegalArgumentException("不支持的日期格式: $dateString，支持的格式：yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss")
        }
    }

}
