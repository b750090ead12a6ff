package app.gift2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

object CoroutineZipUtil {
    /**
     * Download the zip file to the specified path
     */
    suspend fun downloadZipFile(url: String, outputFile: File) = withContext(Dispatchers.IO) {
        // 使用 URL 和 HttpURLConnection 进行下载
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.apply {
            // The 30 s connect timeout and the 5 min read timeout apply separately; the read
            // timeout limits each blocking read, not the whole download.
            connectTimeout = 30000
            readTimeout = 300000  // 5分钟
            requestMethod = "GET"
        }

        try {
            val responseCode = connection.responseCode
            // Any status other than 200 throws before outputFile is opened, so a failed request
            // creates no file.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Download failed: $responseCode")
            }

            connection.inputStream.use { input ->
                FileOutputStream(outputFile).use { output ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    // Only bytesRead bytes are written, so the last, partly filled buffer adds no stale bytes.
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Check if a file is a GZIP file by reading the first 10 bytes
     */
    fun isGzipFile(file: File): Boolean {
        val input = FileInputStream(file)
        val signatures = ByteArray(10)
        // A short file leaves the unread bytes at zero, so an empty file or one under 3 bytes
        // fails the check.
        input.read(signatures)
        input.close()
        // Byte is signed, so 0x8B is compared as its signed value; the GZIP header is 1F 8B
        // followed by method 08 (deflate).
        return signatures[0].toInt() == 0x1F && signatures[1].toInt() == 0x8B.toByte().toInt() && signatures[2].toInt() == 0x08
    }

    /**
     * Check if a file is a ZIP file by checking the first 4 bytes
     */
    fun isZipFile(file: File): Boolean {
        val input = FileInputStream(file)
        val signatures = ByteArray(10)
        input.read(signatures)
        input.close()
        // "PK\3\4" is the ZIP local file header; all four bytes are below 0x80, so they compare as
        // plain ints.
        return signatures[0].toInt() == 0x50 && signatures[1].toInt() == 0x4B && signatures[2].toInt() == 0x03 && signatures[3].toInt() == 0x04
    }

    /**
     * Read the stream into a String
     */
    private fun readStream(stream: InputStream, charset: Charset, bufferSize: Int): String {
        val buffer = ByteArray(bufferSize)
        val output = ByteArrayOutputStream()
        var bytesRead: Int
        while (stream.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
        // The whole stream is collected before decoding, so a multi-byte character split across
        // buffers still decodes correctly.
        return output.toByteArray().toString(charset)
    }

    /**
     * Read the zip file output string, use coroutines
     */
    suspend fun readStringFromZipStreaming(zipFile: File, charset: Charset = Charsets.UTF_8, bufferSize: Int = 8192): String {
        return withContext(Dispatchers.IO) {
            if (!zipFile.exists()) throw FileNotFoundException("ZIP file not found: ${zipFile.absolutePath}")
            if (isZipFile(zipFile)) {
                ZipInputStream(FileInputStream(zipFile), charset).use { it.apply {
                    var entry = nextEntry
                    while (entry != null) {
                        // The first file entry is the config and is read; directory entries are
                        // skipped.
                        if (!entry.isDirectory) {
                            return@withContext readStream(this, charset, bufferSize).also {
                                close()
                            }
                        }
                        closeEntry()
                        entry = nextEntry
                    }
                } }
            } else if (isGzipFile(zipFile)) {
                GZIPInputStream(FileInputStream(zipFile)).use {
                    // GZIP content is decoded as UTF-8 whatever charset is passed.
                    return@withContext String(it.readBytes())
                }
            }
            // Reached when the file matches neither signature, or the ZIP holds no file entry.
            throw FileNotFoundException("File not found in ZIP: ${zipFile.absolutePath}")
        }
    }
}
