package floatpattern

/**
 * The side a float window keeps to: DEFAULT stays where it was placed, TOP keeps to the top edge,
 * RESULT_HORIZONTAL to the nearer of the left and right edges.
 */
enum class SidePattern {
    DEFAULT,
    TOP,
    RESULT_HORIZONTAL
}
