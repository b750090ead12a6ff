/*
 * Reads a PAG stream in memory while it stays small; once it passes 2 MB it spills everything to a
 * temporary file and loads by path. decodeStream closes the input stream and turns any exception
 * into null.
 */
package glide.pag

import app.cache.CacheLifecycle
import media.utils.MediaLoggerHelper
import org.libpag.PAGFile
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.SequenceInputStream

/**
 * 基于InputStream的PAG解码器
 * 
 * 注意：PAGFile.Load 接口不支持 InputStream 直接读取
 * 数据超过阈值时，先将 InputStream 数据写入临时文件，然后使用 Load(filePath) 加载
 */
class PagStreamDecoder {

    companion object {
        /**
         * 超过该大小（2MB）时改用临时文件加载
         */
        private const val BUFFER_LIMIT = 2 * 1024 * 1024

        /**
         * 默认实例
         */
        val defaultInstance = PagStreamDecoder()
    }

    /**
     * 从InputStream解码PAG文件
     * @param inputStream 输入流
     * @param tempFilePrefix 临时文件前缀
     * @return PAGFile对象，失败返回null
     */
    fun decodeStream(inputStream: InputStream, tempFilePrefix: String = "glide_pag_"): PAGFile? {
        return try {
            inputStream.use {
                readPag(it, tempFilePrefix)
            }
        } catch (e: Exception) {
            MediaLoggerHelper.log { "PAG stream decode failed" }
            null
        }
    }

    private fun readPag(inputStream: InputStream, tempFilePrefix: String): PAGFile? {

        // DEFAULT_BUFFER_SIZE is the Kotlin standard library's 8 KB size.
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)//8KB
        val byteArrayOutputStream = ByteArrayOutputStream()

        while (true) {
            val bytesRead: Int = inputStream.read(buffer)
            if (bytesRead == -1) {
                break
            }
            // A read of zero bytes adds nothing and the loop reads again.
            if (bytesRead == 0) {
                continue
            }
            byteArrayOutputStream.write(buffer, 0, bytesRead)

            // The check is strictly greater than the limit. With full 8 KB reads, 256 chunks reach
            // exactly 2,097,152 bytes and stay in memory, and the 257th chunk, at 2,105,344 bytes,
            // switches to loadLarge.
            if (byteArrayOutputStream.size() > BUFFER_LIMIT) {
                return loadLarge(byteArrayOutputStream, inputStream)
            }
        }

        // Reached only when the stream ended within the limit, so the whole content is in the
        // buffer.
        return PAGFile.Load(byteArrayOutputStream.toByteArray())
    }

    private fun loadLarge(byteArrayOutputStream: ByteArrayOutputStream, inputStream: InputStream): PAGFile? {
        val temporaryEntry = CacheLifecycle.createTemporaryHandle()
        try {
            // The bytes already buffered are replayed first, then the unread rest of the same
            // stream, so the file holds the full content in order.
            SequenceInputStream(ByteArrayInputStream(byteArrayOutputStream.toByteArray()), inputStream)
                    .use { stream ->
                        temporaryEntry.write(stream)
                    }
            // The file is loaded before the finally block closes its handle.
            return PAGFile.Load(temporaryEntry.file.absolutePath)
        } finally {
            try {
                temporaryEntry.close()
            } catch (e: Exception) {
                MediaLoggerHelper.log { "PAG temporary deletion deferred" }
            }
            // Runs even when the write or the load throws.
            CacheLifecycle.release()
        }
    }
}
