/*
 * An inset provider that ignores the grid and divider and returns the same start and end pixel
 * insets, fixed at construction, for every divider.
 */
package recyclerview.divider

import androidx.annotation.Px
import androidx.annotation.VisibleForTesting
import dividerlayout.Divider
import dividerlayout.GridLayoutInfo

class FixedDividerInsets(@Px @VisibleForTesting val startInset: Int, @Px @VisibleForTesting val endInset: Int) : DividerInsetsProvider {

    @Px
    override fun getStartInset(grid: GridLayoutInfo, divider: Divider): Int = startInset

    @Px
    override fun getEndInset(grid: GridLayoutInfo, divider: Divider): Int = endInset
}
