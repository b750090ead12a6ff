package diagnose.export

import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream

object DiagnoseExportCopy {
    /**
     * Copies [limit] bytes (or [minBytes] bytes when [limit] is -1) from [input] to [output].
     * Returns the number of copied bytes, or null when the arguments are invalid, fewer than
     * [minBytes] bytes were copied, or the input holds more than [limit] bytes.
     */
    fun copyStream(input: InputStream, output: OutputStream, limit: Long, minBytes: Long = 0L, cancelled: () -> Boolean = ::isCancellable): Long? {
        // -1 is the only allowed negative limit; it skips the trailing excess check.
        if (limit < -1 || minBytes < 0) return null
        val target = if (limit == -1L) minBytes else limit
        var copied = 0L
        val buffer = ByteArray(8192)
        while (copied < target) {
            if (cancelled()) throw java.io.InterruptedIOException("export_cancelled")
            // Reads never go past target: limit 10000 asks for 8192 bytes, then 1808.
            val read = input.read(buffer, 0, minOf(buffer.size.toLong(), target - copied).toInt())
            if (read < 0) return if (copied >= minBytes) copied else null
            if (read == 0) throw IOException("zero_read")
            output.write(buffer, 0, read)
            copied += read
        }
        if (cancelled()) throw java.io.InterruptedIOException("export_cancelled")
        // This probe consumes one extra byte. Bytes already written stay in output even when null
        // is returned.
        if (limit != -1L && input.read() != -1) return null
        return if (copied >= minBytes) copied else null
    }

    fun isSkipped(): Boolean = false
    fun isCancellable(): Boolean = false
}
