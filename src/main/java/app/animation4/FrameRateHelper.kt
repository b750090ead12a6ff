/*
 * Gathers static, Java-callable entry points that set or read animation values on image options,
 * request builders, and the frame rates of RendaLorImageView, LottieAnimationView and
 * WebpDrawable. Each method forwards to the target object or an extension of it. No state is kept
 * between calls. The Boolean setters report success, but setOwner and setBeforeAutoPlay return
 * true unconditionally.
 */
package app.animation4

import android.os.Looper
import android.view.View
import app.image2.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.getMaxFrameRate
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.frameRateLimit
import media.service.ServiceRequestBuilder

object FrameRateHelper {

    @JvmStatic
    fun setOwner(options: ImageLoader.ImageOptions, owner: Any): Boolean {
        options.model = owner
        return true
    }

    @JvmStatic
    fun setBeforeAutoPlay(builder: ServiceRequestBuilder, beforeAutoPlay: (View) -> Unit): Boolean {
        builder.setViewCallback(beforeAutoPlay)
        return true
    }

    @JvmStatic
    fun setPagMaxFrameRate(view: RendaLorImageView, rate: Float): Boolean =
        view.applyMaxFrameRate(rate)

    @JvmStatic
    fun getPagMaxFrameRate(view: RendaLorImageView): Float = view.maxFrameRate

    @JvmStatic
    fun isPagFrameRateUpdatePending(view: RendaLorImageView): Boolean = view.isFrameRateUpdatePending

    @JvmStatic
    fun getLottieMaxFrameRate(view: LottieAnimationView): Float = view.getMaxFrameRate()

    @JvmStatic
    fun getWebpFrameRateLimit(drawable: WebpDrawable): Int = drawable.frameRateLimit

    // 仅在主线程且 limit 非负时设置，并返回设置是否已生效
    @JvmStatic
    fun setWebpFrameRateLimit(drawable: WebpDrawable, limit: Int): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper() && limit >= 0) {
            drawable.frameRateLimit = limit
            // The limit is read back after assignment, so false is returned whenever the stored
            // value differs from the requested limit, for example if the setter adjusted it.
            if (drawable.frameRateLimit == limit) {
                return true
            }
        }
        return false
    }
}
