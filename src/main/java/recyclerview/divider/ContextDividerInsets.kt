/*
 * Reads the current theme's divider inset attributes as pixel sizes. Each function resolves one
 * attribute, falls back to 0 when the theme does not set it, and recycles the TypedArray before
 * returning.
 */
package recyclerview.divider

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.Px
import com.fondesa.recyclerviewdivider.R

@Px fun Context.getInsetStartPx(): Int {
    val array: TypedArray = obtainStyledAttributes(
        intArrayOf(
            R.attr.recyclerViewDividerInsetStart
        )
    )
    val start = array.getDimensionPixelSize(0, 0)
    array.recycle()
    return start
}

@Px fun Context.getInsetEndPx(): Int {
    val array: TypedArray = obtainStyledAttributes(
        intArrayOf(
            R.attr.recyclerViewDividerInsetEnd
        )
    )
    val start = array.getDimensionPixelSize(0, 0)
    array.recycle()
    return start
}
