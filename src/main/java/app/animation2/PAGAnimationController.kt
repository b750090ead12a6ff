/*
 * Drives a PAG animation shown in an optional RendaLorView and/or RendaLorImageView, turning the
 * base controller's lifecycle hooks (play, pause, resume, stop, seek, release) into calls on
 * whichever views are present. Construction and loadPag read duration and frame rate from the held
 * PAGFile or from a view's composition, derive a frame count, and only then mark the controller
 * prepared, which onPlay requires. View events come back through the PAGView and PAGImageView
 * listener methods and are forwarded to the base listener, with isReleased gating most paths.
 * Reflection helpers keep the process-wide ValueAnimator duration scale, and a float field of each
 * view's animator, at 1.0.
 */
package app.animation2

import android.annotation.SuppressLint
import animation.pag.AnimationType
import animation.pag.LoadOptions
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorView
import media.utils.logD
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGLayer
import org.libpag.PAGView
import java.lang.reflect.Method

/**
 * PAG动画控制器实现。
 * 实现 [BaseAnimationController] 中定义的abstract方法和 [PAGView.PAGViewListener]、[PAGImageView.PAGImageViewListener]，
 * 管理PAG动画的生命周期，并注册监听器
 */
public class PAGAnimationController(
    /**
     * 关联的PAGView实例，可为空
     */
    private val pagView: RendaLorView? = null,
    /**
     * 关联的PAGImageView实例，可为空
     */
    private val pagImageView: RendaLorImageView? = null,
    private val initialPagFile: PAGFile? = null,
    private val isRequestCurrent: () -> Boolean = { true }
) : BaseAnimationController(), PAGView.PAGViewListener, PAGImageView.PAGImageViewListener {

    /**
     * 标记动画是否已准备就绪
     */
    private var isPrepared = false

    /**
     * PAG组合中的总帧数
     */
    private var frameCount = 0

    /**
     * 当前帧索引
     */
    private var currentFrame = 0

    /**
     * 标识控制器是否已释放
     * 用于防止在释放后调用已释放的View方法
     */
    @Volatile
    private var isReleased = false

    /**
     * PAG组合的帧率
     */
    private var frameRate = 30f

    // Null until setOptions is called, and cleared again by releaseResources. Every read uses ?.,
    // so with no options the views get a null maxFrameRate, no copy is made and no before-play
    // block runs.
    private var pagLoadOptions: LoadOptions? = null
    /**
     * 当前PAG组合文件
     */
    private var pagFile: PAGFile? = initialPagFile


    /**
     * 标识动画是否已被停止
     *
     * 用于确保stop方法只执行一次。
     */
    private var isStopped = false

    // Runs after the property initializers above, so pagFile already holds initialPagFile when
    // loadPag reads it; pagLoadOptions is still null at this point.
    init {
        // 确保动画缩放正常，然后加载PAG信息
        ensureDurationScale()
        loadPag()
    }

    /**
     * 为PAG组件设置监听器
     *
     * 先移除旧的监听器，再设置PAG动画事件的监听器。
     */
    fun addListeners() {
        // Removing first means repeated calls, as onPlay makes on every play, replace the
        // registration instead of adding another.
        removeListeners()
        pagView?.addListener(this)
        pagImageView?.addListener(this)
    }

    /**
     * 移除PAG组件的监听器
     *
     * 移除所有已设置的PAG动画监听器，以避免不必要的回调。
     */
    fun removeListeners() {
        // One try covers both views, so if removal from the PAGView throws, the image view is not
        // reached in that call and the error is only logged.
        try {
            pagView?.removeListener(this)
            pagImageView?.removeListener(this)
        } catch (e: Exception) {
            logD { formatRemoveListenerFailed(e) }
        }
    }

    /**
     * PAG动画视图类型
     *
     * 标识PAG动画控制器所使用的视图类型，用于回调时区分不同的PAG动画实现。
     * @return 返回 [AnimationType.PAG] 表示PAG动画
     */
    override fun getAnimationType(): AnimationType {
        return AnimationType.PAG
    }

    /**
     * 加载PAG资源
     */
    fun loadPag() {
        // State is reset before the try, so if no composition is found or reading it throws, the
        // controller stays unprepared with the 30 fps default and zero frames, and onPlay does
        // nothing.
        isPrepared = false
        frameRate = 30f
        frameCount = 0
        currentFrame = 0
        try {
            // The held file wins; a view's current composition is used only when no file was
            // given.
            val composition: PAGLayer? = pagFile
                ?: pagView?.getComposition()
                ?: pagImageView?.getComposition()
            if (composition != null) {
                val millisecond = composition.duration()
                frameRate = composition.frameRate()
                // Duration is treated as microseconds: 2,000,000 × 30 / 1,000,000 gives 60 frames,
                // and the Float result is truncated by toInt. Without a positive rate and
                // duration, the image view's own frame count is used, or 0 when only a PAGView
                // exists.
                frameCount = if (frameRate > 0 && millisecond > 0) {
                    ((millisecond * frameRate) / 1000000L).toInt()
                } else {
                    // 对于PAGImageView，如果动画信息不可用，尝试获取总帧数
                    pagImageView?.numFrames() ?: 0
                }
                isPrepared = true
                // Readiness is reported only on success, after isPrepared is set.
                notifyAnimationReady(millisecond, frameRate)
            }
        } catch (e: Exception) {
            logInitializationError("PAG initialization failed: ${e.message}")
        }
    }

    /**
     * 释放资源（实现BaseAnimationController的方法）
     */
    override fun releaseResources() {
        try {
            // Set first so that view callbacks and isRequestCurrent checks arriving during
            // teardown see the controller as released.
            isReleased = true
            removeListeners()
            // Skipped when onStop or release already ran. The PAGView is stopped, while the image
            // view is only paused.
            if (!isStopped) {
                isStopped = true
                pagView?.stop()
                pagImageView?.pause()
            }
            // Restores the same defaults loadPag starts from, and drops the options.
            isPrepared = false
            frameRate = 30f
            frameCount = 0
            currentFrame = 0
            pagLoadOptions = null
        } catch (e: Exception) {
            logD { formatOnDestroyFailed(e) }
        }
    }

    /**
     * 释放控制器：标记为已释放和已停止，清除外部监听，移除视图监听器并销毁
     */
    fun release() {
        // Both flags are set and the listener is cleared before destroy. If destroy leads to
        // releaseResources, its stop branch is skipped, and no end, repeat or error callback
        // reaches the outside during teardown.
        isReleased = true
        isStopped = true
        listener = null
        removeListeners()
        destroy()
    }

    /**
     * 实现生命周期方法
     * 
     * 安全检查确保不会在已释放的View上调用方法
     */
    override fun onPlay() {
        // Playback needs a prepared composition; before a successful loadPag or setPagFile, this
        // returns silently.
        if (!isPrepared) {
            return
        }
        if (isReleased) {
            return
        }
        try {
            // Cleared so that a later onStop or releaseResources acts again.
            isStopped = false
            // 在每次播放时重新设置监听器，确保监听器始终有效
            addListeners()
            pagView?.let {
                // 确保动画缩放不被关闭
                ensureDurationScale()
                // With multi-view enabled, each play hands the view a fresh copyOriginal of the
                // file instead of the shared instance. The position comes from the inherited
                // frameIndex.
                val copiedFile = if (pagLoadOptions?.isApplyMultiView == true) pagFile?.copyOriginal() else pagFile
                // The isRequestCurrent lambda turns false once this controller is released or the
                // constructor's check returns false. The block runs pagBeforeAutoPlay from the
                // options when it is set.
                it.setPAGFileSafely(
                    localPAGFile = copiedFile,
                    position = frameIndex,
                    maxFrameRate = pagLoadOptions?.maxAnimationFps,
                    duration = 0.0,
                    doNotReplayAfterPlaying = true,
                    block = { pagLoadOptions?.pagBeforeAutoPlay?.invoke(it) },
                    isRequestCurrent = { !isReleased && isRequestCurrent() }
                )
            }
            // The same steps apply to the image view. Both run when both views are present, and
            // each gets its own copy in multi-view mode.
            pagImageView?.let {
                // 确保动画缩放不被关闭
                ensureDurationScale()
                val copiedFile = if (pagLoadOptions?.isApplyMultiView == true) pagFile?.copyOriginal() else pagFile
                it.setPAGFileSafely(
                    localPAGFile = copiedFile,
                    position = frameIndex,
                    maxFrameRate = pagLoadOptions?.maxAnimationFps,
                    frameRate = 0,
                    doNotReplayAfterPlaying = true,
                    block = { pagLoadOptions?.pagBeforeAutoPlay?.invoke(it) },
                    isRequestCurrent = { !isReleased && isRequestCurrent() }
                )
            }
        } catch (e: Exception) {
            // Failures go through logError, which also reports them to the listener.
            logError("PAG play failed: ${e.message}")
        }
    }

    // Pauses both views without touching isStopped or currentFrame, so onResume continues from the
    // paused point.
    override fun onPause() {
        try {
            pagView?.pause()
            pagImageView?.pause()
        } catch (e: Exception) {
            logError("PAG pause failed: ${e.message}")
        }
    }

    // Resumes with play() on the file already set; nothing is reloaded, and a released controller
    // ignores the call.
    override fun onResume() {
        if (isReleased) {
            return
        }
        try {
            pagView?.play()
            pagImageView?.play()
        } catch (e: Exception) {
            logError("PAG resume failed: ${e.message}")
        }
    }

    // The isStopped flag makes repeated stops no-ops until onPlay clears it.
    override fun onStop() {
        if (isReleased) {
            return
        }
        if (isStopped) {
            return
        }
        isStopped = true
        try {
            pagView?.stop()
            pagImageView?.pause()
            // Reset only after both views accepted the stop call.
            currentFrame = 0
        } catch (e: Exception) {
            logError("PAG stop failed: ${e.message}")
        }
    }

    // Speed is only logged; it has no effect on either view.
    override fun onSpeedChanged(speed: Float) {
        // PAG 本身不直接支持速度控制
        logD { formatSpeedControl(speed) }
    }

    // Indexes outside 0 until frameCount, and any call while frameCount is 0, are ignored.
    // Example: frame 15 of 60 with duration 2000 gives 0.25 × 2000 = 500, which is passed to
    // onSeek.
    fun seekToFrame(frameIndex: Int) {
        if (frameCount > 0 && frameIndex >= 0 && frameIndex < frameCount) {
            // 按帧索引占总帧数的比例换算为时间
            val millisecond = (frameIndex.toFloat() / frameCount) * duration
            onSeek(millisecond.toLong())
            // Set after onSeek, so the requested index replaces the clamped one that onSeek may
            // have stored.
            currentFrame = frameIndex
        }
    }

    /**
     * 按进度 (0.0-1.0) 跳转
     */
    fun seekToProgress(progress: Double) {
        // Progress is not clamped here: 0.5 with duration 2000 seeks to 1000, and values outside
        // 0..1 reach onSeek as they are.
        onSeek((progress * duration).toLong())
    }

    override fun onSeek(position: Long) {
        try {
            val duration = this.duration
            // A zero or negative duration maps every position to progress 0, avoiding division by
            // zero.
            val progress: Float = if (duration > 0) position.toFloat() / duration.toFloat() else 0f
            // The PAGView takes the fraction directly; only the image view path below clamps it.
            pagView?.setProgressSafely(progress.toDouble())
            pagImageView?.let { imageView ->
                val frameCount = frameCount
                if (frameCount > 0) {
                    // Example: progress 0.25 × 60 frames gives frame 15, while progress 1.0 gives
                    // 60, which is clamped to the last index, 59.
                    val frameIndex = (progress * frameCount).toInt()
                    val clampedFrameIndex = frameIndex.coerceIn(0, frameCount - 1)
                    imageView.setCurrentFrameSafely(clampedFrameIndex)
                    // currentFrame is updated only here, so with just a PAGView a seek leaves it
                    // unchanged.
                    currentFrame = clampedFrameIndex
                }
            }
        } catch (e: Exception) {
            logError("PAG seekTo failed: ${e.message}")
        }
    }

    // The argument goes to both views' setRepeatCountSafely under one try, so an exception from
    // the PAGView skips the image view.
    override fun onFrameChanged(frameIndex: Int) {
        try {
            pagView?.setRepeatCountSafely(frameIndex)
            pagImageView?.setRepeatCountSafely(frameIndex)
        } catch (e: Exception) {
            logError("PAG setRepeatCount failed: ${e.message}")
        }
    }

    /**
     * 获取当前播放时间
     */
    fun getCurrentTime2(): Long {
        // A PAGView takes precedence, and its progress times duration is the answer. Example: an
        // image view at frame 30 of 60 with duration 2000 gives 0.5 × 2000 = 1000. With no view at
        // all, the inherited position is returned unchanged.
        val duration = duration
        val progress = when {
            pagView != null -> pagView!!.progress
            // 对于PAGImageView，按当前帧占总帧数的比例计算进度
            pagImageView != null && frameCount > 0 -> {
                pagImageView!!.currentFrame().toDouble() / frameCount
            }
            // PAGImageView 总帧数为0时返回0
            pagImageView != null -> return 0L
            // 没有视图时返回记录的位置
            else -> return position
        }
        return (progress * duration).toLong()
    }

    /**
     * 获取当前帧索引
     */
    fun getCurrentFrame(): Int = currentFrame

    /**
     * 获取PAG组合的总帧数
     */
    fun getTotalFrames(): Int = frameCount

    /**
     * 获取PAG组合的帧率
     */
    fun getFrameRate(): Float = frameRate

    /**
     * 设置PAG文件
     * 设置后会自动更新PAG组合信息
     */
    fun setPagFile(pagFile: PAGFile) {
        // A released controller ignores new files.
        if (isReleased) return
        try {
            this.pagFile = pagFile
            // Marked prepared before the duration is read, so onPlay can proceed after this call.
            this.isPrepared = true
            // 更新PAG基本信息
            val duration = pagFile.duration()
            frameRate = pagFile.frameRate()
            // Uses the same microsecond conversion as loadPag, but with no image-view fallback. A
            // missing rate or duration gives 0 frames, which disables seekToFrame and the
            // image-view seek.
            frameCount = if (frameRate > 0 && duration > 0) {
                ((duration * frameRate) / 1000000L).toInt()
            } else {
                0
            }
            
            // 通知动画已准备好（duration 可能更新了）
            notifyAnimationReady(duration, frameRate)
            
            // Readiness has already been reported before either view receives the file. Unlike
            // onPlay, the file is passed as it is, even when multi-view is enabled.
            pagView?.let {
                // 为PAGView设置新的PAG文件
                it.setPAGFileSafely(
                    localPAGFile = pagFile,
                    position = frameIndex,
                    maxFrameRate = pagLoadOptions?.maxAnimationFps,
                    duration = 0.0,
                    doNotReplayAfterPlaying = true,
                    block = { pagLoadOptions?.pagBeforeAutoPlay?.invoke(it) },
                    isRequestCurrent = { !isReleased && isRequestCurrent() }
                )
            }
            // Both views get the same PAGFile instance here.
            pagImageView?.let {
                // 为PAGImageView设置新的PAG文件
                it.setPAGFileSafely(
                    localPAGFile = pagFile,
                    position = frameIndex,
                    maxFrameRate = pagLoadOptions?.maxAnimationFps,
                    frameRate = 0,
                    doNotReplayAfterPlaying = true,
                    block = { pagLoadOptions?.pagBeforeAutoPlay?.invoke(it) },
                    isRequestCurrent = { !isReleased && isRequestCurrent() }
                )
            }
        } catch (e: Exception) {
            logError("PAG setPAGFile failed: ${e.message}")
        }
    }

    /**
     * 设置动画播放选项。
     *
     * @param options PAG动画的加载和运行时配置
     */
    fun setOptions(options: LoadOptions) {
        // Read on each later onPlay or setPagFile; a view that is already playing keeps the
        // settings it was given.
        this.pagLoadOptions = options
    }

    // Only rewinds the stored frame index; the views are untouched.
    override fun prepareAnimation() {
        try {
            currentFrame = 0
        } catch (e: Exception) {
            logError("PAG repeat failed: ${e.message}")
        }
    }

    /**
     * 获取当前进度 (0.0-1.0)
     */
    fun getProgress(): Double {
        // Based on the inherited position, not on the views: position 500 with duration 2000 gives
        // 0.25. A zero duration gives 0.0, and the result is not clamped.
        val duration = duration
        val currentTime = position
        return if (duration > 0) currentTime.toDouble() / duration.toDouble() else 0.0
    }

    /**
     * @description 获取PAG动画的layer的hashCode
     */
    fun getLayerHashCode(): Int {
        // Reflects the held PAGFile, not the copies made by a multi-view onPlay; returns 0 when no
        // file is held.
        return pagFile?.hashCode() ?: 0
    }

    override fun onAnimationStart(view: PAGView) {
        // Only logs; the start is not forwarded to the listener.
        if (isReleased) return
        logD { viewAnimationStartLog()}
    }

    override fun onAnimationEnd(view: PAGView) {
        // 如果已释放，不再处理动画结束事件
        if (isReleased) {
            return
        }
        logD {  viewAnimationEndLog() }
        pagView?.handleAnimationFinished()
        // Listeners are removed after an end, so no more view callbacks arrive until onPlay
        // registers them again.
        removeListeners()
        // 检查是否是无限循环动画
        if (frameIndex == -1) {
            logD { viewInfiniteLoopLog()}
        } else {
            // 只有有限循环动画才通知外部
            listener?.onAnimationEnd(AnimationType.PAG, System.currentTimeMillis())
        }
    }

    // Only calls handleAnimationFinished on the view, even after release, and does not notify the
    // listener.
    override fun onAnimationCancel(view: PAGView) {
        pagView?.handleAnimationFinished()
    }

    // Forwards the inherited repeatCount rather than a count taken from the view.
    override fun onAnimationRepeat(view: PAGView) {
        // 如果已释放，不再处理动画重复事件
        if (isReleased) return
        // PAG动画重复播放
        logD { viewAnimationRepeatLog() }
        
        // 通知外部动画重复
        listener?.onAnimationRepeat(AnimationType.PAG, repeatCount)
    }

    override fun onAnimationCancel(view: PAGImageView) {
        pagImageView?.handleAnimationFinished()
    }

    // Unlike the PAGView variant, this does not log before forwarding.
    override fun onAnimationRepeat(view: PAGImageView) {
        // 如果已释放，不再处理动画重复事件
        if (isReleased) return
        // 通知外部动画重复
        listener?.onAnimationRepeat(AnimationType.PAG, repeatCount)
    }

    // Mirrors the PAGView end handling: finish the image view, drop listeners, then notify unless
    // frameIndex is -1.
    override fun onAnimationEnd(view: PAGImageView) {
        // 如果已释放，不再处理动画结束事件
        if (isReleased) {
            return
        }
        logD { imageViewAnimationEndLog() }
        pagImageView?.handleAnimationFinished()
        removeListeners()
        // 检查是否是无限循环动画
        if (frameIndex == -1) {
            logD { imageViewInfiniteLoopLog()}
        } else {
            // 只有有限循环动画才通知外部
            listener?.onAnimationEnd(AnimationType.PAG, System.currentTimeMillis())
        }
    }

    override fun onAnimationStart(view: PAGImageView) {
        if (isReleased) return
        logD { imageViewAnimationStartLog() }
    }

    // Frame updates are ignored, so currentFrame does not follow normal playback. It changes only
    // through loading, seeking, stopping, releasing and prepareAnimation.
    override fun onAnimationUpdate(view: PAGImageView) {
    }

    override fun onAnimationUpdate(view: PAGView) {
    }

    /**
     * 记录初始化错误
     */
    fun logInitializationError(message: String) {
        // Only logs; unlike logError, the listener is not told, so a failed loadPag shows up only
        // as an unprepared controller.
        logD { formatInitializationError(message) }
    }

    /**
     * 记录操作错误并通知外部
     */
    fun logError(message: String) {
        logD { formatOperationError(message) }
        // Failures caught in play, pause, resume, stop, seek, repeat-count, setPagFile and
        // prepareAnimation all reach the listener as errors here.
        listener?.onAnimationError(AnimationType.PAG, message)
    }

    /* 日志格式化方法 */
    private fun viewAnimationStartLog(): String {
        return "PAGAnimationController PAGView动画开始"
    }

    private fun viewAnimationEndLog(): String {
        return "PAGAnimationController PAGView动画结束"
    }

    private fun viewInfiniteLoopLog(): String {
        return "PAGView无限循环动画，不触发onAnimationEnded"
    }

    private fun viewAnimationRepeatLog(): String {
        return "PAGAnimationController PAGView动画重复"
    }

    private fun imageViewAnimationStartLog(): String {
        return "PAGAnimationController PAGImageView动画开始"
    }

    private fun imageViewAnimationEndLog(): String {
        return "PAGAnimationController PAGImageView动画结束"
    }

    private fun imageViewInfiniteLoopLog(): String {
        return "PAGImageView无限循环动画，不触发onAnimationEnded"
    }

    private fun formatRemoveListenerFailed(exception: Exception): String {
        return "PAGAnimationController: 移除监听器失败: ${exception.message}"
    }

    private fun formatInitializationError(message: String): String {
        return "PAGAnimationController initialization error: $message"
    }

    private fun formatOperationError(message: String): String {
        return "PAGAnimationController operation error: $message"
    }

    private fun formatOnDestroyFailed(exception: Exception): String {
        return "PAGAnimationController onDestroy failed: ${exception.message}"
    }

    private fun formatSpeedControl(speed: Float): String {
        return "PAG speed control: $speed (not directly supported by libpag)"
    }

    /* ==================== 动画缩放自动修复方法 ==================== */

    /**
     * 确保 Android 的动画缩放设置正常
     * 若 durationScale 为 0（动画被关闭），通过反射强制设置为 1.0，
     * 并同步修复 PAGView / PAGImageView 内部 animator 的缩放字段。
     *
     * @return 最终的动画缩放值
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun ensureDurationScale(): Double {
        // Called from init and before each view setup in onPlay. If reflection throws, the
        // returned value is whatever was read so far, or this 1.0 default.
        var scale = 1.0
        try {
            // 使用反射确保 Android 的动画缩放设置正常
            val valueAnimatorClass: Class<*> = Class.forName("android.animation.ValueAnimator")
            val getDurationScale: Method = valueAnimatorClass.getDeclaredMethod("getDurationScale")
            // getDurationScale is static, so the Class object passed as receiver is ignored; the
            // cast unboxes the returned Float.
            scale = (getDurationScale.invoke(valueAnimatorClass) as Float).toDouble()
            // Only an exact 0 is treated as disabled; a scale such as 0.5 is left alone.
            if (scale == 0.0) {
                logD { scaleDisabledDetected() }
                
                val setDurationScale: Method = valueAnimatorClass.getDeclaredMethod(
                    "setDurationScale",
                    java.lang.Float.TYPE
                )
                setDurationScale.setAccessible(true)
                // 强制设置为 1.0
                setDurationScale.invoke(valueAnimatorClass, 1.0f)
                scale = 1.0
                
                logD { speedRestored() }
            } else {
                logD { formatScaleNormal(scale) }
            }
            // Runs whether or not the scale was changed; it is skipped only when an earlier step
            // threw.
            fixAnimatorScale() //触发pag的animator的缩放值也设置
        } catch (e: Exception) {
            logD { formatScaleStateCheckFailed(e) }
        }
        return scale
    }

    /**
     * 修复PAGView和PAGImageView的animator对象的animationScale字段（字段b设置为1.0）
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun fixAnimatorScale() {
        // The lookup of org.libpag.PAGAnimator sits in the outer try, so if that class cannot be
        // loaded, neither view is touched.
        try {
            // 获取PAGAnimator类
            val animatorClass = Class.forName("org.libpag.PAGAnimator")
            
            // 从PAGView获取animator字段
            pagView?.let { view ->
                val animator = findAnimatorField(view)
                // Each view has its own inner try, so a missing field on one does not stop the
                // other.
                if (animator != null) {
                    try {
                        // 尝试访问animationScale字段
                        val animationScaleField = animatorClass.getDeclaredField("b")
                        animationScaleField.isAccessible = true
                        // Writes 1.0 into the float field b of the animator found on the view; a
                        // missing field or type mismatch is logged and ignored.
                        animationScaleField.setFloat(animator, 1.0f)
                    } catch (e: Exception) {
                        // 如果field不存在，继续执行
                        logD { formatRepairViewScaleFailed(e) }
                    }
                }
            }
            
            // 从PAGImageView获取animator字段
            pagImageView?.let { view ->
                val animator = findAnimatorField(view)
                if (animator != null) {
                    try {
                        // 尝试访问animationScale字段
                        val animationScaleField = animatorClass.getDeclaredField("b")
                        animationScaleField.isAccessible = true
                        animationScaleField.setFloat(animator, 1.0f)
                    } catch (e: Exception) {
                        // 如果field不存在，继续执行
                        logD { formatRepairImageViewScaleFailed(e) }
                    }
                }
            }
        } catch (e: Exception) {
            // 反射失败不影响核心功能，仅记录日志
            logD { formatAnimatorScaleRepairFailed(e) }
        }
    }

    /**
     * 通过反射查找PAGView或PAGImageView的animator字段
     * 按类名依次尝试可能的字段名（a、d、animator）
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun findAnimatorField(view: Any): Any? {
        val clazz = view.javaClass
        val className = clazz.simpleName
        
        // 尝试所有可能的字段名
        val possibleFieldNames = when {
            // Matching is on the runtime simple name. Names containing PAGView try d, then
            // animator, and names containing PAGImageView try a, then animator; PAGImageView lacks
            // the substring PAGView, so it reaches the second branch. A class named like
            // RendaLorView matches neither and tries a, d and animator.
            className.contains("PAGView") -> listOf("d", "animator")
            className.contains("PAGImageView") -> listOf("a", "animator")
            else -> listOf("a", "d", "animator")
        }
        
        for (fieldName in possibleFieldNames) {
            try {
                // 尝试访问当前类字段
                val field = clazz.getDeclaredField(fieldName)
                field.isAccessible = true
                val value = field.get(view)
                if (value != null) {
                    return value
                }
            } catch (e: Exception) {
                // 尝试在父类中查找
                try {
                    val superField = clazz.superclass?.getDeclaredField(fieldName)
                    superField?.isAccessible = true
                    val value = superField?.get(view)
                    if (value != null) {
                        return value
                    }
                } catch (e2: Exception) {
                    // 继续尝试下一个字段名
                    continue
                }
            }
        }
        // Reached when no name yields a non-null value; the caller then skips that view.
        logD { formatAnimatorFieldNotFound(className, possibleFieldNames) }
        return null
    }

    /* ==================== 修复相关日志格式化方法 ==================== */

    private fun formatRepairViewScaleFailed(exception: Exception): String {
        return "无法修复PAGView的animationScale: ${exception.message}"
    }

    private fun formatRepairImageViewScaleFailed(exception: Exception): String {
        return "无法修复PAGImageView的animationScale: ${exception.message}"
    }

    private fun formatAnimatorScaleRepairFailed(exception: Exception): String {
        return "修复PAGAnimator animationScale失败: ${exception.message}"
    }

    private fun formatAnimatorFieldNotFound(className: String, fieldNames: List<String>): String {
        return "无法从${className}获取animator字段，尝试的字段名: $fieldNames"
    }


    // ==================== 日志方法 ====================

    private fun scaleDisabledDetected(): String {
        return "检测到动画缩放被关闭，自动恢复中..."
    }

    private fun speedRestored(): String {
        return "PAG动画缩放已自动恢复为1.0x，解决动画缩放关闭问题"
    }

    private fun formatScaleNormal(scale: Double): String {
        return "动画缩放正常: ${scale}x"
    }

    private fun formatScaleStateCheckFailed(exception: Exception): String {
        return "检查动画缩放状态失败: ${exception.message}"
    }

}
