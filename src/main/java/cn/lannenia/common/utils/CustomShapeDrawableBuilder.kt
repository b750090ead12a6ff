/*
 * Accumulates a shape, paint settings and an optional size, then build copies them into a new
 * ShapeDrawable.
 */
package cn.lannenia.common.utils

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import androidx.annotation.ColorInt

/**
 * 自定义图形 Drawable 的 Builder      扩展 ShapeDrawable 的样式
 * 使用示例：
 * val drawable = CustomShapeDrawableBuilder()
 *     .shape(MyCustomShape())
 *     .color(0xFF00BFFF.toInt())
 *     .strokeWidth(5f)
 *     .style(Paint.Style.FILL)
 *     .size(128, 128)
 *     .build()
 */
class CustomShapeDrawableBuilder {

    private var shape: Shape? = null
    /**
     * Anti-aliasing is on from the start. color, strokeWidth and style change this paint in place,
     * and build copies it.
     */
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * -1 means no size was set. build ignores the size unless both dimensions are positive, e.g.
     * size(128, 0) leaves the intrinsic size untouched.
     */
    private var width: Int = -1
    private var height: Int = -1

    public fun shape(shape: Shape): CustomShapeDrawableBuilder {
        this.shape = shape
        return this
    }

    public fun color(@ColorInt color: Int): CustomShapeDrawableBuilder {
        paint.color = color
        return this
    }

    public fun strokeWidth(width: Float): CustomShapeDrawableBuilder {
        paint.strokeWidth = width
        return this
    }

    public fun style(style: Paint.Style): CustomShapeDrawableBuilder {
        paint.style = style
        return this
    }

    public fun size(width: Int, height: Int): CustomShapeDrawableBuilder {
        this.width = width
        this.height = height
        return this
    }

    public fun build(): ShapeDrawable {
        return ShapeDrawable(shape).apply {
            // paint.set copies the values, so editing the builder later does not change drawables
            // it already built.
            paint.set(this@CustomShapeDrawableBuilder.paint)
            if (width > 0 && height > 0) {
                intrinsicWidth = width
                intrinsicHeight = height
            }
        }
    }
}
