package util

/**
 * Helpers of the rounded views.
 */
object ClickUtils {

    /**
     * An outline takes one radius: the largest of the four corners, so that a rounded corner that
     * is set is not lost; all four 0 give square corners.
     */
    @JvmStatic
    fun resolveCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): Float =
        maxOf(maxOf(topLeft, topRight), maxOf(bottomRight, bottomLeft))
}
