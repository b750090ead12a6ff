package app.divider.color

import android.content.Context
import androidx.annotation.ColorInt
import com.fondesa.recyclerviewdivider.R

/**
 * 从主题中读取分割线颜色。
 *
 * @receiver Context.
 * @return 分割线颜色，未设置时为 null.
 */
@ColorInt
fun Context.getDividerTintColor(): Int? {
    // Get 'recyclerViewDividerTint' attribute.
    val attrs = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerTint))
    // Get the DividerTint color state: colorStateList could be null, so int could be null too.
    val colorStateList = attrs.getColorStateList(0)
    // Get color if colorStateList is not null, return null otherwise.
    val color = colorStateList?.defaultColor
    // The color is copied out before recycle, because the TypedArray must not be read after it.
    attrs.recycle()
    // Only the state list's default color is returned. Per-state colors are dropped.
    return color
}
