/*
 * Draws the text through TextView's own paint using a three-stop shader that goes from the text
 * color to the shimmer color and back. Sliding that shader sideways each frame makes a highlight
 * pass over the text. The colors and the initial on/off state come from XML attributes. onMeasure
 * records the width, which sets both the band size and the step, and onDraw moves the shader and
 * reschedules itself every 80 ms while animating.
 */
package com.lannenia.work.view.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.lannenia.work.R

import kotlin.math.cos
import kotlin.math.sin

/**
 * Text view with a diagonal shimmer highlight sweeping across the text.
 */
class ShimmerTextView : AppCompatTextView {

    private var gradient: LinearGradient? = null
    private var gradientMatrix: Matrix? = null
    private var paint: Paint? = null
    private var viewWidth = 0
    private var translateX = 0
    private var animating = false
    private var shimmerEnabled = false
    private val animationDelay = 80
    private var textColor = 0
    private var shimmerColor = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
    }

    /**
     * The paint and matrix are set only when attributes are given. A view built without them keeps
     * both null, so onDraw calls updateShader on every animated frame.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerTextView)
            try {
                textColor = typedArray.getColor(R.styleable.ShimmerTextView_stvTextColor, Color.BLACK)
                shimmerColor = typedArray.getColor(R.styleable.ShimmerTextView_stvShimmerColor, Color.WHITE)
                animating = typedArray.getBoolean(R.styleable.ShimmerTextView_stvAnimating, false)
                // shimmerEnabled remembers the requested state so that onAttachedToWindow can
                // restore animating after a detach.
                shimmerEnabled = animating
            } finally {
                typedArray.recycle()
            }
            paint = getPaint()
            gradientMatrix = Matrix()
        }
    }

    fun updateShader() {
        // The band is 20% of the view width, angled 20 degrees below the horizontal (PI/9). For
        // example, width 500 gives a 100 px band ending near (94, 34).
        val gradientWidth = viewWidth * 0.2f
        val dx = cos(Math.PI / 9).toFloat()
        val dy = sin(Math.PI / 9).toFloat()
        gradient = LinearGradient(
            0f, 0f, gradientWidth * dx, gradientWidth * dy,
            intArrayOf(textColor, shimmerColor, textColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint?.shader = gradient
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animating = shimmerEnabled
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animating = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animating) {
            if (gradientMatrix != null && gradient != null) {
                // The step is width / 25 in whole pixels; width 500 steps 20 px, and once past 650
                // the offset returns to -150, so the band re-enters from the left.
                translateX += viewWidth / 25
                if (translateX > viewWidth + 0.3f * viewWidth) {
                    translateX = (-0.3f * viewWidth).toInt()
                }
                gradientMatrix!!.setTranslate(translateX.toFloat(), 0f)
                gradient!!.setLocalMatrix(gradientMatrix)
            } else {
                // The first animated frame only builds the shader, so the highlight starts moving
                // on the next frame.
                updateShader()
            }
            postInvalidateDelayed(animationDelay.toLong())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is stored for the shader size and step. The shader is not rebuilt here, so its
        // band keeps the width it was first built with.
        viewWidth = measuredWidth
    }

    /**
     * Does not invalidate, so the loop starts at the view's next draw.
     */
    fun setShimmer(animating: Boolean) {
        this.animating = animating
        shimmerEnabled = animating
    }

}
