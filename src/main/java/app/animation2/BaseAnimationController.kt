/*
 * Turns the PagPlayer calls into the subclass's on* hooks and keeps the state a caller can read
 * back: playing, ready, duration and last seek position. Each control call runs its hook first and
 * updates playing after it. isReady turns true only when a subclass calls notifyAnimationReady,
 * and destroy clears it. getListener returns the subclass's animation type, while getComposition
 * and setComposition read and write listener.
 */
package app.animation2

import animation.listener.AnimationListener
import animation.pag.AnimationType

/**
 * 动画控制器的基类：把 [PagPlayer] 的调用交给子类的 on* 方法，记录时长、位置、重复次数和播放状态，
 * 外部通过 [listener] 接收动画事件
 */
abstract class BaseAnimationController : PagPlayer {

    /**
     * 外部动画监听
     */
    var listener: AnimationListener? = null

    /**
     * 重复次数，-1 为无限循环；同时作为播放时交给视图的重复设置 [frameIndex]
     */
    var repeatCount: Long = 0
        set(value) {
            field = value
            // Setting repeatCount also sets frameIndex, e.g. -1 gives -1 for endless looping.
            frameIndex = value.toInt()
        }

    /**
     * 交给视图的重复设置，-1 为无限循环
     */
    protected var frameIndex: Int = 0

    /**
     * 最近一次跳转到的位置
     */
    protected var position: Long = 0

    private var animationDuration: Long = 0
    private var ready = false
    private var playing = false

    abstract fun getAnimationType(): AnimationType

    abstract fun releaseResources()

    protected abstract fun onPlay()

    protected abstract fun onPause()

    protected abstract fun onResume()

    protected abstract fun onStop()

    protected abstract fun onSpeedChanged(speed: Float)

    protected abstract fun onSeek(position: Long)

    protected abstract fun onFrameChanged(frameIndex: Int)

    protected open fun prepareAnimation() {
    }

    /**
     * 子类读到动画的时长和帧率后调用，此后 [isReady] 为 true
     */
    protected fun notifyAnimationReady(duration: Long, frameRate: Float) {
        animationDuration = duration
        ready = true
    }

    override fun isReady(): Boolean = ready

    override fun getListener(): AnimationType = getAnimationType()

    override fun getComposition(): AnimationListener? = listener

    override fun setComposition(composition: AnimationListener?) {
        listener = composition
    }

    override fun setSpeed(speed: Float) {
        onSpeedChanged(speed)
    }

    override fun setRepeatCount(repeatCount: Int) {
        this.repeatCount = repeatCount.toLong()
        // The property setter runs first, so frameIndex already equals repeatCount when
        // onFrameChanged receives it.
        onFrameChanged(repeatCount)
    }

    override fun getCurrentTime(): Long = position

    override fun getDuration(): Long = animationDuration

    override fun isPlaying(): Boolean = playing

    override fun play() {
        prepareAnimation()
        onPlay()
        playing = true
    }

    override fun pause() {
        onPause()
        playing = false
    }

    override fun resume() {
        onResume()
        playing = true
    }

    override fun seekTo(ms: Long) {
        // position is set before onSeek, so getCurrentTime returns the target during the hook; it
        // does not advance with playback.
        position = ms
        onSeek(ms)
    }

    override fun stop() {
        onStop()
        playing = false
    }

    /**
     * 停止并释放资源，之后不再通知外部
     */
    override fun destroy() {
        // The flags clear before releaseResources, so isPlaying and isReady are false while it
        // runs; listener is dropped last.
        playing = false
        ready = false
        releaseResources()
        listener = null
    }
}
