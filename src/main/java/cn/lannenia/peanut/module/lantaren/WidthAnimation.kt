/*
 * Grows a LinearLayout's width from zero toward a target, setting its layout params on each frame.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class WidthAnimation(private val layout: LinearLayout, private val targetWidth: Int) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Width is target times progress, so a target of 200 at 0.5 gives 100; at exactly 1 it
        // becomes WRAP_CONTENT, not the fixed target.
        layout.layoutParams.width =
            if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetWidth * interpolatedTime).toInt()
        layout.requestLayout()
    }
}
