/*
 * Draws a stroked rounded rectangle inside the view's bounds, with a configurable stroke width,
 * colour and corner radius. The property setters and updateBorder push changes into a shared Paint
 * and a cached RectF, and onSizeChanged keeps that rect matched to the current size. onDraw reads
 * the paint, rect and radius, and draws nothing until a positive width and a non-transparent
 * colour are both set.
 */
package cn.lannenia.common.view.rich

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes

/**
 * 描边View
 */
class BorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * A new width changes the inset as well as the stroke, so the paint and the rect are both
     * rebuilt before redrawing.
     */
    var borderWidth = 0f
        set(value) {
            if (field == value) return
            field = value
            updatePaint()
            updateRect()
            invalidate()
        }
    /**
     * Only triggers a redraw, because onDraw copies the colour into the paint on every pass.
     */
    var borderColor = 0
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * Only invalidates; drawRoundRect reads this value directly, while the paint's
     * CornerPathEffect keeps the old radius until updatePaint runs.
     */
    var cornerRadius = 0f
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val borderRect = RectF()
    /**
     * Assigns through the setters, then rebuilds the paint and rect again so the corner effect
     * also picks up the new radius.
     */
    fun updateBorder(borderWidth: Float, borderColor: Int, cornerRadius: Float) {
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        this.cornerRadius = cornerRadius
        updatePaint()
        updateRect()
        invalidate()
    }

    fun updatePaint() {
        paint.strokeWidth = borderWidth
        paint.isDither = true
        paint.isAntiAlias = true
        paint.pathEffect = CornerPathEffect(cornerRadius)
    }

    // Inset by half the stroke so the border is drawn fully inside the view
    fun updateRect() {
        val halfWidth = borderWidth / 2f
        // Example: a width of 4 on a 100x50 view gives the rect (2, 2, 98, 48).
        borderRect.set(halfWidth, halfWidth, width - halfWidth, height - halfWidth)
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // The default colour is 0, which equals Color.TRANSPARENT, so a freshly created view draws
        // nothing.
        if (borderWidth <= 0 || borderColor == Color.TRANSPARENT) {
            return
        }
        val count = canvas.save()
        paint.color = borderColor
        paint.strokeWidth = borderWidth
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRect()
    }
}
