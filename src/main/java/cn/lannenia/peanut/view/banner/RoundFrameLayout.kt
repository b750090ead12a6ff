/*
 * Clips this layout and its children to a rounded rectangle covering the view's full size. The
 * outline provider reads cornerRadius each time the outline is rebuilt, and the setter, size
 * changes, attach and clip changes all invalidate the outline, so it follows the current size and
 * radius.
 */
package cn.lannenia.peanut.view.banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * A radius of 0 clips to a plain rectangle.
     */
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        clipToOutline = true
        setClipToOutline(true)

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    cornerRadius
                )
            }
        }
    }

    override fun setClipToOutline(clipToOutline: Boolean) {
        super.setClipToOutline(clipToOutline)
        invalidateOutline()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidateOutline()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        invalidateOutline()
    }
}
