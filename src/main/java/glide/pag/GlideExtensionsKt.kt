package glide.pag

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView
import pag.target.ImageViewTarget2
import pag.target.PagAnimMediaTarget

/**
 * Glide 扩展函数
 * 用于简化 PAG 资源加载的调用
 */

/**
 * 支持以 Drawable 形式加载 PAG 资源（用于图片显示）
 *
 * 使用示例：
 * ```kotlin
 * Glide.with(context)
 *     .asDrawable()
 *     .load(pagFilePath)
 *     .into(imageView)
 * ```
 */
@SuppressLint("CheckResult")
fun RequestManager.asDrawable(): RequestBuilder<Drawable> {
    // `as` needs backticks because it is a Kotlin keyword. Glide only succeeds if a decode path to
    // Drawable is registered for the model.
    return `as`(Drawable::class.java)
}

/**
 * 支持以 PAGFile 形式加载 PAG 资源（用于动画播放）
 *
 * 使用示例：
 * ```kotlin
 * Glide.with(context)
 *     .asPagFile()
 *     .load(pagFilePath)
 *     .into(pagView)
 * ```
 */
@SuppressLint("CheckResult")
fun RequestManager.asPagFile(): RequestBuilder<PAGFile> {
    // Needs a registered decoder that produces PAGFile, such as PagFileDecoder for .pag files.
    return `as`(PAGFile::class.java)
}

/**
 * 将 Drawable 资源加载到 ImageView
 *
 * 使用示例：
 * ```kotlin
 * Glide.with(context)
 *     .asDrawable()
 *     .load(pagFilePath)
 *     .intoImageView(imageView)
 * ```
 */
fun RequestBuilder<Drawable>.intoImageView(imageView: ImageView) {
    // The returned target is discarded, so callers cannot use it to clear this request.
    into(ImageViewTarget2(imageView))
}

/**
 * 将 PAGFile 资源加载到 PAGImageView（用于动画播放）
 *
 * 使用示例：
 * ```kotlin
 * Glide.with(context)
 *     .asPagFile()
 *     .load(pagFilePath)
 *     .intoPagImageView(pagImageView)
 * ```
 */
fun RequestBuilder<PAGFile>.intoPagImageView(pagImageView: PAGImageView) {
    // PagAnimMediaTarget accepts both PAGImageView and PAGView, so both extensions share the same
    // target logic.
    into(PagAnimMediaTarget(pagImageView))
}


/**
 * 将 PAGFile 资源加载到 PAGView（用于动画播放）
 *
 * 使用示例：
 * ```kotlin
 * Glide.with(context)
 *     .asPagFile()
 *     .load(pagFilePath)
 *     .intoPagView(pagView)
 * ```
 */
fun RequestBuilder<PAGFile>.intoPagView(pagView: PAGView) {
    into(PagAnimMediaTarget(pagView))
}
