/*
 * Buffers formatted log lines in memory and appends them to a file in the app's files directory on
 * a background thread. log() formats each entry and adds it under a shared lock. A flush runs when
 * ten lines are waiting, every five seconds from the scheduler, and on close(). flush() hands a
 * copy of the buffer to a single-thread writer, so batches reach the file in the order they were
 * flushed.
 */
package app.log

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class FileLogAdapter(context: Context) : Logger2 {
    private val logFile = File(context.filesDir, "app_log.txt")
    private val writer = Executors.newSingleThreadExecutor()
    private val buffer = mutableListOf<String>()
    private val lock = Object()
    private val scheduler = Executors.newSingleThreadScheduledExecutor().apply {
        scheduleWithFixedDelay({ flush() }, 5, 5, TimeUnit.SECONDS)
    }

    fun close() {
        flush()
        scheduler.shutdown()
        writer.shutdown()
    }

    private fun flush() {
        synchronized(lock) {
            if (buffer.isEmpty()) return
            // The copy is taken before clearing so the writer can use the batch after the lock is
            // released while new lines go into the emptied buffer.
            val toWrite = ArrayList(buffer).also { buffer.clear() }
            writer.execute { writeToFile(toWrite) }
        }
    }

    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

        // Levels are single bits, so 1, 2, 4, 8 and 16 map to V, D, I, W and E; any other value,
        // such as a combined 6, is written as U.
        val levelStr = when (level) {
            1 -> "V"
            2 -> "D"
            4 -> "I"
            8 -> "W"
            16 -> "E"
            else -> "U"
        }
        val line = buildString {
            append("$timestamp [$levelStr/$tag]: $message")
            if (throwable != null) {
                append("\n" + Log.getStackTraceString(throwable))
            }
        }
        synchronized(lock) {
            buffer.add(line)
            // flush() takes the same lock again, which the reentrant monitor allows.
            if (buffer.size >= 10) flush() // 缓冲区满时立即刷新
        }
    }

    private fun writeToFile(lines: List<String>) {
        try {
            logFile.appendText(lines.joinToString("\n") + "\n")
        } catch (e: Exception) {
            Log.e("FileLogAdapter", "Failed to write log", e)
        }
    }
}
