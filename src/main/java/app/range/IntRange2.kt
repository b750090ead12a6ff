package app.range

/**
 * The integers from first to last (both included) by step, as a range to draw a value from.
 */
class IntRange2(val first: Int, val last: Int, val step: Int) {

    /** How many values the range holds; 0 when last lies before first. */
    val count: Int
        get() = if (last < first) 0 else (last - first) / step + 1
}
