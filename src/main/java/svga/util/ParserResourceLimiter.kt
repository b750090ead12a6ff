/*
 * Reads an InputStream fully into memory in 8192-byte chunks while a Counter enforces a byte
 * ceiling. It throws IOException tagged with the caller's label as soon as the next chunk would
 * pass that ceiling.
 */
package svga.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class ParserResourceLimiter {
    @Throws(IOException::class)
    fun readLimited(inputStream: InputStream, maxBytes: Long, label: String): ByteArray {
        require(maxBytes > 0) { "maxBytes must be positive" }
        val counter = Counter(maxBytes, label)
        ByteArrayOutputStream().use { output ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                // A zero-length read is skipped and the loop reads again; only -1 ends it.
                if (read != 0) {
                    counter.accountBytes(read)
                    output.write(buffer, 0, read)
                }
            }
            // The input stream is left open; closing it is the caller's job.
            return output.toByteArray()
        }
    }

    class Counter(
        private val maxBytes: Long,
        private val label: String,
    ) {
        var bytesRead: Long = 0
            private set

        init {
            require(maxBytes > 0) { "maxBytes must be positive" }
        }

        @Throws(IOException::class)
        fun accountBytes(byteCount: Int) {
            require(byteCount >= 0) { "byteCount must not be negative" }
            val increment = byteCount.toLong()
            // Comparing against the remaining room avoids overflowing bytesRead plus increment.
            // With maxBytes 100 and bytesRead 96, a read of 8 exceeds the 4 bytes left and throws
            // before the chunk is written.
            if (increment > maxBytes - bytesRead) {
                throw IOException("$label exceeds the ${maxBytes} byte limit")
            }
            bytesRead += increment
        }
    }

    companion object {
        /**
         * A shared instance is enough because readLimited keeps all of its state in its own
         * Counter.
         */
        val instance = ParserResourceLimiter()
    }
}
