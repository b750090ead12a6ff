package cn.lannenia.peanut.module.lantaren

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

/**
 * Width animation that collapses a LinearLayout to zero width then sets
 * its visibility to GONE once the interpolated time reaches 1.0f.
 */
class WidthCollapseAnimation(
    private val layout: LinearLayout,
    private val maxWidth: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // At the final frame the view is hidden instead of being set to width 0.
        if (interpolatedTime == 1.0f) {
            layout.visibility = View.GONE
        } else {
            val layoutParams = layout.layoutParams
            // Width shrinks linearly, so maxWidth 200 at time 0.25 gives 200 - 50 = 150.
            layoutParams.width = maxWidth - (maxWidth * interpolatedTime).toInt()
            layout.requestLayout()
        }
    }
}
