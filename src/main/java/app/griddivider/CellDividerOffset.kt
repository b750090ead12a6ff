package app.griddivider

import androidx.annotation.Px
import app.grid.Cell
import app.grid.CellGrid
import app.grid.Side
import app.grid.outerSidesOf

/**
 * Provides offsets for [Side] based on the gaps between cells in a
 * grid.
 *
 * A side of a cell that lies on an outer edge of the grid takes the full size
 * when [useEdgeSpacing] is true, and no space otherwise.
 *
 * @param useEdgeSpacing Whether to include offsets for the edges of the
 * container.
 */
class CellDividerOffset(private val useEdgeSpacing: Boolean) {

    /**
     * This indexes by cell.spanIndex instead of a divider line index.
     */
    @Px
    fun getCellOffset(
        grid: CellGrid,
        cell: Cell,
        dividerSide: Side,
        @Px dividerSize: Int
    ): Int {
        // Whether this side of the cell lies on an outer edge of the grid.
        val hasDividerSide = outerSidesOf(grid, cell).contains(dividerSide)
        // Only an outer side with edge spacing on skips this block and takes the full dividerSize.
        if (!hasDividerSide || !useEdgeSpacing) {
            // Outer sides take no space without edge spacing.
            return if (hasDividerSide) {
                0
            } else {
                // Divider does not have this side, so
                // it is not an edge divider.

                val edges = grid.orientation
                // In the orientation of the grid the top/start offset is
                // always zero, while the bottom/end offset takes the full size.
                if (edges.isVertical() && dividerSide == Side.TOP ||
                    edges.isHorizontal() && dividerSide == Side.START
                ) {
                    // Inner sides along the orientation return here or below before
                    // computeDividerOffset runs, so spanIndex only shapes the cross-axis sides.
                    // useEdgeSpacing may still be true there.
                    0
                } else if (edges.isVertical() && dividerSide == Side.BOTTOM ||
                    edges.isHorizontal() && dividerSide == Side.END
                ) {
                    dividerSize
                } else {
                    // Otherwise, compute value as normal.
                    computeDividerOffset(
                        dividerSide = dividerSide,
                        dividerSize = dividerSize,
                        count = grid.spanCount,
                        index = cell.spanIndex,
                        useEdgeSpacing = useEdgeSpacing
                    )
                }
            }
        }
        // Reached only when the side is outer and useEdgeSpacing is true.
        return dividerSize
    }
}
