/*
 * Hosts child views and, when cornerRadius is positive, clips their drawing to a rounded rectangle
 * that covers the whole container. dispatchDraw renders the children into an offscreen layer, then
 * masks that layer with a rounded-rect path drawn in DST_IN mode before merging it back. clipPath
 * and clipRect are reused across draws and are rebuilt each time from the current size and radius.
 */
package cn.lannenia.common.view.rich

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes

/**
 * 内容容器
 */
class ContentContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var cornerRadius = 0f
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // FrameLayout skips its own drawing by default, and this turns drawing back on.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (cornerRadius > 0) {
            // The separate layer confines the mask below to the children's pixels, leaving what
            // the parent already drew untouched.
            val layerId =
                canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            super.dispatchDraw(canvas)
            clipPath.reset()
            clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(
                clipRect, cornerRadius, cornerRadius, Path.Direction.CW
            )
            // Keep only the children's pixels inside the rounded rect
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawPath(clipPath, paint)
            canvas.restoreToCount(layerId)
        } else {
            // With a zero or negative radius, children are drawn straight to the canvas with no
            // layer.
            super.dispatchDraw(canvas)
        }
    }

    private val clipPath = Path()
    private val clipRect = RectF()
}
