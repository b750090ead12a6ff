/*
 * Clears and measures the offline resource directory under the app's files directory for one fixed
 * game name. clearCache cancels that game's download, runtime state and stored snapshot, then
 * deletes the directory recursively and logs the result. getCacheSize walks the same directory and
 * sums its file lengths.
 */
package app.h5.offline

import android.content.Context
import app.h5game.GameLog
import java.io.File

object OfflineCacheCleaner {
    private const val OFFLINE_DIR = "h5_game_offline"
    private const val GAME_NAME="cultivation"

    @JvmStatic
    fun clearCache(context: Context) {
        // Download and runtime state are stopped before the files are deleted.
        OfflineResourceManager.cancelDownload(GAME_NAME, "setting_clear_cache")
        OfflineResourceManager.clearRuntimeState(GAME_NAME)
        // 清理内存中的下载快照
        DownloadStateStore.remove(GAME_NAME)

        // 删除物理离线目录
        val dir = File(context.filesDir, OFFLINE_DIR)
        if (!dir.exists()) {
            H5GameLogger.logInfo("[CacheCleaner] 离线目录不存在，无需清理: path=${dir.absolutePath}")
            return
        }
        // An exception thrown during deletion is logged and treated as a false result.
        val success = runCatching { dir.deleteRecursively() }
            .getOrElse {
                GameLog.log("[CacheCleaner] 清理离线目录异常: path=", dir.absolutePath, it)
                false
            }
        // The directory no longer existing also counts as success, even when deleteRecursively
        // returned false.
        if (success || !dir.exists()) {
            H5GameLogger.logInfo("[CacheCleaner] 清理离线目录成功: path=${dir.absolutePath}")
        } else {
            H5GameLogger.logError("[CacheCleaner] 清理离线目录失败: path=${dir.absolutePath}")
        }
    }

    @JvmStatic
    fun getCacheSize(context: Context): Long {
        val dir = File(context.filesDir, OFFLINE_DIR)
        return computeSize(dir)
    }

    /**
     * Recursive walk in which a null or missing file counts 0, a negative length counts 0, and a
     * directory whose listing is null adds nothing. Example: files of 10 and 20 bytes plus an
     * empty subdirectory give 30.
     */
    private fun computeSize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0L
        }
        if (file.isFile) {
            val length = file.length()
            return if (length < 0) 0L else length
        }
        var sum = 0L
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                sum += computeSize(child)
            }
        }
        return sum
    }
}
