/*
 * Downloads an image into the app cache directory under a name taken from its URL, and returns the
 * cached file at once if it already exists. Names longer than 255 characters become an MD5 hex
 * digest plus the original extension. Requests use the shared OkHttp client from RetrofitClient,
 * and results come back through DownloadCallback, as the nine-patch flag plus the file or as an
 * error. The second entry point differs only in tagging its request with
 * BypassResponseBodyInterceptorTag.
 */
package cn.lannenia.common.utils

import android.annotation.SuppressLint
import android.content.Context

import cn.ralvitor.retrofit.RetrofitClient

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 下载图片并自动处理文件名
 * @param context 上下文
 * @param imageUrl 图片URL
 * @param callback 下载回调接口
 * @return 无返回值，结果通过回调返回
 **/
@SuppressLint("CheckResult")
fun downloadImageWithAutoName(
    context: Context,
    imageUrl: String,
    callback: DownloadCallback
) {
    val client = RetrofitClient.getInstance().getOkHttpClient()

    // 提取原始文件名
    val originalFileName = getFileNameFromUrl(imageUrl)
    val lowerFileName = originalFileName.lowercase(Locale.ROOT)

    // 获取原始扩展名
    val fileExtension = getFileExtension(originalFileName)
    // The check uses the lowercased name, so ".9.PNG" also counts as nine-patch.
    val isNinePatch = lowerFileName.endsWith(".9.png")


    // 处理超长文件名
    val finalFileName = if (originalFileName.length > 255) {
        val md5Name = generateMD5(originalFileName)
        // 保留原始扩展名
       "${md5Name}${if (isNinePatch) ".9.png" else fileExtension}"
    } else {
        originalFileName
    }

    val destinationFile = File(context.cacheDir, finalFileName)

    // 如果文件已存在，直接返回
    if (destinationFile.exists()) {
        // A cache hit calls back synchronously on the caller's thread, while network results
        // arrive on an OkHttp background thread.
        callback.onDownloadComplete(isNinePatch, destinationFile)
        return
    }

    val request = Request.Builder()
        .url(imageUrl)
        .build()

    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onDownloadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                // Closing the failed response releases its connection before the failure is
                // reported.
                callback.onDownloadFailed(IOException("Unexpected code $response"))
                return
            }

            try {
                response.body?.byteStream()?.use { inputStream ->
                    FileOutputStream(destinationFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                // Deleting the partly written file stops the exists() check above from later
                // returning a truncated image as a cache hit.
                destinationFile.delete()
                callback.onDownloadFailed(e)
                return
            }

            try {
                callback.onDownloadComplete(isNinePatch,destinationFile)
            } catch (e: Exception) {
                // An exception thrown by the completion handler is reported as a failure instead
                // of escaping into OkHttp.
                callback.onDownloadFailed(e)
            }
        }
    })
}

/**
 * 下载图片并自动处理文件名（绕过拦截器）
 * @param context 上下文
 * @param imageUrl 图片URL
 * @param callback 下载回调接口
 * @return 无返回值，结果通过回调返回
 **/
@SuppressLint("CheckResult")
fun downloadImageWithAutoNameBypassInterceptors(
    context: Context,
    imageUrl: String,
    callback: DownloadCallback
) {
    val client = RetrofitClient.getInstance().getOkHttpClient()

    // 提取原始文件名
    val originalFileName = getFileNameFromUrl(imageUrl)
    val lowerFileName = originalFileName.lowercase(Locale.ROOT)

    // 获取原始扩展名
    val fileExtension = getFileExtension(originalFileName)
    val isNinePatch = lowerFileName.endsWith(".9.png")


    // 处理超长文件名
    val finalFileName = if (originalFileName.length > 255) {
        val md5Name = generateMD5(originalFileName)
        // 保留原始扩展名
        "${md5Name}${if (isNinePatch) ".9.png" else fileExtension}"
    } else {
        originalFileName
    }

    val destinationFile = File(context.cacheDir, finalFileName)

    // 如果文件已存在，直接返回
    if (destinationFile.exists()) {
        callback.onDownloadComplete(isNinePatch, destinationFile)
        return
    }

    val request = Request.Builder()
        .url(imageUrl)
        .tag(BypassResponseBodyInterceptorTag::class.java,BypassResponseBodyInterceptorTag.INSTANCE)
        .build()

    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.onDownloadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                callback.onDownloadFailed(IOException("Unexpected code $response"))
                return
            }

            try {
                response.body?.byteStream()?.use { inputStream ->
                    FileOutputStream(destinationFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                destinationFile.delete()
                callback.onDownloadFailed(e)
                return
            }

            try {
                callback.onDownloadComplete(isNinePatch,destinationFile)
            } catch (e: Exception) {
                callback.onDownloadFailed(e)
            }
        }
    })
}

/**
 * 从URL中提取文件名
 * @param url 资源URL
 * @return 文件名
 **/
fun getFileNameFromUrl(url: String): String {
    // The greedy prefix runs to the last slash, the lazy group takes what follows, and any query
    // is dropped, so a URL ending in "/img/cat.png?v=2" yields "cat.png". With no slash, or with a
    // trailing slash, the name falls back to the current millisecond time plus ".png".
    val matcher = Pattern.compile(""".*/(.*?)(\?.*)?$""").matcher(url)
    return if (matcher.find()) {
        matcher.group(1) ?: ""
    } else {
        ""
    }.takeIf { it.isNotEmpty() } ?: "${System.currentTimeMillis()}.png"
}

/**
 * 计算字符串的MD5哈希值
 * @param input 输入字符串
 * @return MD5哈希值的十六进制字符串
 **/
fun generateMD5(input: String): String {
    val digest = MessageDigest.getInstance("MD5")
    // The 16 digest bytes of the string's UTF-8 encoding become 32 lowercase hex characters.
    val hashBytes = digest.digest(input.toByteArray())
    // 将字节数组转换为十六进制字符串
    return hashBytes.joinToString("") { byte ->
        "%02x".format(byte)
    }
}

/** One byte as two lowercase hex digits, as [generateMD5] writes each byte. */
fun formatByte(byte: Byte): String = "%02x".format(byte)

/**
 * 提取文件扩展名（包含点号）
 * @param fileName 文件名
 * @return 文件扩展名（包含点号）
 **/
fun getFileExtension(fileName: String): String {
    val lastDotIndex = fileName.lastIndexOf('.')
    return if (lastDotIndex != -1) {
        fileName.substring(lastDotIndex)
    } else {
        ""
    }
}
