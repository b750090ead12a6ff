/*
 * Wraps a nullable PagPlayer so callers can drive playback without null checks: every control
 * method first checks hasPlayer(), forwards the call and writes a log line tagged with
 * getAnimationType(). When no player is present, the control calls do nothing, with only play()
 * logging that fact, and the query methods return 0, false or UNKNOWN. seekToProgress() and
 * getProgress() turn between fractions and milliseconds using getDuration().
 */
package animation.pag

import app.animation2.PagPlayer
import media.utils.MediaLoggerHelper

/**
 * 统一的动画控制器，提供统一的API来控制PAG播放器
 * @param player PAG播放器实例
 */
class AnimationController(private val player: PagPlayer?) {
    
    /**
     * 开始播放动画
     */
    fun play() {
        // All control methods share this guard, so building the controller with a null player is
        // allowed and never throws here.
        if (hasPlayer()) {
            player?.play()
            // The log message is passed as a lambda, so the string and the getAnimationType() call
            // are built inside MediaLoggerHelper.log.
            MediaLoggerHelper.log { "Animation started: ${getAnimationType()}" }
        } else {
            MediaLoggerHelper.log { "Animation not supported" }
        }
    }
    
    /**
     * 停止播放动画
     */
    fun stop() {
        if (hasPlayer()) {
            player?.stop()
            MediaLoggerHelper.log { "Animation stopped: ${getAnimationType()}" }
        }
    }
    
    /**
     * 暂停播放动画
     */
    fun pause() {
        if (hasPlayer()) {
            player?.pause()
            MediaLoggerHelper.log { "Animation paused: ${getAnimationType()}" }
        }
    }
    
    /**
     * 恢复播放动画
     */
    fun resume() {
        if (hasPlayer()) {
            player?.resume()
            MediaLoggerHelper.log { "Animation resumed: ${getAnimationType()}" }
        }
    }
    
    /**
     * 设置播放速度
     * @param speed 播放速度（1.0为正常速度）
     */
    fun setSpeed(speed: Float) {
        if (hasPlayer()) {
            player?.setSpeed(speed)
            MediaLoggerHelper.log { "Animation speed set to $speed: ${getAnimationType()}" }
        }
    }
    
    /**
     * 设置重复次数
     * @param count 重复次数
     */
    fun setRepeatCount(count: Int) {
        if (hasPlayer()) {
            player?.setRepeatCount(count)
            MediaLoggerHelper.log { "Animation repeat count set to $count: ${getAnimationType()}" }
        }
    }
    
    /**
     * 跳转到指定时间
     * @param time 目标时间（毫秒）
     */
    fun seekTo(time: Long) {
        if (hasPlayer()) {
            player?.seekTo(time)
            MediaLoggerHelper.log { "Animation seek to ${time}ms: ${getAnimationType()}" }
        }
    }
    
    /**
     * 跳转到指定进度
     * @param progress 进度（0.0-1.0）
     */
    fun seekToProgress(progress: Float) {
        if (hasPlayer()) {
            // Progress is scaled by the duration as given, e.g. 0.25 × 4000 ms = 1000 ms. toLong()
            // truncates the fraction, and a zero duration skips the seek.
            val duration = getDuration()
            if (duration > 0) {
                seekTo((progress * duration).toLong())
            }
        }
    }
    
    /**
     * 获取动画类型
     * @return 动画类型，如果没有播放器则返回UNKNOWN
     */
    fun getAnimationType(): AnimationType {
        // Returns whatever the player's getListener() yields, falling back to UNKNOWN only when
        // there is no player.
        return player?.getListener() ?: AnimationType.UNKNOWN
    }
    
    /**
     * 获取动画当前播放时间
     * @return 当前播放时间（毫秒），如果没有播放器则返回0
     */
    fun getCurrentPosition(): Long {
        return player?.getCurrentTime() ?: 0L
    }
    
    /**
     * 获取动画总时长
     * @return 总时长（毫秒），如果没有播放器则返回0
     */
    fun getDuration(): Long {
        return player?.getDuration() ?: 0L
    }
    
    /**
     * 获取动画播放进度
     * @return 播放进度（0.0-1.0），如果没有播放器则返回0
     */
    fun getProgress(): Float {
        val currentPosition = getCurrentPosition()
        val duration = getDuration()

        // Guards the division: with duration 0 the result is 0f instead of NaN or Infinity.
        // Otherwise, for example, 1500 / 3000 gives 0.5.
        return if ( duration > 0) {
            (currentPosition.toFloat() / duration)
        } else {
            0f
        }
    }

    @Deprecated("不推荐直接使用，建议使用封装好的方法")
    fun getPlayer(): PagPlayer? {
        return player
    }

    /**
     * 检查播放器是否支持当前动画类型
     * @return 是否支持
     */
    fun hasPlayer(): Boolean = player != null
    
    /**
     * 检查动画是否已准备好
     * @return 是否已准备好
     */
    fun isReady(): Boolean = player?.isReady() ?: false
    
    /**
     * 检查动画是否正在播放
     * @return 是否正在播放
     */
    fun isPlaying(): Boolean = player?.isPlaying() ?: false


}
