/*
 * Rounds this FrameLayout and its children through the view outline rather than a canvas clip. The
 * four per-corner XML dimensions are reduced by ClickUtils.resolveCornerRadius to one radius,
 * which the outline provider uses for a rounded rectangle over the view's current size.
 * setCornerRadius can change that radius later.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import cn.lannenia.peanut.R
import kotlin.jvm.JvmOverloads
import util.ClickUtils

class RoundedCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var cornerRadius: Float = 0f

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout)
        val topLeftRadius = typedArray.getDimension(R.styleable.RoundedCornerLayout_rcl_top_left, 0f)
        val topRightRadius = typedArray.getDimension(R.styleable.RoundedCornerLayout_rcl_top_right, 0f)
        val bottomLeftRadius = typedArray.getDimension(R.styleable.RoundedCornerLayout_rcl_bottom_left, 0f)
        val bottomRightRadius = typedArray.getDimension(R.styleable.RoundedCornerLayout_rcl_bottom_right, 0f)
        typedArray.recycle()
        // The radii are passed clockwise from top-left, which is not the order they are read
        // above.
        cornerRadius = ClickUtils.resolveCornerRadius(topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius)
        // With clipToOutline set, the outline clips the background and the children alike.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

    fun setCornerRadius(radius: Float) {
        if (cornerRadius != radius) {
            cornerRadius = radius
            // The provider reads cornerRadius only when the outline is rebuilt, so
            // invalidateOutline is what makes a new radius show; an equal radius skips the
            // rebuild.
            invalidateOutline()
        }
    }
}
