/*
 * Glide decoder for zlib-compressed SVGA streams. handles checks the first two bytes. decode
 * inflates the whole stream into memory and parses it as a protobuf MovieEntity bound to cacheDir.
 * It then caches the movie in SvgaCacheManager and wraps it with the inflated byte size.
 */
package app.prinolia

import app.player5.MemoryConfig
import app.supply.SvgaCacheManager
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.proto.MovieEntity
import java.io.File
import java.io.InputStream
import java.util.zip.InflaterInputStream

class PrinoLiaSvgaStreamDecoder(
    private val cacheDir: File
) : ResourceDecoder<InputStream, PrinoLiaSvgaResource> {

    override fun handles(source: InputStream, options: Options): Boolean {
        val first = source.read()
        val second = source.read()
        // zlib 头：0x78 后跟 0x9C 或 0xDA
        return first == 'x'.code && (second == 0x9C || second == 0xDA)
    }

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options,
    ): PrinoLiaSvgaResource? {
        // A non-positive size or maxConcurrent yields null before the stream is read.
        if (width <= 0 || height <= 0 || MemoryConfig.maxConcurrent <= 0) return null
        val bytes = InflaterInputStream(source).use { it.readBytes() }
        val videoItem = SVGAVideoEntity(MovieEntity.ADAPTER.decode(bytes), cacheDir, width, height)
        try {
            SvgaCacheManager.cache(videoItem)
            // size is the inflated length, e.g. a 10 KB stream inflating to 60 KB reports 60 KB.
            return PrinoLiaSvgaResource.create(videoItem, bytes.size)
        } catch (e: Exception) {
            // 出错时清理已创建的实体
            videoItem.c()
            throw e
        }
    }
}
