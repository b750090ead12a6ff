/*
 * Collects a path, a reference size and paint settings through chained setters, then turns them
 * into a ShapeDrawable in build. Paint changes go to one private Paint that build copies into each
 * new drawable, so later setter calls leave drawables already built unchanged.
 */
package cn.lannenia.common.utils

import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape

import androidx.annotation.ColorInt

class PathDrawableBuilder {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path: Path? = null
    private var width: Int = -1
    private var height: Int = -1

    fun build(): ShapeDrawable {
        // Without a path an empty Path is drawn, and without size the reference size stays -1 by
        // -1.
        val shapeDrawable = ShapeDrawable(PathShape(path ?: Path(), width.toFloat(), height.toFloat()))
        shapeDrawable.paint.set(paint)
        if (width > 0 && height > 0) {
            shapeDrawable.intrinsicWidth = width
            shapeDrawable.intrinsicHeight = height
        }
        return shapeDrawable
    }

    fun color(@ColorInt color: Int): PathDrawableBuilder {
        paint.color = color
        return this
    }

    fun path(path: Path): PathDrawableBuilder {
        this.path = path
        return this
    }

    fun size(width: Int, height: Int): PathDrawableBuilder {
        this.width = width
        this.height = height
        return this
    }

    fun strokeWidth(width: Float): PathDrawableBuilder {
        paint.strokeWidth = width
        return this
    }

    fun style(style: Paint.Style): PathDrawableBuilder {
        paint.style = style
        return this
    }
}
