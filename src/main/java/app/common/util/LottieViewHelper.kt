package app.common.util

import com.airbnb.lottie.LottieAnimationView

/**
 * A null url returns before anything is loaded, so the view keeps its current animation.
 */
fun LottieAnimationView.bindAnimationUrl(url: String?) {
    setAnimationFromUrl(url ?: return)
    // Load failures are ignored instead of being rethrown
    setFailureListener { }
}

/**
 * Does nothing; the throwable is dropped.
 */
fun Throwable.logThrowable() {
}

/**
 * The same binding, called as LottieViewHelper.bindAnimationUrl(view, url).
 */
object LottieViewHelper {
    @JvmStatic
    fun bindAnimationUrl(view: LottieAnimationView, url: String?) = view.bindAnimationUrl(url)
}
