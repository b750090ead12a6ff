/*
 * Wraps a decoded PAGFile in a PagDrawable inside a SimpleResource, so a Drawable request receives
 * the same PAGFile. The drawable draws nothing itself and only carries the file.
 */
package glide.pag

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import org.libpag.PAGFile

/**
 * Glide 资源转码器
 * 将 PAGFile 转换为 Drawable，用于图片显示场景
 */
class PagDrawableTranscoder : ResourceTranscoder<PAGFile, Drawable> {

    override fun transcode(
        toTranscode: Resource<PAGFile>,
        options: Options
    ): Resource<Drawable>? {
        val pagFile = toTranscode.get()
        val drawable = PagDrawable(pagFile)
        return SimpleResource(drawable)
    }
}
