/*
 * Makes a text range clickable, with an optional text color and typeface, and passes taps to an
 * optional lambda. The secondary constructors turn a color resource or a color string into an int
 * and hand it to the primary one.
 */
package cn.lannenia.common.utils.span.span

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 富文本高亮显示 重写ClickableSpan 检测点击事件，添加点击事件
 *
 * @param color 颜色
 * @param onClick 点击事件
 * @param typeface 字体
 *
 */
class HighlightSpan @JvmOverloads constructor(
    @ColorInt
    val color: Int? = null,
    val typeface: Typeface? = null,
    val onClick: ((View) -> Unit)? = null
) : ClickableSpan() {
    /**
     * The resource is resolved once, here, through ContextCompat. The span keeps only the
     * resulting int.
     */
    @JvmOverloads
    constructor(
        context: Context,
        @ColorRes colorRes: Int,
        typeface: Typeface? = null,
        onClick: ((View) -> Unit)? = null
    ) : this(
        color = ContextCompat.getColor(context, colorRes),
        typeface = typeface,
        onClick = onClick
    )

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. A string like
     * "#FF0000" becomes 0xFFFF0000.
     */
    @JvmOverloads
    constructor(
        color: String,
        typeface: Typeface? = null,
        onClick: ((View) -> Unit)? = null
    ) : this(
        color = Color.parseColor(color),
        typeface = typeface,
        onClick = onClick
    )


    /**
     * When no lambda was given, a tap does nothing.
     */
    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }

    /**
     * Super is not called, so ClickableSpan's default link color and underline are never applied.
     * A null color or typeface leaves the paint's current value as it is.
     */
    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            ds.color = it
        }
        typeface?.let {
            ds.typeface = it
        }
    }
}
