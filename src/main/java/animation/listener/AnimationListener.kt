package animation.listener

import animation.pag.AnimationType

/**
 * 动画加载和播放的回调：开始、进度、尺寸、重复、恢复、完成和错误
 */
interface AnimationListener {
    fun onStart(animationType: AnimationType, downloadTime: Long)

    fun onProgress(animationType: AnimationType, duration: Long, progress: Float)

    fun onFrameSize(animationType: AnimationType, width: Int, height: Int)

    fun onRepeat(animationType: AnimationType, downloadTime: Long)

    fun onResume(animationType: AnimationType, downloadTime: Long)

    fun onUpdate(animationType: AnimationType, downloadTime: Long, duration: Long, progress: Float)

    fun onComplete(animationType: AnimationType)

    fun onError(animationType: AnimationType, error: String)
}
