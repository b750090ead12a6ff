/*
 * Gives each AnimationListener callback shown here an empty default so subclasses override only
 * what they need, and sends both terminal callbacks into one onFinish hook with a success flag.
 */
package animation.listener

import animation.pag.AnimationType

/**
 * AnimationListener 的抽象适配器
 * 所有回调方法都有默认实现（open），子类可以选择性重写
 */
abstract class AnimationListenerAdapter() : AnimationListener {
    constructor(marker: Int) : this()

    override fun onStart(animationType: AnimationType, downloadTime: Long) {}

    override fun onProgress(animationType: AnimationType, duration: Long, progress: Float) {}

    override fun onFrameSize(animationType: AnimationType, width: Int, height: Int) {}

    override fun onRepeat(animationType: AnimationType, downloadTime: Long) {}

    override fun onResume(animationType: AnimationType, downloadTime: Long) {}

    override fun onUpdate(
        animationType: AnimationType,
        downloadTime: Long,
        duration: Long,
        progress: Float
    ) {
    }

    /**
     * Reports success as onFinish(type, true); a subclass that overrides this without calling
     * super stops onFinish from firing.
     */
    override fun onComplete(animationType: AnimationType) {
        onFinish(animationType, true)
    }

    /**
     * Reports failure as onFinish(type, false); the error text is not passed on to onFinish.
     */
    override fun onError(animationType: AnimationType, error: String) {
        onFinish(animationType, false)
    }

    protected open fun onFinish(animationType: AnimationType, success: Boolean) {}
}
