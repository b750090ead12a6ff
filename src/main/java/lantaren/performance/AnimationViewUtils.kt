/*
 * Decides which animation formats a room allows, derives a format from a URL suffix, and binds a
 * scoped loader holder to a view. bindAnimation first runs clearAnimationLoaders over the whole
 * view tree. It then rejects blank URLs, a finishing or destroyed activity, and view types that
 * cannot play the format. Only after those checks does it store a new holder under the view's tag
 * and let it load.
 */
package lantaren.performance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.animation4.ScopedAnimationHost
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.performance.LantaRenGifLoaderHolder
import cn.lannenia.peanut.module.lantaren.performance.LantaRenImageLoaderHolder
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGAImageView
import cn.ralvitor.image.ImageLoader

/**
 * 检查房间是否允许该 format。
 *
 * gif/svga/pag/lottie 以外的格式，在房间允许 webp 时同样视为可用。
 */
fun isFormatEnabled(activity: LantaRenActivity, format: String): Boolean {
    // A format outside the four named ones, for example "png", counts as enabled whenever "webp"
    // is enabled.
    return activity.isAnimationFormatEnabled(format) ||
        (format !in listOf("gif", "svga", "pag", "lottie") && activity.isAnimationFormatEnabled("webp"))
}

/**
 * 从 URL 中提取小写的文件后缀（忽略 query 与 fragment）。
 *
 * `lottie`、`zip`、`json` 统一视为 `lottie`。
 */
fun extractFormat(url: String): String {
    // Query and fragment are cut off before taking the text after the last dot, so
    // "a/b.SVGA?x=1#t" gives "svga".
    val pure = url.substringBefore('?').substringBefore('#').substringAfterLast('.').lowercase()
    return when (pure) {
        "lottie", "zip", "json" -> "lottie"
        else -> pure
    }
}

/**
 * 递归清理 view 及其子 view 上的动画 loader。
 */
fun clearAnimationLoaders(view: View) {
    ScopedAnimationHost.clearScopedCompletion(view)
    ScopedAnimationHost.clearScopedRequest(view)
    (view.getTag(R.id.lantaRenScopedAnimationLoader) as? LantaRenImageLoaderHolder)?.destroy()
    (view.getTag(R.id.lantaRenGifLoader) as? LantaRenGifLoaderHolder)?.destroy()
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            clearAnimationLoaders(view.getChildAt(i))
        }
    }
}

/**
 * 绑定动画到 view。
 *
 * 会先清理 view 上的旧 loader；URL 为空、Activity 已结束或 view 类型与格式不匹配时返回 false。
 *
 * @param view 目标 view，需为 ImageView 或 RendaLorImageView。
 * @param url 动画资源地址。
 * @param format URL 中不带后缀时的显式格式兜底。
 * @return holder 的加载结果。
 */
fun bindAnimation(
    activity: LantaRenActivity,
    view: View,
    url: String?,
    options: ImageLoader.ImageOptions?,
    loopCount: Int,
    completionCallback: Runnable?,
    format: String?
): Boolean {
    clearAnimationLoaders(view)
    if (url.isNullOrBlank() || activity.isDestroyed || activity.isFinishing) return false
    // An explicit format wins over the suffix; holder.load still gets the raw format argument,
    // which may be null.
    val currentFormat = format ?: extractFormat(url)
    if (view !is ImageView && view !is RendaLorImageView) return false
    if (currentFormat == "svga" && view !is SVGAImageView) return false
    if (currentFormat == "pag" && view !is RendaLorImageView) return false

    val holder = LantaRenImageLoaderHolder(view, activity)
    // The tag is what clearAnimationLoaders later looks up to destroy this holder.
    view.setTag(R.id.lantaRenScopedAnimationLoader, holder)
    return holder.load(url, options, loopCount, completionCallback, format)
}
