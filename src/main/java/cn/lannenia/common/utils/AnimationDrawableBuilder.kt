package cn.lannenia.common.utils

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable

/**
 * 帧动画 [AnimationDrawable] 的 Builder。
 * 用法：
 * AnimationDrawableBuilder()
 *     .addFrame(drawable1, 100)
 *     .addFrame(drawable2, 100)
 *     .loop(true)
 *     .build()
 */
class AnimationDrawableBuilder {

    private val animationDrawable = AnimationDrawable()

    /**
     * 添加一帧
     * @param drawable 当前帧资源
     * @param duration 帧时长（毫秒）
     */
    public fun addFrame(drawable: Drawable, duration: Int): AnimationDrawableBuilder {
        animationDrawable.addFrame(drawable, duration)
        return this
    }

    /**
     * @param loop true=循环播放，false=单次播放
     */
    public fun loop(loop: Boolean): AnimationDrawableBuilder {
        animationDrawable.isOneShot = !loop
        return this
    }

    /** 构建 [AnimationDrawable] */
    public fun build(): AnimationDrawable = animationDrawable

}
