/*
 * Binds a Lottie animation URL to a view through LottieViewHelper and starts playback once the
 * composition has loaded. Variants add looping, software rendering, a mid-point start or a custom
 * speed.
 */
package app.lottie

import app.common.util.LottieViewHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode

/**
 * Lottie动画加载与控制工具
 * 简化Lottie的使用，提供常用的快捷方法
 */
object LottieHelper {

    /**
     * 加载Lottie动画
     */
    fun loadLottie(
        view: LottieAnimationView?,
        lottieUrl: String
    ): LottieAnimationView? {
        if (view == null) return null
        LottieViewHelper.bindAnimationUrl(view, lottieUrl)
        // Playback waits for the loaded composition, so it starts whenever the URL resolves.
        view.addLottieOnCompositionLoadedListener { view.playAnimation() }
        return view
    }

    /**
     * 加载在线Lottie动画
     */
    fun loadOnlineLottie(view: LottieAnimationView?, onlineUrl: String) {
        view?.let {
            LottieViewHelper.bindAnimationUrl(it, onlineUrl)
            it.setProgress(0.5f)
            it.setRenderMode(RenderMode.SOFTWARE)
            // A repeat count of -1 is Lottie's infinite repeat, so the animation loops forever.
            it.setRepeatCount(-1)
            it.addLottieOnCompositionLoadedListener { _ -> it.playAnimation() }
        }
    }

    /**
     * 加载自定义速度的Lottie动画
     */
    fun loadLottieWithSpeed(view: LottieAnimationView?, onlineUrl: String, speed: Float) {
        view?.let {
            // Speed is set before binding, so it applies from the first frame played.
            it.setSpeed(speed)
            LottieViewHelper.bindAnimationUrl(it, onlineUrl)
            it.addLottieOnCompositionLoadedListener { _ -> it.playAnimation() }
        }
    }
}
