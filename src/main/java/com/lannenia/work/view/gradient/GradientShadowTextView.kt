/*
 * Draws the text twice per frame: first with a copy of the text paint that carries a blurred
 * shadow layer, then with the normal paint using a linear-gradient shader built from color
 * strings. setColor turns the strings into at least two color stops in updateColors.
 * updateGradient builds the shader from those stops once the view has a measured size, or onDraw
 * builds it later. onMeasure widens exact specs by the shadow's reach and onDraw shifts the canvas
 * by the same amount, so both must use the same padding formula. While animating, each frame moves
 * the gradient's local matrix and schedules the next frame 20 ms later.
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
import android.view.View.MeasureSpec
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.lannenia.common.parseColorOrZero

import java.util.ArrayList

/**
 * Gradient text with soft shadow (shadow layer drawn first, gradient text on top).
 */
class GradientShadowTextView : AppCompatTextView {

    /**
     * Shader for the text pass. It stays null until colors are set and the view is measured, and
     * is reset to null whenever the color list is null or empty.
     */
    private var gradient: LinearGradient? = null
    /**
     * Holds either zero stops or at least two, because a LinearGradient built from a color array
     * needs two or more colors.
     */
    private var gradientColors: IntArray = intArrayOf()
    private var animating = false
    /**
     * Current shift of the gradient in pixels along its direction. It advances on each animated
     * frame and returns to 0 when animation is turned off.
     */
    private var translateOffset = 0f
    private var gradientMatrix: Matrix = Matrix()
    /**
     * Color strings from setColor. Null or empty means the text is drawn in its normal color with
     * no gradient.
     */
    private var colors: ArrayList<String>? = null
    /** Gradient direction: horizontal (default) or vertical */
    private var gradientDirection = DIRECTION_HORIZONTAL
    /** Gradient animation duration */
    private var animationDuration = 10

    /**
     * Shadow limits: setShadow, onMeasure and onDraw hold the radius in 0..100 and each offset in
     * -50..50. computeDensity holds density in 0.5..5.
     */
    companion object {
        const val DIRECTION_HORIZONTAL = 1
        const val DIRECTION_VERTICAL = 2
        const val DEFAULT_SHADOW_COLOR = Int.MIN_VALUE
        const val DEFAULT_SHADOW_RADIUS = 4f
        const val DEFAULT_SHADOW_DX = 2f
        const val DEFAULT_SHADOW_DY = 2f
        const val MIN_SHADOW_RADIUS = 0f
        const val MAX_SHADOW_RADIUS = 100f
        const val MIN_SHADOW_OFFSET = -50f
        const val MAX_SHADOW_OFFSET = 50f
        const val MIN_DENSITY = 0.5f
        const val MAX_DENSITY = 5f
    }

    /**
     * Shadow color
     */
    private var shadowColor = DEFAULT_SHADOW_COLOR

    /**
     * Shadow radius
     */
    private var shadowRadius = DEFAULT_SHADOW_RADIUS

    /**
     * Shadow offset on x-axis
     */
    private var shadowDx = DEFAULT_SHADOW_DX

    /**
     * Shadow offset on Y-axis
     */
    private var shadowDy = DEFAULT_SHADOW_DY

    /**
     * Display density after clamping. It scales the default shadow, so density 3 gives radius 12
     * and offsets of 6.
     */
    private var density = 1F

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        try {
            // The defaults are multiplied by the clamped density, so the default shadow grows with
            // screen density.
            density = computeDensity(context)
            shadowRadius = DEFAULT_SHADOW_RADIUS * density
            shadowDx = DEFAULT_SHADOW_DX * density
            shadowDy = DEFAULT_SHADOW_DY * density
            // Software layer for drawing the shadow layer
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            updateColors()
        } catch (_: Exception) {
            // If any setup step throws, the shadow sizes fall back to the unscaled defaults. The
            // layer type and colors may then be left unset.
            density = 1F
            shadowRadius = DEFAULT_SHADOW_RADIUS
            shadowDx = DEFAULT_SHADOW_DX
            shadowDy = DEFAULT_SHADOW_DY
        }
    }

    /**
     * Returns the display density clamped to 0.5..5. It returns 1 when the context or its
     * resources are missing or the lookup throws. For example, a density of 0.4 yields 0.5 and 6
     * yields 5.
     */
    fun computeDensity(context: Context?): Float {
        if (context == null) return 1F
        return try {
            val resources = context.resources ?: return 1F
            resources.displayMetrics.density.let { d ->
                when {
                    d < MIN_DENSITY -> MIN_DENSITY
                    d > MAX_DENSITY -> MAX_DENSITY
                    else -> d
                }
            }
        } catch (_: Exception) {
            1F
        }
    }

    /**
     * Converts the color strings into gradientColors without building the shader. Empty strings
     * and strings whose parse returns 0 are dropped. When fewer than two stops remain, the current
     * text color fills the gap, so three strings of which two parse to 0 become [parsed,
     * textColor].
     */
    fun updateColors() {
        try {
            val colorList = ArrayList<Int>()

        if (null == colors || colors?.isEmpty() == true) {
            gradientColors = intArrayOf()
            gradient = null
            return
        }

        val colorsSize = colors?.size ?: 0
        if (colorsSize > 1) {
            // Multi-stop gradient: parse each color string
            colors?.forEach {
                val colorStr = it
                try {
                    if (colorStr.isNotEmpty()) {
                        val parsedColor = colorStr.parseColorOrZero()
                        if (parsedColor != 0) {
                            colorList.add(parsedColor)
                        }
                    }
                } catch (e: Exception) {
                    // Ignore single color parse failure
                }
            }
            // If fewer than 2 colors parsed, fill with current text color
            if (colorList.size < 2) {
                val fallbackColor = try { currentTextColor } catch (e: Exception) { Color.BLACK }
                while (colorList.size < 2) {
                    colorList.add(fallbackColor)
                }
            }
        } else if (colorsSize == 1) {
            // Single color fallback: same color twice for solid fill
            try {
                // A lone color becomes two identical stops, which gives a solid fill through the
                // gradient path. If its parse returns 0, the text color is used instead.
                val colorStr = colors?.get(0) ?: ""
                val parsedColor = if (colorStr.isNotEmpty()) colorStr.parseColorOrZero() else 0
                val fallbackColor = if (parsedColor != 0) parsedColor else try { currentTextColor } catch (e: Exception) { Color.BLACK }
                colorList.add(fallbackColor)
                colorList.add(fallbackColor)
            } catch (e: Exception) {
                val fallbackColor = try { currentTextColor } catch (ex: Exception) { Color.BLACK }
                colorList.add(fallbackColor)
                colorList.add(fallbackColor)
            }
        } else {
            // Empty color list: use current text color
            val fallbackColor = try { currentTextColor } catch (e: Exception) { Color.BLACK }
            colorList.add(fallbackColor)
            colorList.add(fallbackColor)
        }

        gradientColors = colorList.toIntArray()
        } catch (e: Exception) {
            // Last resort: at least set fallback color
            if (!colors.isNullOrEmpty()) {
                // If building the list fails, two text-color stops are used when strings exist,
                // which keeps gradientColors at either zero or two-plus entries.
                val fallbackColor = try { currentTextColor } catch (_: Exception) { Color.BLACK }
                gradientColors = intArrayOf(fallbackColor, fallbackColor)
            } else {
                gradientColors = intArrayOf()
                gradient = null
            }
        }
    }

    /**
     * Rebuilds the shader from gradientColors for the current measured size. It does nothing until
     * the width and height are positive, so calling setColor before layout leaves gradient null
     * for onDraw to build later.
     */
    private fun updateGradient() {
        try {
            if (colors.isNullOrEmpty()) {
                gradient = null
                return
            }
            if (measuredWidth <= 0 || measuredHeight <= 0) return
            if (gradientColors.isEmpty()) {
                updateColors()
            }
            // Still empty: fall back to the current text color
            if (gradientColors.isEmpty()) {
                val fallbackColor = try {
                    currentTextColor
                } catch (_: Exception) {
                    Color.BLACK
                }
                gradientColors = intArrayOf(fallbackColor, fallbackColor)
            }
            // The gradient spans from the top-left corner to the full measured height (vertical)
            // or width (horizontal). That size includes the shadow padding added in onMeasure.
            // CLAMP extends the end colors past that span, which is what shows once the animation
            // shifts the shader.
            gradient = when (gradientDirection) {
                DIRECTION_VERTICAL -> LinearGradient(
                    0F, 0F, 0F, measuredHeight.toFloat(),
                    gradientColors, null, Shader.TileMode.CLAMP
                )
                else -> LinearGradient(
                    0F, 0F, measuredWidth.toFloat(), 0F,
                    gradientColors, null, Shader.TileMode.CLAMP
                )
            }
        } catch (e: Exception) {
            // Ignore gradient update failure
        }
    }

    /**
     * Reset shadow to none.
     */
    fun resetShadow() {
        try {
            // A radius of 0 disables both the shadow pass in onDraw and the extra size in
            // onMeasure, so requestLayout lets the view shrink back.
            shadowColor = Color.TRANSPARENT
            shadowRadius = 0f
            shadowDx = 0f
            shadowDy = 0f
            requestLayout()
            scheduleInvalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Invalidates immediately when attached. Otherwise it queues the invalidate with post, which
     * View holds until the view is attached.
     */
    fun scheduleInvalidate() {
        try {
            if (isAttachedToWindow) {
                invalidate()
            } else {
                // Not attached yet: defer the invalidate
                post {
                    try {
                        invalidate()
                    } catch (_: Exception) {}
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets shadow properties.
     *
     * See [android.widget.TextView.setShadowLayer] setShadowLayer(float, float, float, int) for
     * supported values.
     *
     * @param radius shadow radius
     * @param dx     shadow offset on X-axis
     * @param dy     shadow offset on Y-axis
     * @param color  shadow color
     */
    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        // Example: setShadow(150f, -80f, 3f, c) stores radius 100, dx -50 and dy 3. A NaN radius
        // becomes 0, which turns the shadow off completely.
        try {
            // Clamp to a safe range; non-finite values fall back to 0
            shadowRadius = when {
                radius.isInfinite() || radius.isNaN() -> MIN_SHADOW_RADIUS
                else -> radius.coerceIn(MIN_SHADOW_RADIUS, MAX_SHADOW_RADIUS)
            }
            shadowDx = when {
                dx.isInfinite() || dx.isNaN() -> 0f
                else -> dx.coerceIn(MIN_SHADOW_OFFSET, MAX_SHADOW_OFFSET)
            }
            shadowDy = when {
                dy.isInfinite() || dy.isNaN() -> 0f
                else -> dy.coerceIn(MIN_SHADOW_OFFSET, MAX_SHADOW_OFFSET)
            }
            shadowColor = color
            // Layout must be redone because onMeasure sizes the view from the radius and offsets.
            requestLayout()
            scheduleInvalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Turns the gradient drift on or off. duration is the number of frames needed to move one view
     * width or height, and 0 or a negative value is treated as 10. This has a visible effect only
     * when colors are set and a gradient exists.
     */
    fun setAnimating(animating: Boolean, duration: Int = 10) {
        try {
            this.animating = animating
            this.animationDuration = if (duration <= 0) 10 else duration
            if (!animating) translateOffset = 0f
            scheduleInvalidate()
        } catch (e: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // Detaching stops the frame loop. Reattaching does not restart it, so
            // setAnimating(true) must be called again.
            animating = false
            super.onDetachedFromWindow()
        } catch (e: Exception) {
            // Ensure super is still called
            try { super.onDetachedFromWindow() } catch (_: Exception) {}
        }
    }

    /**
     * Colors are recomputed first because the fallback stops use currentTextColor. The shader is
     * then rebuilt for the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
            if (!colors.isNullOrEmpty()) {
                updateColors()
            }
            updateGradient()
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the caller's list itself, then recomputes the stops and, if the view is already
     * measured, the shader. A null or empty list clears the gradient, so the text draws in its own
     * color.
     */
    fun setColor(colors: ArrayList<String>?) {
        try {
            this.colors = colors
            updateColors()
            if (measuredWidth > 0 && measuredHeight > 0) {
                updateGradient()
            }
            scheduleInvalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets gradient direction.
     * @param direction [DIRECTION_HORIZONTAL] or [DIRECTION_VERTICAL]
     */
    fun setGradientDirection(direction: Int) {
        try {
            // Any value other than DIRECTION_VERTICAL is treated as horizontal.
            gradientDirection = if (direction == DIRECTION_VERTICAL) DIRECTION_VERTICAL else DIRECTION_HORIZONTAL
            updateGradient()
            scheduleInvalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Leaves the radius and offsets unchanged, so a radius of 0 still means no shadow is drawn.
     */
    fun setShadowColor(color: Int) {
        try {
            shadowColor = color
            requestLayout()
            scheduleInvalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Draws the text twice inside one save/restore: a shadow pass with a shader-free paint that
     * has a shadow layer, then the gradient pass with the shadow cleared. A failure outside the
     * inner guards falls back to one plain TextView draw.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            // Build the gradient lazily once the view has a size
            if (!colors.isNullOrEmpty() && gradient == null && measuredWidth > 0 && measuredHeight > 0) {
                updateGradient()
            }

            // Values are clamped here too, so fields set outside setShadow, such as the
            // density-scaled defaults, stay in range.
            val radius = shadowRadius.coerceIn(MIN_SHADOW_RADIUS, MAX_SHADOW_RADIUS)
            val dx = shadowDx.coerceIn(MIN_SHADOW_OFFSET, MAX_SHADOW_OFFSET)
            val dy = shadowDy.coerceIn(MIN_SHADOW_OFFSET, MAX_SHADOW_OFFSET)

            // Reserve padding for shadow so it is not clipped, only padding needed area (avoid excessive padding)
            val padLeft = if (radius > 0f) {
                // The shift is radius plus the absolute offset, truncated; for example, radius 8
                // and dx -3 give 11 px. It must match extraW in onMeasure, which widened the view
                // by twice this amount.
                try {
                    (radius + kotlin.math.abs(dx)).toInt().coerceIn(0, (1 shl 30) - 1)
                } catch (_: Exception) { 0 }
            } else 0
            val padTop = if (radius > 0f) {
                try {
                    (radius + kotlin.math.abs(dy)).toInt().coerceIn(0, (1 shl 30) - 1)
                } catch (_: Exception) { 0 }
            } else 0

            // Saved so that restoreToCount in finally undoes the translate below, even if a pass
            // throws.
            val layerCount = canvas.save()
            try {
                // Draw text after translating canvas right/down so shadow has room (no clip)
                if (padLeft > 0 || padTop > 0) {
                    canvas.translate(padLeft.toFloat(), padTop.toFloat())
                }

                // The original shader, color and mask filter are captured before either pass, so
                // the paint returns to them afterwards.
                val savedShader = paint.shader
                val savedColor = paint.color
                val savedMaskFilter = paint.maskFilter

                // Shadow layer: draw only when radius > 0. Failures here are swallowed so the
                // gradient text is still drawn.
                if (radius > 0f) {
                    var shadowPaint: Paint? = null
                    try {
                        // A copy of the text paint keeps the font, size and style but drops the
                        // gradient, so the shadow takes shadowColor.
                        shadowPaint = Paint(paint)
                        shadowPaint.shader = null
                        shadowPaint.color = shadowColor
                        shadowPaint.setShadowLayer(radius, dx, dy, shadowColor)
                    } catch (_: Exception) {
                        // Shadow paint could not be prepared; skip the shadow layer
                        shadowPaint = null
                    }
                    if (shadowPaint != null) {
                        try {
                            // Reflection swaps TextView's private text paint for the shadow copy
                            // during super.onDraw, then puts the original back, so in this branch
                            // the real paint never gets a shadow layer.
                            val fieldClass = TextView::class.java.getDeclaredField("mTextPaint")
                            fieldClass.isAccessible = true
                            val mTextPaint = fieldClass.get(this) as? Paint
                            if (mTextPaint != null) {
                                fieldClass.set(this, shadowPaint)
                                super.onDraw(canvas)
                                fieldClass.set(this, mTextPaint)
                            } else {
                                // Without that field, the shared paint itself is switched to
                                // shadow mode for one draw and then restored.
                                val savedTempShader = paint.shader
                                val savedTempColor = paint.color
                                paint.shader = null
                                paint.color = shadowColor
                                paint.setShadowLayer(radius, dx, dy, shadowColor)
                                super.onDraw(canvas)
                                paint.shader = savedTempShader
                                paint.color = savedTempColor
                                paint.clearShadowLayer()
                            }
                        } catch (e: Exception) {
                            // Uses the same in-place shadow pass when the reflective lookup or
                            // swap throws.
                            try {
                                val savedTempShader = paint.shader
                                val savedTempColor = paint.color
                                paint.shader = null
                                paint.color = shadowColor
                                paint.setShadowLayer(radius, dx, dy, shadowColor)
                                super.onDraw(canvas)
                                paint.shader = savedTempShader
                                paint.color = savedTempColor
                                paint.clearShadowLayer()
                            } catch (_: Exception) {
                            }
                        }
                    }
                }

                // Gradient text layer (always drawn even if shadow draw threw)
                try {
                    // Cleared first in case a shadow pass threw before it could clear the shadow
                    // layer on the shared paint.
                    paint.clearShadowLayer()
                    // Without colors the shader is null, so the text takes savedColor.
                    paint.shader = if (colors != null && colors!!.isNotEmpty()) gradient else null
                    paint.color = savedColor
                    paint.maskFilter = savedMaskFilter
                    super.onDraw(canvas)
                    paint.shader = savedShader
                    paint.color = savedColor
                    paint.maskFilter = savedMaskFilter
                } catch (e: Exception) {
                    // Fallback if drawing fails
                    try {
                        paint.shader = savedShader
                        paint.color = savedColor
                        paint.maskFilter = savedMaskFilter
                    } catch (_: Exception) {}
                }
            } finally {
                try { canvas.restoreToCount(layerCount) } catch (_: Exception) {}
            }

            // The frame loop continues only when colors are set, animating is on and the duration
            // is positive. Otherwise no further frame is scheduled.
            if (colors == null || colors!!.isEmpty() || !animating || animationDuration <= 0) return
            try {
                if (gradientDirection == DIRECTION_VERTICAL) {
                    if (measuredHeight > 0) {
                        // Each frame moves by size / duration and wraps to minus one size after
                        // passing twice the size. For example, width 300 and duration 10 step by
                        // 30 px, and at 630 the offset jumps to -300.
                        translateOffset += measuredHeight.toFloat() / animationDuration
                        if (translateOffset > measuredHeight * 2) {
                            translateOffset = -measuredHeight.toFloat()
                        }
                        gradientMatrix.setTranslate(0f, translateOffset)
                    }
                } else {
                    if (measuredWidth > 0) {
                        translateOffset += measuredWidth.toFloat() / animationDuration
                        if (translateOffset > measuredWidth * 2) {
                            translateOffset = -measuredWidth.toFloat()
                        }
                        gradientMatrix.setTranslate(translateOffset, 0f)
                    }
                }
                // The shift applies to the current gradient only. A gradient rebuilt by
                // updateGradient starts unshifted until the next frame sets its matrix.
                gradient?.setLocalMatrix(gradientMatrix)
                // Schedules the next frame about 20 ms later. This forms the loop that
                // setAnimating(false) or detaching ends.
                postInvalidateDelayed(20L)
            } catch (e: Exception) {
                // Stop the animation if a frame fails
                animating = false
            }
        } catch (e: Exception) {
            // Fallback to default TextView draw
            try {
                super.onDraw(canvas)
            } catch (_: Exception) {}
        }
    }

    /**
     * Enlarges the constraints by twice the shadow reach on each axis, so the translated text and
     * its shadow fit. The reach uses the same formula as the padding in onDraw.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val radius = shadowRadius.coerceIn(MIN_SHADOW_RADIUS, MAX_SHADOW_RADIUS)
            val dx = shadowDx.coerceIn(MIN_SHADOW_OFFSET, MAX_SHADOW_OFFSET)
            val dy = shadowDy.coerceIn(MIN_SHADOW_OFFSET, MAX_SHADOW_OFFSET)

            val extraW = if (radius > 0f) {
                try { (radius + kotlin.math.abs(dx)).toInt().coerceIn(0, (1 shl 30) - 1) } catch (_: Exception) { 0 }
            } else 0
            val extraH = if (radius > 0f) {
                try { (radius + kotlin.math.abs(dy)).toInt().coerceIn(0, (1 shl 30) - 1) } catch (_: Exception) { 0 }
            } else 0

            // Safely expand measure spec; cap at MAX_VALUE to avoid overflow
            val mw = if (extraW > 0) {
                try {
                    val m = MeasureSpec.getMode(widthMeasureSpec)
                    val s = MeasureSpec.getSize(widthMeasureSpec)
                    when (m) {
                        MeasureSpec.EXACTLY -> {
                            // EXACTLY grows by twice the reach; for example, 100 px with radius 8
                            // and dx 4 becomes 124 px.
                            val newSize = s + extraW * 2
                            // A new size outside 1..Int.MAX_VALUE - 1, as after an overflow, keeps
                            // the original spec.
                            if (newSize > 0 && newSize < Int.MAX_VALUE) MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY) else widthMeasureSpec
                        }
                        MeasureSpec.AT_MOST -> {
                            // A nonzero AT_MOST size stays the same, since the minimum of s and s
                            // + 2 * extra is s. Only a size of 0 becomes 2 * extra. UNSPECIFIED
                            // specs pass through unchanged.
                            val newSize = minOf(if (s == 0) Int.MAX_VALUE else s, s + extraW * 2)
                            if (newSize > 0 && newSize < Int.MAX_VALUE) MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.AT_MOST) else widthMeasureSpec
                        }
                        else -> widthMeasureSpec
                    }
                } catch (_: Exception) { widthMeasureSpec }
            } else widthMeasureSpec

            val mh = if (extraH > 0) {
                try {
                    val m = MeasureSpec.getMode(heightMeasureSpec)
                    val s = MeasureSpec.getSize(heightMeasureSpec)
                    when (m) {
                        MeasureSpec.EXACTLY -> {
                            val newSize = s + extraH * 2
                            if (newSize > 0 && newSize < Int.MAX_VALUE) MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY) else heightMeasureSpec
                        }
                        MeasureSpec.AT_MOST -> {
                            val newSize = minOf(if (s == 0) Int.MAX_VALUE else s, s + extraH * 2)
                            if (newSize > 0 && newSize < Int.MAX_VALUE) MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.AT_MOST) else heightMeasureSpec
                        }
                        else -> heightMeasureSpec
                    }
                } catch (_: Exception) { heightMeasureSpec }
            } else heightMeasureSpec

            super.onMeasure(mw, mh)
        } catch (e: Exception) {
            // On any failure, the view is measured with the unchanged specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
