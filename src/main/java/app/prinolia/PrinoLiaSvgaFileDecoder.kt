/*
 * Glide decoder that turns a File into a PrinoLiaSvgaResource. A directory qualifies when it holds
 * movie.binary or movie.spec. A plain file qualifies when SvgaFormatChecker accepts its stream,
 * and decode then reads the rest of that stream as the path of such a directory. The movie is
 * built from the binary protobuf if present, or else from the JSON spec, then cached in
 * SvgaCacheManager and wrapped with the raw file size.
 */
package app.prinolia

import app.player5.MemoryConfig
import app.supply.SvgaCacheManager
import app.supply.SvgaFormatChecker
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.proto.MovieEntity
import org.json.JSONObject
import java.io.File

class PrinoLiaSvgaFileDecoder(
) : ResourceDecoder<File, PrinoLiaSvgaResource> {

    override fun handles(source: File, options: Options): Boolean {
        if (source.isDirectory) {
            return File(source, "movie.binary").isFile || File(source, "movie.spec").isFile
        }
        if (source.isFile) {
            return source.inputStream().use { stream -> SvgaFormatChecker.isSvgaStream(stream) }
        }
        return false
    }

    override fun decode(
        source: File,
        width: Int,
        height: Int,
        options: Options,
    ): PrinoLiaSvgaResource? {
        // Returning null tells Glide this decoder produced nothing; a non-positive size or a
        // maxConcurrent of zero or less stops decoding before any file is read.
        if (width <= 0 || height <= 0 || MemoryConfig.maxConcurrent <= 0) return null
        val sourceDir = if (source.isDirectory) {
            source
        } else {
            // 非目录时，文件内容是素材目录的路径
            val dirPath = source.inputStream().use { stream ->
                if (!SvgaFormatChecker.isSvgaStream(stream)) return null
                String(stream.readBytes(), Charsets.UTF_8)
            }
            File(dirPath)
        }
        if (!sourceDir.isDirectory) return null

        val binaryFile = File(sourceDir, "movie.binary")
        val specFile = File(sourceDir, "movie.spec")
        val videoEntity: SVGAVideoEntity
        val size: Int
        // movie.binary wins when both files exist. size is the byte count of whichever file was
        // read, e.g. a 40000-byte spec gives getSize 40000.
        if (binaryFile.isFile) {
            val bytes = binaryFile.readBytes()
            val movie = MovieEntity.ADAPTER.decode(bytes)
            videoEntity = SVGAVideoEntity(movie, sourceDir, width, height)
            size = bytes.size
        } else if (specFile.isFile) {
            val bytes = specFile.readBytes()
            val json = JSONObject(String(bytes, Charsets.UTF_8))
            videoEntity = SVGAVideoEntity(json, sourceDir, width, height)
            size = bytes.size
        } else {
            return null
        }

        try {
            SvgaCacheManager.cache(videoEntity)
            return PrinoLiaSvgaResource.create(videoEntity, size)
        } catch (e: Exception) {
            // 出错时清理已创建的实体
            videoEntity.c()
            throw e
        }
    }
}
