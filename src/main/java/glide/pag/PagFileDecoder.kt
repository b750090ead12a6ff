/*
 * Decodes a .pag file into a PAGFile, reading small files into memory and larger ones by path. It
 * returns null when loading gives no file or an IOException occurs.
 */
package glide.pag

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import media.utils.MediaLoggerHelper
import org.libpag.PAGFile
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Glide 资源解码器
 * 将 File 解码为 PAGFile 资源
 *
 * 应用场景：
 *   1. asset:// 协议：先复制到磁盘缓存，然后使用此解码器
 *   2. raw:// 协议：先复制到磁盘缓存，然后使用此解码器
 */
class PagFileDecoder : ResourceDecoder<File, PAGFile> {

    companion object {
        /**
         * Files of 2,097,152 bytes or more are loaded by path, not read into a byte array.
         */
        private const val THRESHOLD_SIZE_BYTES = 2L * 1024 * 1024  // 2MB = 2097152 bytes
    }

    override fun decode(
        source: File,
        width: Int,
        height: Int,
        options: Options
    ): Resource<PAGFile>? {
        return try {
            // A 3 MB file reaches PAGFile.Load by path, while a 500 KB file is read whole into a
            // byte array that is closed through use.
            val pagFile = if (source.length() >= THRESHOLD_SIZE_BYTES) {
                // 文件较大时使用文件路径
                PAGFile.Load(source.absolutePath)
            } else {
                // 文件较小时使用字节数组
                PAGFile.Load(FileInputStream(source).use { it.readBytes() })
            }
            // A null from PAGFile.Load makes decode return null.
            if (pagFile == null) {
                return null
            }
            SimpleResource(pagFile)
        } catch (e: IOException) {
            MediaLoggerHelper.log { "PagFileDecoder decode failed:${e.message}"  }
            null
        }
    }

    /**
     * Only the extension is compared, case-insensitively, so "a.PAG" matches while a PAG file
     * named "a.bin" does not.
     */
    override fun handles(source: File, options: Options): Boolean {
        val extension = source.extension
        return extension.equals("pag", ignoreCase = true)
    }
}
