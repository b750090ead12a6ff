/*
 * Extension functions that animate or reset the view transform of an Activity's
 * android.R.id.content root. Each one does nothing and returns null when called on a null
 * Activity. The animating functions start at once and return their ObjectAnimator so the caller
 * can cancel it. resetViewTransform puts alpha, translation, rotation and scale back to defaults.
 */
package cn.lannenia.im.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator

/**
 * 以 content 视图为目标执行视觉属性动画。
 * [duration]：动画时长，单位为**毫秒**；默认在各函数头部为 1500，与动画 [ObjectAnimator.setDuration] 一致。
 *
 */
fun Activity?.shakeHorizontally(duration: Long = 1500, amplitude: Float = 12f, count: Float = 4f): ObjectAnimator? {
    if (this == null) return null
    val target = findViewById<View>(android.R.id.content)
    // The amplitude is in dp. With 12dp at density 2.0 the view moves 24px.
    val distancePx = dpToPx(amplitude)
    val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, distancePx).apply {
        // CycleInterpolator feeds sin(2π·count·t) into the animator, so the view swings between
        // −distance and +distance and ends at 0. With 4 cycles over 1500 ms, each swing takes 375
        // ms.
        interpolator = CycleInterpolator(count)
        this.duration = duration
    }
    animator.start()
    return animator
}

fun Activity?.shakeVertically(duration: Long = 1500, amplitude: Float = 12f, count: Float = 4f): ObjectAnimator? {
    if (this == null) return null
    val target = findViewById<View>(android.R.id.content)
    val distancePx = dpToPx(amplitude)
    // The negated end value makes the first swing go upward, toward negative Y.
    val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -distancePx).apply {
        interpolator = CycleInterpolator(count)
        this.duration = duration
    }
    animator.start()
    return animator
}

fun Activity?.spin(duration: Long = 1500): ObjectAnimator? {
    if (this == null) return null
    val target = findViewById<View>(android.R.id.content)
    // Turns one full circle at constant speed and ends at 360°, which looks the same as 0°.
    return ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f).apply {
        setDuration(duration)
        interpolator = LinearInterpolator()
        start()
    }
}

/**
 * 透明度脉冲（完整显示 → 变淡 → 恢复）。
 */
fun Activity?.pulseAlpha(duration: Long = 1500, minAlpha: Float = 0.3f): ObjectAnimator? {
    if (this == null) return null
    val target = findViewById<View>(android.R.id.content)
    // Uses the default interpolator, going from opaque to minAlpha and back to 1 within one
    // duration.
    return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, minAlpha, 1f).apply {
        setDuration(duration)
        start()
    }
}

/**
 * 整体先放大再缩回（[peakScale] 为最大缩放倍数，[overshootCycles] 为 CycleInterpolator 的循环次数）。
 */
fun Activity?.pulseScale(
    duration: Long = 1500,
    peakScale: Float = 1.08f,
    overshootCycles: Float = 1.5f
): ObjectAnimator? {
    if (this == null) return null
    val target = findViewById<View>(android.R.id.content)
    return ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, peakScale, 1f).apply {
        setDuration(duration)
        // With 1.5 cycles the fraction ends at sin(3π)=0, which lands back on scale 1.
        interpolator = CycleInterpolator(overshootCycles)
        // 只对 scaleX 做动画，scaleY 跟随保持等比
        addUpdateListener { target.scaleY = target.scaleX }
        start()
    }
}

/**
 * Running animators are not cancelled here, so the next frame of any animation still running
 * writes over these values.
 */
fun Activity?.resetViewTransform() {
    if (this == null) return
    val target = findViewById<View>(android.R.id.content)
    target.alpha = 1f
    target.translationX = 0f
    target.translationY = 0f
    target.rotation = 0f
    target.scaleX = 1f
    target.scaleY = 1f
}

/**
 * Converts dp to pixels with the Activity's display metrics.
 */
private fun Activity.dpToPx(dp: Float): Float {
    val dm = resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm)
}
