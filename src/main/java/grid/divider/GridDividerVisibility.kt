/*
 * Decides divider visibility only from three flags fixed at construction; the grid layout is
 * ignored, and a divider that is not top, side or bottom is always shown.
 */
package grid.divider

import androidx.annotation.VisibleForTesting
import grid.Divider
import grid.GridLayoutInfo

internal class GridDividerVisibility(
    private val topEnabled: Boolean,
    private val sideEnabled: Boolean,
    private val bottomEnabled: Boolean
) : GridDivider {

    override fun isDividerVisible(grid: GridLayoutInfo, divider: Divider): Boolean {
        // The checks run top, then side, then bottom, so a divider matching several positions
        // follows the first matching flag.
        return when {
            divider.isTop() -> topEnabled
            divider.isSide() -> sideEnabled
            divider.isBottom() -> bottomEnabled
            else -> true
        }
    }

    @VisibleForTesting
    fun getBottomEnabled(): Boolean = bottomEnabled

    @VisibleForTesting
    fun getTopEnabled(): Boolean = topEnabled

    @VisibleForTesting
    fun getSideEnabled(): Boolean = sideEnabled
}
