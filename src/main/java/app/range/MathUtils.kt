package app.range

import app.random.Random2

object MathUtils {

    /**
     * A value of the range drawn from random; throws when the range is empty.
     */
    @JvmStatic
    fun randomIn(range: IntRange2, random: Random2): Int {
        if (range.count <= 0) {
            throw NoSuchElementException("Cannot get random in empty range: ${range.first}..${range.last}")
        }
        return range.first + range.step * random.nextInt(range.count)
    }

    /** value held within min and max (both included). */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
