/*
 * Configures a single GradientDrawable created with the builder. build hands back that same
 * instance, so calling setters after build, or building twice, changes a drawable that may already
 * be in use.
 */
package cn.lannenia.common.utils

import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

class ShapeDrawableBuilder {
    private val shape = GradientDrawable()

    fun build(): GradientDrawable = shape

    /**
     * GradientDrawable reads eight values, an x and a y radius for each corner, starting top-left
     * and going clockwise. Whichever radius form is set last decides the corners.
     */
    fun cornerRadii(radii: FloatArray): ShapeDrawableBuilder {
        shape.cornerRadii = radii
        return this
    }

    fun cornerRadius(cornerRadius: Float): ShapeDrawableBuilder {
        shape.cornerRadius = cornerRadius
        return this
    }

    /** The same radius in whole pixels, as the callers that compute it from dp pass it. */
    fun cornerRadius(cornerRadius: Int): ShapeDrawableBuilder = cornerRadius(cornerRadius.toFloat())

    fun gradient(
        colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    ): ShapeDrawableBuilder {
        // solidColor and gradient colours override each other, so whichever is called last decides
        // the fill.
        shape.colors = colors
        shape.orientation = orientation
        return this
    }

    fun line(): ShapeDrawableBuilder {
        shape.shape = GradientDrawable.LINE
        return this
    }

    fun oval(): ShapeDrawableBuilder {
        shape.shape = GradientDrawable.OVAL
        return this
    }

    fun rect(): ShapeDrawableBuilder {
        shape.shape = GradientDrawable.RECTANGLE
        return this
    }

    fun ring(): ShapeDrawableBuilder {
        shape.shape = GradientDrawable.RING
        return this
    }

    /**
     * Sets the intrinsic size reported to layouts; without it, the drawable reports -1 for width
     * and height.
     */
    fun size(width: Int, height: Int): ShapeDrawableBuilder {
        shape.setSize(width, height)
        return this
    }

    fun solidColor(@ColorInt color: Int): ShapeDrawableBuilder {
        shape.setColor(color)
        return this
    }

    fun stroke(width: Int, @ColorInt color: Int): ShapeDrawableBuilder {
        shape.setStroke(width, color)
        return this
    }
}
