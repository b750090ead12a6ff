/*
 * Keeps log files in one directory chosen by a LogConfig, and treats any regular file whose name
 * starts with the configured prefix as a log entry. supportsLevel stores the config and logDir
 * that every other method reads, so it must run first. close clears both, and until supportsLevel
 * runs again the listings come back empty and there is no current file. The time filters, the
 * age-based deletion and the stats all use each file's lastModified time. The current file is the
 * most recently modified entry that is not a zip, and it can be renamed with a timestamp or
 * compressed.
 */
package app.log.impl

import app.logging.LogConfig
import app.logging.LogStats
import app.logging.LogStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogFileManager : LogStore {
    /**
     * Holds the prefix used to match files; while it is null, matching falls back to the prefix
     * "app".
     */
    private var config: LogConfig? = null
    /**
     * Renamed files get a stamp down to the second, so two renames in the same second produce the
     * same target name.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    /**
     * A null value means no directory is set, which makes getCurrentFile return null and
     * getAllEntries return an empty list.
     */
    private var logDir: File? = null

    /**
     * Stores the config and creates the directory. It returns false only if an exception is
     * thrown; the result of mkdirs is not checked.
     */
    override fun supportsLevel(config: LogConfig): Boolean {
        return try {
            this.config = config
            logDir = File(config.logDir)
            if (!logDir!!.exists()) {
                logDir!!.mkdirs()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun getPath(): String {
        val currentFile = getCurrentFile()
        // Returns an empty string rather than null when there is no current file.
        return currentFile?.absolutePath ?: ""
    }

    override fun isEnabled(): Boolean {
        val currentFile = getCurrentFile()
        // True once the current file reaches 10,485,760 bytes (10 × 1024 × 1024).
        return currentFile != null && currentFile.length() >= 10_485_760
    }

    /**
     * Only the references are cleared; no files are touched.
     */
    override fun close() {
        config = null
        logDir = null
    }

    override fun readRange(startMillis: Long, endMillis: Long): List<String> {
        return try {
            val result = mutableListOf<String>()
            
            // Returns the matching paths, not the file contents. A file whose check throws is
            // skipped without failing the whole scan.
            getAllEntries().distinct().forEach { path ->
                try {
                    val file = File(path)
                    if (file.exists()) {
                        val lastModified = file.lastModified()
                        // Both bounds are inclusive, which is why readAll passes its end minus one
                        // millisecond.
                        if (startMillis <= lastModified && lastModified <= endMillis) {
                            result.add(path)
                        }
                    }
                } catch (ignored: Throwable) {
                    // 单个文件检查失败继续
                }
            }
            
            result
        } catch (e: Throwable) {
            try {
                // Any failure while logging is swallowed as well, so this method never throws.
                android.util.Log.e("FileManager", "Error in getLogFilesByTimeRange()", e)
            } catch (ignored: Throwable) {
                // Log.e 也可能抛出异常
            }
            emptyList()
        }
    }

    /**
     * Renames the newest non-zip entry to prefix_stamp.log in logDir. The name still matches the
     * prefix, and true is returned even if renameTo fails or there was no file.
     */
    override fun isEmpty(): Boolean {
        return try {
            val currentFile = getCurrentFile()
            if (currentFile != null && currentFile.exists()) {
                val timestamp = dateFormat.format(Date())
                val newName = "${config?.prefix}_$timestamp.log"
                val newFile = File(logDir, newName)
                currentFile.renameTo(newFile)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun getConfig(): LogStats {
        return try {
            // The list includes zip archives, because isLogFile checks only the prefix, so counts
            // and sizes cover compressed files too.
            val allFiles = getAllEntries()
            
            // 计算总大小
            var totalSize = 0L
            allFiles.forEach { path ->
                try {
                    val file = File(path)
                    totalSize += file.length()
                } catch (ignored: Throwable) {
                    // 单个文件计算失败不影响整体
                }
            }
            
            // 获取当前文件大小
            val currentFileSize = getCurrentFile()?.let {
                // A failure reading the length counts as 0 instead of aborting the stats.
                try {
                    it.length()
                } catch (ignored: Throwable) {
                    0L
                }
            } ?: 0L
            
            // 获取时间范围
            val timestamps = mutableListOf<Long>()
            allFiles.forEach { path ->
                try {
                    val file = File(path)
                    val lastModified = file.lastModified()
                    timestamps.add(lastModified)
                } catch (ignored: Throwable) {
                    // 单个文件时间戳获取失败不影响
                }
            }
            
            // With no files, both bounds become 0.
            val startTime = timestamps.minOrNull() ?: 0L
            val endTime = timestamps.maxOrNull() ?: 0L
            
            LogStats(
                allFiles.size,
                totalSize,
                currentFileSize,
                startTime,
                endTime
            )
        } catch (e: Throwable) {
            try {
                android.util.Log.e("FileManager", "Error in getFileStats()", e)
            } catch (ignored: Throwable) {
                // Log.e 也可能抛出异常
            }
            // Any unexpected failure produces all-zero stats instead of throwing.
            LogStats(0, 0L, 0L, 0L, 0L)
        }
    }

    override fun getSizeLimit(maxAgeDays: Int): Int {
        return try {
            val currentTime = System.currentTimeMillis()
            // For example, 7 days gives 7 × 86,400 × 1000 = 604,800,000 ms.
            val maxAgeMillis = maxAgeDays * 86400 * 1000L
            var deletedCount = 0
            
            getAllEntries().forEach { path ->
                val file = File(path)
                val fileAge = currentTime - file.lastModified()
                // The age must strictly exceed the limit, and only deletions that succeed are
                // counted. Zip archives are subject to this as well.
                if (fileAge > maxAgeMillis && file.delete()) {
                    deletedCount++
                }
            }
            
            deletedCount
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override fun getAllEntries(): List<String> {
        return try {
            // listFiles returns null for a missing or unreadable directory, and that case becomes
            // an empty list.
            logDir?.let { dir ->
                dir.listFiles { file -> isLogFile(file) }
                    ?.mapNotNull {
                        try {
                            it.absolutePath
                        } catch (ignored: Throwable) {
                            // 单个路径获取失败跳过
                            null
                        }
                    }
                    ?: emptyList()
            } ?: emptyList()
        } catch (e: Throwable) {
            try {
                android.util.Log.e("FileManager", "Error in getAllLogFiles()", e)
            } catch (ignored: Throwable) {
                // Log.e 也可能抛出异常
            }
            emptyList()
        }
    }

    /**
     * Writes filePath.zip holding a single entry named after the source file, then deletes the
     * source. It returns null if the source is missing, an exception is thrown, or the delete
     * fails, in which case the zip is left on disk.
     */
    override fun findValue(filePath: String): String? {
        return try {
            val sourceFile = File(filePath)
            if (!sourceFile.exists()) return null
            
            val zipPath = "$filePath.zip"
            val zipFile = File(zipPath)
            
            // The nested use blocks close in reverse order, so the zip stream finishes the archive
            // before the file stream closes.
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(zipFile).use { output ->
                    ZipOutputStream(output).use { zipOut ->
                        zipOut.putNextEntry(ZipEntry(sourceFile.name))
                        val buffer = ByteArray(1024)
                        var length: Int
                        // read returns -1 at end of file, which ends the loop; data is copied in
                        // 1024-byte chunks.
                        while (input.read(buffer).also { length = it } > 0) {
                            zipOut.write(buffer, 0, length)
                        }
                        zipOut.closeEntry()
                    }
                }
            }
            
            if (sourceFile.delete()) zipPath else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun readAll(dateStr: String): List<String> {
        return try {
            // Expects yyyyMMdd. Non-digit characters make toInt throw, and the catch turns that
            // into an empty list.
            if (dateStr.length != 8) return emptyList()
            
            val year = dateStr.substring(0, 4)
            val month = dateStr.substring(4, 6)
            val day = dateStr.substring(6, 8)
            
            // Uses the default time zone and a lenient Calendar, so out-of-range fields such as
            // month 13 roll over instead of throwing.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year.toInt())
            calendar.set(Calendar.MONTH, month.toInt() - 1)
            calendar.set(Calendar.DAY_OF_MONTH, day.toInt())
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            
            val start = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            // Adding a day and subtracting 1 gives the last millisecond of the day: start +
            // 86,399,999 on a normal 24-hour day.
            val end = calendar.timeInMillis - 1
            
            readRange(start, end)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun getCurrentFile(): File? {
        // Returns null until supportsLevel has set the directory.
        val dir = logDir ?: return null
        
        // 查找最新的日志文件（排除.zip文件）
        val logFiles = dir.listFiles { file -> isPendingLogFile(file) }
        if (logFiles.isNullOrEmpty()) return null
        
        // 如果只有一个文件，直接返回
        if (logFiles.size == 1) return logFiles[0]
        
        // 找到最后修改的文件
        var latestFile = logFiles[0]
        var latestModified = latestFile.lastModified()
        
        for (i in 1 until logFiles.size) {
            val file = logFiles[i]
            val modified = file.lastModified()
            // A strict comparison means that on equal timestamps the file listed first wins, and
            // listFiles guarantees no order.
            if (latestModified < modified) {
                latestFile = file
                latestModified = modified
            }
        }
        
        return latestFile
    }

    companion object {
        /**
         * 文件名前缀匹配（不过滤扩展名和大小）
         */
        private fun LogFileManager.matchesLogPrefix(file: File): Boolean {
            return try {
                // Exceptions from the file checks are treated as no match.
                file.isFile && file.name.startsWith(this.config?.prefix ?: "app")
            } catch (ignored: Throwable) {
                // 文件操作异常返回false
                false
            }
        }
        
        /**
         * 日志文件验证（仅按前缀匹配）
         */
        private fun LogFileManager.isLogFile(file: File): Boolean {
            return matchesLogPrefix(file)
        }
        
        /**
         * 待处理日志文件验证（排除.zip文件，不检查大小）
         */
        private fun LogFileManager.isPendingLogFile(file: File): Boolean {
            return isPendingLogFileWithPrefix(file)
        }
        
        /**
         * 待处理日志文件前缀验证（排除.zip文件，有前缀要求）
         */
        private fun LogFileManager.isPendingLogFileWithPrefix(file: File): Boolean {
            // Uses the same prefix test as matchesLogPrefix and also excludes names ending in
            // .zip. There is no try here, so exceptions propagate to listFiles in getCurrentFile.
            return file.isFile && file.name.startsWith(this.config?.prefix ?: "app") && !file.name.endsWith(".zip")
        }
    }
}
