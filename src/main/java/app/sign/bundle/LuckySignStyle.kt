package app.sign.bundle

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * The colours of one drawn sign-in reward card: a gradient top band and body, an optional outer
 * border, inner border and bottom strip, and the day label's background and text gradient.
 */
data class LuckySignStyle(
    @ColorRes val topColorStart: Int,
    @ColorRes val topColorEnd: Int,
    @ColorRes val bodyColorStart: Int,
    @ColorRes val bodyColorEnd: Int,
    @ColorRes val borderColor: Int? = null,
    @ColorRes val innerBorderColor: Int? = null,
    @ColorRes val bottomColor: Int? = null,
    @DimenRes val bottomHeightRes: Int,
    @ColorRes val bgColor: Int,
    @ColorRes val gradientStart: Int,
    @ColorRes val gradientEnd: Int,
)
