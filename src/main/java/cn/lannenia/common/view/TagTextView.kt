/*
 * Builds a bold, single-line chip in the constructor: padding, text size and colour, a rounded
 * GradientDrawable background with an optional 1 dp outline, and an optional left icon.
 */
package cn.lannenia.common.view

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
import app.util.DensityUtils

/**
 * 带背景的标签
 */
@SuppressLint("ViewConstructor")
class TagTextView(
    context: Context,
    @ColorInt textColor: Int,
    @ColorInt strokeColor: Int,
    @ColorInt backgroundColor: Int,
    text: String,
    @DrawableRes leftDrawableRes: Int = 0,
    cornerRadius :Int = 12,
    size: Int? = -1,
    noPadding:Boolean? = false
) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        // Null or false gives 5 dp horizontal and 2 dp vertical padding; true keeps TextView's
        // default.
        if(noPadding == null || noPadding ==false){
            setPadding(
                DensityUtils.dp2px(context, 5f),
                DensityUtils.dp2px(context, 2f),
                DensityUtils.dp2px(context, 5f),
                DensityUtils.dp2px(context, 2f)
            )
        }

        // Size is in dp, so it ignores the font-scale setting; null, the -1 default or any value
        // of 0 or below falls back to 10.
        if (size != null && size > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        }
        this.setTextColor(textColor)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END

        val drawable = GradientDrawable()
        drawable.setColor(backgroundColor)
        // cornerRadius is taken as dp and turned into pixels; the default 12 gives 36 px at
        // density 3.
        drawable.cornerRadius = DensityUtils.dp2px(context, cornerRadius.toFloat()).toFloat()
        // A stroke is drawn only when strokeColor is not 0. Any ARGB color, whatever its
        // alpha, counts as a stroke color.
        if (strokeColor != 0) {
            drawable.setStroke(DensityUtils.dp2px(context, 1f), strokeColor)
        }
        // Turning off font padding trims the extra space above and below the glyphs, so the chip's
        // height follows the text.
        includeFontPadding = false
        background = drawable
        typeface = Typeface.DEFAULT_BOLD

        compoundDrawablePadding = DensityUtils.dp2px(context, 1f)
        // A leftDrawableRes of 0 shows no icon; an icon sits 1 dp from the text.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, 0, 0)
        setText(text)
    }

}
