/*
 * Every callback defaults to a no-op, so an implementer overrides only what it needs. The
 * onAnimation methods forward controller events to the shorter callbacks, and overriding one of
 * them stops that forwarding.
 */
package animation.listener

import animation.pag.AnimationType

/**
 * 动画加载和播放的回调：开始、进度、尺寸、重复、恢复、完成和错误
 */
interface AnimationListener {
    fun onStart(animationType: AnimationType, downloadTime: Long) {}

    fun onProgress(animationType: AnimationType, duration: Long, progress: Float) {}

    fun onFrameSize(animationType: AnimationType, width: Int, height: Int) {}

    fun onRepeat(animationType: AnimationType, downloadTime: Long) {}

    fun onResume(animationType: AnimationType, downloadTime: Long) {}

    fun onUpdate(animationType: AnimationType, downloadTime: Long, duration: Long, progress: Float) {}

    fun onComplete(animationType: AnimationType) {}

    fun onError(animationType: AnimationType, error: String) {}

    /*
     * The playback events of the animation controllers, each handed to the callback above that
     * stands for it.
     */
    fun onAnimationStart(animationType: AnimationType, startTime: Long) = onStart(animationType, startTime)

    /**
     * The current time is passed on as onProgress's duration argument.
     */
    fun onAnimationProgress(animationType: AnimationType, currentTime: Long, progress: Float) =
        onProgress(animationType, currentTime, progress)

    /**
     * This has no short counterpart, so frame counts reach a listener only by overriding this
     * method.
     */
    fun onAnimationFrame(animationType: AnimationType, frameNumber: Int, totalFrames: Int) {}

    fun onAnimationUpdate(animationType: AnimationType, currentTime: Long, totalDuration: Long, progress: Float) =
        onUpdate(animationType, currentTime, totalDuration, progress)

    /**
     * repeatCount is passed on in onRepeat's downloadTime argument.
     */
    fun onAnimationRepeat(animationType: AnimationType, repeatCount: Long) = onRepeat(animationType, repeatCount)

    /**
     * This also has no counterpart, so a cancel reports nothing unless this method is overridden.
     */
    fun onAnimationCancel(animationType: AnimationType) {}

    /**
     * endTime is dropped, and onComplete receives only the type.
     */
    fun onAnimationEnd(animationType: AnimationType, endTime: Long) = onComplete(animationType)

    fun onAnimationError(animationType: AnimationType, error: String) = onError(animationType, error)
}
