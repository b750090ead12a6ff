/*
 * Draws TextView text through a LinearGradient shader built from a color list. The gradient can
 * optionally slide along its axis in a self-scheduling redraw loop. setColor turns color strings
 * into at least two ints, then rebuilds the gradient for the measured size, and onSizeChanged
 * rebuilds it when the size changes. onDraw installs the shader before the text is drawn. While
 * translateAnimate is true it shifts the shader matrix and schedules the next frame 20 ms later.
 */
package com.lannenia.work.view.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.R
import gradient.GradientDirection
import gradient.GradientSpeed

/** 文字渐变效果 */
open class GradientDazzlingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This stays null until both the size is positive and direction is horizontal or vertical.
     */
    private var gradient: LinearGradient? = null
    private var colorStrings: ArrayList<String>? = null
    /**
     * The shader shift in pixels along the active axis. It grows on each animated frame and wraps
     * around.
     */
    private var translateOffset = 0f
    private var gradientMatrix: Matrix = Matrix()
    /**
     * After updateColors this always holds at least two entries, which a LinearGradient built from
     * a color array requires.
     */
    var colors: IntArray = IntArray(0)
    var translateAnimate: Boolean = false
    @GradientSpeed
    var translateSpeed: Int = DEFAULT_SPEED
    @GradientDirection
    var direction: Int = 0

    companion object {
        const val DIRECTION_HORIZONTAL = 1
        const val DIRECTION_VERTICAL = 2
        const val ANIMATION_DELAY_MS = 20
        const val DEFAULT_SPEED = 10
        const val DEFAULT_ANIMATE_STEP = 5
    }

    init {
        // Without XML attributes, translateAnimate stays false, speed stays DEFAULT_SPEED and direction stays 0.
        // Direction 0 matches neither constant, so no gradient is built.
        if (attrs != null) {
            val attrArray =
                context.obtainStyledAttributes(attrs, R.styleable.GradientDazzlingTextView)
            translateAnimate = attrArray.getBoolean(R.styleable.GradientDazzlingTextView_gradient_animate, false)
            translateSpeed = attrArray.getInt(R.styleable.GradientDazzlingTextView_gradient_speed, DEFAULT_SPEED)
            // When XML attributes exist, direction defaults to horizontal instead of staying 0.
            direction = attrArray.getInt(R.styleable.GradientDazzlingTextView_gradient_direction, DIRECTION_HORIZONTAL)
            // No strings have been set yet, so this yields two copies of the text color, giving a
            // solid-looking gradient.
            updateColors()
            attrArray.recycle()
        }
    }

    private fun updateColors() {
        val tempColors = mutableListOf<Int>()
        if (colorStrings.isNullOrEmpty()) {
            tempColors.apply {
                this.add(currentTextColor)
                this.add(currentTextColor)
            }
        } else {
            // In this multi-color branch, empty strings are skipped but a parse result of 0 is
            // kept. Only the single-color branch swaps 0 for the text color.
            if (colorStrings?.size ?: 0 > 1) {
                colorStrings?.forEach { color ->
                    if (color.isNotEmpty()) {
                        tempColors.add(CommonUtils2.parseColorOrZero(color))
                    }
                }
                if (tempColors.isEmpty()) tempColors.add(currentTextColor)
                // If one usable color remains, for example from ["#FF0000", ""], it is duplicated
                // to reach the two-color minimum.
                if (tempColors.size == 1) tempColors.add(tempColors[0])
            } else {
                var color = CommonUtils2.parseColorOrZero(colorStrings?.get(0))
                if (color == 0) color = currentTextColor
                tempColors.add(color)
                tempColors.add(color)
            }
        }
        colors = tempColors.toIntArray()
    }

    private fun updateGradient() {
        // Before layout the size is zero, so this returns early; onSizeChanged calls it again once
        // the size is known.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return
        }
        gradient = when (direction) {
            DIRECTION_HORIZONTAL -> LinearGradient(
                0f,
                0f,
                measuredWidth.toFloat(),
                0f,
                colors,
                null,
                Shader.TileMode.CLAMP,
            )

            DIRECTION_VERTICAL -> LinearGradient(
                0f,
                0f,
                0f,
                measuredHeight.toFloat(),
                colors,
                null,
                Shader.TileMode.CLAMP,
            )

            else -> return
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the flag stops the onDraw loop from scheduling more frames. Reattaching does
        // not set it back to true.
        translateAnimate = false //结束动画
    }

    override fun onDraw(canvas: Canvas) {
        // The shader must be on the paint before super.onDraw renders the text with it.
        paint.shader = gradient
        super.onDraw(canvas)
        if (translateAnimate) {
            if (direction == DIRECTION_HORIZONTAL) {
                // The step uses integer division. Width 300 at speed 10 moves 30px per frame, and
                // after passing 600 the offset jumps back to -300.
                translateOffset += measuredWidth.div(translateSpeed).toFloat()
                if (translateOffset > measuredWidth * 2) {
                    translateOffset = -measuredWidth.toFloat()
                }
                gradientMatrix.setTranslate(translateOffset, 0f)
            } else {
                translateOffset += measuredHeight.div(translateSpeed).toFloat()
                if (translateOffset > measuredHeight * 2) {
                    translateOffset = -measuredHeight.toFloat()
                }
                gradientMatrix.setTranslate(0f, translateOffset)
            }
            gradient?.setLocalMatrix(gradientMatrix)
            // Each frame schedules the next one, so the loop lasts only as long as
            // translateAnimate stays true.
            postInvalidateDelayed(ANIMATION_DELAY_MS.toLong()) // 延迟重绘以创建平滑动画
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    /**
     * @param colorList 颜色字符串列表
     *
     * 行为:
     * - 1 个颜色: 使用该颜色创建纯色效果，解析结果为 0 时使用默认文本颜色
     * - 多个颜色: 使用这些颜色创建渐变效果
     * - 0 个颜色: 使用默认文本颜色
     */
    fun setColor(colorList: ArrayList<String>?) {
        // The order matters: colors must be rebuilt before updateGradient reads them, and
        // invalidate then redraws with the new shader.
        this.colorStrings = colorList
        updateColors()
        updateGradient()
        invalidate()
    }
}
