package app.griddivider

import androidx.annotation.Px
import app.grid.Divider
import app.grid.GridLayoutInfo
import app.grid.Side

/**
 * Provides offsets for [Side] based on the gaps between grid items.
 *
 * Dividers on an edge of the grid always take their full size.
 *
 * @param useEdgeSpacing Whether to include offsets for the edges of the
 * container.
 */
class GridEdgeDividerOffset(private val useEdgeSpacing: Boolean) :
    GridDividerOffsetProvider {

    /**
     * Edge dividers return before the orientation checks, so they keep the full size even on a top
     * or start side.
     */
    @Px
    override fun getDividerOffset(
        grid: GridLayoutInfo,
        divider: Divider,
        dividerSide: Side,
        @Px dividerSize: Int
    ): Int {
        // First, edge dividers, which always take the full size.
        if (divider.isTopDivider() || divider.isBottomDivider() || divider.isStartDivider() || divider.isEndDivider()) {
            return dividerSize
        }

        val edges = grid.orientation
        // In the orientation of the grid the top/start offset is always zero,
        // while the bottom/end offset takes the full size.
        if (edges.isVertical() && dividerSide == Side.TOP ||
            edges.isHorizontal() && dividerSide == Side.START
        ) {
            // Along the grid's orientation each gap goes wholly to the bottom or end side, so the
            // top or start side of the next item never counts it again.
            return 0
        } else if (edges.isVertical() && dividerSide == Side.BOTTOM ||
            edges.isHorizontal() && dividerSide == Side.END
        ) {
            return dividerSize
        }

        // Otherwise, compute value as normal.
        return computeDividerOffset(
            dividerSide = dividerSide,
            dividerSize = dividerSize,
            count = grid.spanCount,
            index = sideIndex(divider, dividerSide),
            useEdgeSpacing = useEdgeSpacing
        )
    }

    /** Index of this [dividerSide] in the grid. */
    private fun sideIndex(divider: Divider, dividerSide: Side): Int =
        when (dividerSide) {
            // START/TOP use the line index as it is, while END/BOTTOM use one less. For example,
            // lineIndex 2 gives index 2 for START and 1 for END.
            Side.START, Side.TOP -> divider.lineIndex()
            Side.END, Side.BOTTOM -> divider.lineIndex() - 1
        }
}
