/*
 * Builds GradientDrawable backgrounds and assigns them to a View. The main setGradientBackground
 * requires at least two colors, takes the corner radius from dp or from pixels, and adds an
 * optional stroke; the two-color and integer-radius variants delegate to it. The radial and sweep
 * helpers build their own drawable with a fixed top-left to bottom-right orientation and only an
 * optional corner radius.
 */
package app.common.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * 设置View的渐变色背景
 *
 * @receiver 目标View
 * @param colors 渐变颜色数组（至少2个颜色）
 * @param direction 渐变方向
 * @param cornerRadius 圆角半径（像素）
 * @param cornerRadiusDp 圆角半径（dp）
 * @param strokeWidth 边框宽度
 * @param strokeColor 边框颜色
 */
fun View.setGradientBackground(
    @ColorInt colors: IntArray,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    cornerRadius: Float = 0f,
    cornerRadiusDp: Float? = null,
    strokeWidth: Int = 0,
    @ColorInt strokeColor: Int = Color.TRANSPARENT
) {
    // 参数检查
    require(colors.size >= 2) { "渐变色至少需要2个颜色" }

    // 创建渐变Drawable
    val gradient = GradientDrawable(direction, colors)

    // 处理圆角
    val actualRadius = cornerRadiusDp?.let { dp ->
        dp * resources.displayMetrics.density
    } ?: cornerRadius

    // cornerRadiusDp takes priority over cornerRadius when it is non-null; for example, 8dp at
    // density 3.0 gives 24px. A result of zero or less leaves the corners square.
    if (actualRadius > 0) {
        gradient.cornerRadius = actualRadius
    }

    // 设置边框
    if (strokeWidth > 0) {
        // No stroke is drawn for a width of 0 or less. With the default transparent strokeColor, a
        // positive width adds a border that cannot be seen.
        gradient.setStroke(strokeWidth, strokeColor)
    }

    // 应用背景
    background = gradient
}

/**
 * 快捷方法：两个颜色渐变
 */
fun View.setTwoColorGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    cornerRadius: Float = 0f
) {
    // Passes no cornerRadiusDp and no stroke, so cornerRadius is used as a pixel value.
    setGradientBackground(
        colors = intArrayOf(startColor, endColor),
        direction = direction,
        cornerRadius = cornerRadius
    )
}

/**
 * 径向渐变
 */
fun View.setLinearGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    cornerRadius: Float = 0f
) {
    val gradient = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(startColor, endColor)
    ).apply {
        // Once the type is radial or sweep, the orientation given to the constructor no longer
        // shapes the gradient.
        gradientType = GradientDrawable.RADIAL_GRADIENT
        if (cornerRadius > 0) {
            this.cornerRadius = cornerRadius
        }
    }
    background = gradient
}

/**
 * 扫描渐变
 */
fun View.setRadialGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    cornerRadius: Float = 0f
) {
    val gradient = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(startColor, endColor)
    ).apply {
        gradientType = GradientDrawable.SWEEP_GRADIENT
        if (cornerRadius > 0) {
            this.cornerRadius = cornerRadius
        }
    }
    background = gradient
}

/**
 * 圆角半径为整数像素（如 dp2px 的结果）时的 [setGradientBackground]
 */
fun View.setGradientBackground(
    @ColorInt colors: IntArray,
    direction: GradientDrawable.Orientation,
    radius: Int
) = setGradientBackground(colors, direction, radius.toFloat())
