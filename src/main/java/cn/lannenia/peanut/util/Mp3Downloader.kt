/*
 * Streams the bytes at a URL into a local file in 4096-byte chunks, creating or overwriting the
 * file at destinationPath. Both streams are closed by use blocks, and any exception is logged and
 * swallowed, so the caller receives no result and no error.
 */
package cn.lannenia.peanut.util

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

object Mp3Downloader {
    /**
     * 下载 MP3 文件
     *
     * @param url 要下载的 MP3 文件 URL
     * @param destinationPath 要保存的本地文件路径（包括文件名和扩展名）
     */
    fun downloadFile(url: String, destinationPath: String) {
        val file = File(destinationPath)
        try {
            val fileUrl = URL(url)
            // Opening the connection blocks on the network, so on Android this must run off the
            // main thread.
            val inputStream: InputStream = fileUrl.openConnection().getInputStream()
            inputStream.use {
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(4096) // 缓冲区大小
                    var bytesRead: Int
                    // read returns -1 at end of stream; each pass writes only the bytesRead bytes
                    // actually filled.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }

            file.absolutePath

        } catch (e: Exception) {
            // 错误处理
            Log.e("DownloadMp3FileUtils", "Error downloading MP3 file", e)
        }
    }
}
