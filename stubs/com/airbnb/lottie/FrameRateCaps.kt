@file:JvmName("FrameRateCaps")

package com.airbnb.lottie

import java.util.WeakHashMap

/*
 * Stand-in for the frame-rate cap that the app's Lottie build has on LottieAnimationView and
 * LottieDrawable (setMaxFrameRate/getMaxFrameRate/t() on the view, e1/f0/B() on the drawable); the
 * served Lottie 6.1.0 has none. The cap is kept per view or drawable and read back as set; Lottie
 * itself still draws at the composition's own rate. No cap reads as positive infinity.
 * Java calls these as FrameRateCaps.setMaxFrameRate(view, rate) and so on.
 */

private val viewCaps = WeakHashMap<LottieAnimationView, Float>()
private val drawableCaps = WeakHashMap<LottieDrawable, Float>()

/** Caps the view's animation at [rate] frames a second. */
fun LottieAnimationView.setMaxFrameRate(rate: Float) {
    viewCaps[this] = rate
}

/** The view's cap, or positive infinity when none is set. */
fun LottieAnimationView.getMaxFrameRate(): Float = viewCaps[this] ?: Float.POSITIVE_INFINITY

/** Lifts the view's cap. */
fun LottieAnimationView.t() {
    viewCaps.remove(this)
}

/** Caps the drawable's animation at [rate] frames a second. */
fun LottieDrawable.e1(rate: Int) {
    drawableCaps[this] = rate.toFloat()
}

/** The drawable's cap, or positive infinity when none is set. */
fun LottieDrawable.f0(): Float = drawableCaps[this] ?: Float.POSITIVE_INFINITY

/** Lifts the drawable's cap. */
fun LottieDrawable.B() {
    drawableCaps.remove(this)
}
