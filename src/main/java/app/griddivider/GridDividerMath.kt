package app.griddivider

import androidx.annotation.Px
import app.grid.Side
import kotlin.math.roundToInt

/**
 * Helper method used to calculate divider offsets within a grid layout.
 *
 * @param dividerSide Side of the divider
 * @param dividerSize Size of the divider
 * @param count Number of items in the grid dimension
 * @param index Index on the grid dimension
 * @param useEdgeSpacing Whether to include offsets for the edges of the
 * container.
 */
@Px
fun computeDividerOffset(
    dividerSide: Side,
    @Px dividerSize: Int,
    count: Int,
    index: Int,
    useEdgeSpacing: Boolean
): Int {

    // count must be above zero. For example, dividerSize 10 and count 4 give a cellLength of 2.5.
    val cellLength = dividerSize.toFloat() / count
    return roundForSide(
        dividerSide,
        if (useEdgeSpacing) {
            // With cellLength 2.5, count 4 and index 1, START gets 2.5 * 3 = 7.5, and END gets
            // 12.5 - 7.5 = 5.0.
            startOffset(dividerSide, cellLength, count, index)
        } else {
            // The same input without edge spacing gives START 1 * 2.5 = 2.5, and END 7.5 - 2.5 =
            // 5.0.
            endOffset(dividerSide, cellLength, count, index)
        }
    )
}

private fun startOffset(
    dividerSide: Side,
    cellLength: Float,
    count: Int,
    index: Int
): Float {
    val containerLength = (count + 1) * cellLength
    return when (dividerSide) {
        Side.START, Side.TOP -> spanOf(index, cellLength, count)

        Side.END, Side.BOTTOM -> {
            offsetFromEnd(index, cellLength, count, containerLength)
        }
    }
}

private fun endOffset(
    dividerSide: Side,
    cellLength: Float,
    count: Int,
    index: Int
): Float {
    val containerLength = (count - 1) * cellLength
    return when (dividerSide) {
        Side.START, Side.TOP -> scaledBy(index, cellLength)

        Side.END, Side.BOTTOM -> remainingFrom(
            index,
            cellLength,
            containerLength
        )
    }
}

private fun remainingFrom(
    index: Int,
    cellLength: Float,
    containerLength: Float
) = containerLength - (index * cellLength)

private fun spanOf(
    index: Int,
    cellLength: Float,
    count: Int
) = cellLength * (count - index)

private fun scaledBy(index: Int, cellLength: Float) = index * cellLength

private fun offsetFromEnd(
    index: Int,
    cellLength: Float,
    count: Int,
    containerDimension: Float
) = containerDimension - (cellLength * (count - index))

private fun roundForSide(dividerSide: Side, float: Float): Int = when {
    // A value exactly halfway between two whole numbers is rounded down for
    // start/top sides and up for end/bottom sides.
    float.isHalfway() -> when (dividerSide) {
        // For example, 7.5 becomes 7 here but 8 on END or BOTTOM.
        Side.TOP, Side.START -> float.toInt()

        Side.END, Side.BOTTOM -> float.toInt() + 1
    }
    // Any other value is simply rounded.
    else -> float.roundToInt()
}

/**
 * True only for x.5 values at or above zero: 7.5 truncates to 7, and 15 / 2 = 7.5.
 */
private fun Float.isHalfway() = this == (toInt() * 2 + 1).toFloat() / 2
