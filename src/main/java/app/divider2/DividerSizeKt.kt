/*
 * Resolves a divider thickness in pixels: a default from resources.toPixels(1, 1), or the themed
 * recyclerViewDividerSize attribute.
 */
package app.divider2

import android.content.Context
import androidx.annotation.Px
import com.fondesa.recyclerviewdivider.R
import dividercore.toPixels

@Px
fun Context.getDefaultDividerSize(): Int = resources.toPixels(1, 1)

@Px
fun Context.getDividerSizeAttr(): Int? {
    val array = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerSize))
    val size = array.getDimensionPixelSize(0, -1)
    // -1 is the fallback passed above, so an unset attribute becomes null; the array is recycled
    // only after the value is read.
    val result = if (size == -1) null else size
    array.recycle()
    return result
}
