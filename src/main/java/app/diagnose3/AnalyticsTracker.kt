package app.diagnose3

import android.content.Context
import chat.config.ChannelQuota
import java.io.File

/**
 * 诊断日志：每个频道一个目录（files/diagnose/<频道>），按 64KB 分块追加，超出配额时删除最旧的块，
 * 超过保留窗口的块也删除。日志回捞时上传这些文件。
 */
object AnalyticsTracker {

    enum class AnalyticsEvent {
        NETWORK,
        GIFT,
        EVENT,
    }

    private val lock = Any()

    @Volatile
    private var rootDir: File? = null

    @Volatile
    private var enabled = false

    /** Tracking starts enabled once the directory is known; before init nothing is written. */
    @JvmStatic
    fun init(context: Context) {
        rootDir = File(context.filesDir, "diagnose")
        enabled = true
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled && rootDir != null

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun track(channel: AnalyticsEvent, message: String) = write(channel, message)

    @JvmStatic
    fun log(channel: AnalyticsEvent, message: String) = write(channel, message)

    @JvmStatic
    fun logJson(channel: AnalyticsEvent, json: String) = write(channel, json)

    /** A task's stage, as one EVENT line: "<name> task_id=<id> <detail>". */
    @JvmStatic
    fun track(name: String, taskId: String?, detail: String) = write(AnalyticsEvent.EVENT, "$name task_id=$taskId $detail")

    /** Lines are appended as they are logged, so nothing is left pending here. */
    @JvmStatic
    fun flush() {
    }

    @JvmStatic
    fun getChannelDir(channel: AnalyticsEvent): File? = rootDir?.let { File(it, channel.name.lowercase()) }

    private fun write(channel: AnalyticsEvent, message: String) {
        if (!isEnabled()) return
        val dir = getChannelDir(channel) ?: return
        try {
            synchronized(lock) {
                if (!dir.exists() && !dir.mkdirs()) return
                val now = System.currentTimeMillis()
                val line = "$now $message\n"
                val newest = dir.listFiles()?.filter { it.isFile }?.maxWithOrNull(FileTimeComparator())
                // A line goes into the newest chunk while that chunk stays within 64KB.
                val target = if (newest != null && newest.length() + line.length <= ChannelQuota.CHUNK_SIZE_BYTES) newest else File(dir, "$now.log")
                target.appendText(line)
                trim(dir, channel, now)
            }
        } catch (e: Exception) {
            // 诊断日志失败不影响业务
        }
    }

    /** Drops chunks past the retention window, then the oldest ones while the channel is over its cap, down to its trim target. */
    private fun trim(dir: File, channel: AnalyticsEvent, now: Long) {
        val files = dir.listFiles()?.filter { it.isFile }?.sortedWith(FileTimeComparator())?.toMutableList() ?: return
        // The newest chunk stays, whatever its age.
        files.dropLast(1).filter { now - it.lastModified() > ChannelQuota.RETENTION_SECONDS * 1000 }
            .forEach { if (it.delete()) files.remove(it) }
        var total = files.sumOf { it.length() }
        if (total <= ChannelQuota.getMaxBytes(channel)) return
        val trimTo = ChannelQuota.getTrimBytes(channel)
        for (file in files.dropLast(1)) {
            if (total <= trimTo) break
            val size = file.length()
            if (file.delete()) total -= size
        }
    }

    // Orders files from oldest to newest modification time.
    internal class FileTimeComparator : Comparator<File> {
        /**
         * Missing files report 0 and sort first; compareValues avoids overflow from subtracting
         * longs.
         */
        override fun compare(file1: File, file2: File): Int =
            compareValues(file1.lastModified(), file2.lastModified())
    }
}
