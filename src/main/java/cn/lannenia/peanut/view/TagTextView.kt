/*
 * Builds a compact, single-line tag label entirely in code from text, text, border and fill
 * colors, and an optional leading icon. All styling is applied once in init, so a caller that
 * wants to change the look later has to use the usual TextView and background setters.
 */
package cn.lannenia.peanut.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

import cn.lannenia.peanut.util.ToastUtils

/**
 * Only the constructor with explicit colors and text exists, so this view cannot be inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class TagTextView(
    context: Context,
    @ColorInt
    textColor: Int,
    @ColorInt
    strokeColor: Int,
    @ColorInt
    backgroundColor: Int,
    text: String,
    @DrawableRes
    iconRes: Int = 0
) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        setPadding(ToastUtils.dp(5), ToastUtils.dp(1), ToastUtils.dp(5), ToastUtils.dp(1))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(textColor)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // A rounded fill drawable replaces any theme background, giving the tag its pill shape.
        background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = ToastUtils.dp(12).toFloat()
            // The 1dp stroke is added whenever strokeColor is non-zero.
            // A strokeColor of 0 (fully transparent) leaves the tag without a border.
            if (strokeColor != 0) {
                setStroke(ToastUtils.dp(1), strokeColor)
            }
        }
        // Dropping font padding keeps the 10dp text vertically tight inside the 1dp top and bottom
        // padding.
        includeFontPadding = false
        typeface = Typeface.DEFAULT_BOLD
        compoundDrawablePadding = ToastUtils.dp(2)
        // An iconRes of 0, the default, sets no drawable, so the text stands alone.
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        setText(text)
    }
}
