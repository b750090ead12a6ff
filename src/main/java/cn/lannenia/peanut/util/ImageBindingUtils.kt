package cn.lannenia.peanut.util

import android.text.TextUtils
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Binds images into the views of list rows and cards: plain images and icons, avatars (round
 * when asked) and animated frames.
 */
object ImageBindingUtils {

    @JvmStatic
    fun bindImage(view: ImageView, url: String?) {
        loadImage(view, url)
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        ImageLoader.getInstance().load(view.context, view, url)
    }

    @JvmStatic
    fun loadIcon(view: ImageView, url: String?) {
        loadImage(view, url)
    }

    @JvmStatic
    fun bindAvatar(view: ImageView, url: String?, circle: Boolean) {
        loadAvatar(view, url, circle)
    }

    /**
     * A round avatar loads through the avatar form of the loader, a square one as a plain image.
     */
    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, circle: Boolean) {
        if (circle) {
            ImageLoader.getInstance().loadAvatar(view.context, view, url)
        } else {
            loadImage(view, url)
        }
    }

    @JvmStatic
    fun loadRoundAvatar(view: ImageView, url: String?, circle: Boolean) {
        loadAvatar(view, url, circle)
    }

    /**
     * Animated images (webp, gif) play in the view as the loader decodes them.
     */
    @JvmStatic
    fun loadAnimated(view: ImageView, url: String?) {
        loadImage(view, url)
    }

    @JvmStatic
    fun bindAnimatedImage(view: ImageView, url: String?) {
        loadAnimated(view, url)
    }

    /**
     * A Lottie view plays the animation at the url in a loop; any other view shows it as an image.
     */
    @JvmStatic
    fun bindLottie(view: ImageView, url: String?) {
        if (view is LottieAnimationView && !TextUtils.isEmpty(url)) {
            view.setAnimationFromUrl(url)
            view.repeatCount = LottieDrawable.INFINITE
            view.playAnimation()
        } else {
            loadImage(view, url)
        }
    }
}
