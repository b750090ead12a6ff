/*
 * Implements DividerSizeProvider: a fixed override size wins; otherwise the drawable's intrinsic
 * size is used, or a context default when the drawable has none.
 */
package app.divider2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import dividercore.Divider
import dividercore.GridLayoutInfo

internal class FixedDividerSize(
    context: Context,
    @Px @VisibleForTesting val overrideSize: Int?,
) : DividerSizeProvider {
    @Px private val defaultSize = context.getDefaultDividerSize()

    @Px override fun getSize(grid: GridLayoutInfo, divider: Divider, dividerDrawable: Drawable): Int {
        // 返回覆盖的size，否则返回drawable的固有尺寸，再否则，返回默认值
        overrideSize?.let { return it }
        // A horizontal divider's thickness is the drawable's height, and a vertical one's is its
        // width.
        val optionSize = if (divider.orientation.isHorizontal()) dividerDrawable.intrinsicHeight else dividerDrawable.intrinsicWidth
        // -1 is Drawable's value for "no intrinsic size", so the context default is used instead.
        return if (optionSize == -1) defaultSize else optionSize
    }
}
