/*
 * Yields unsigned longs from first toward finalElement by a signed step, ending after finalElement
 * itself.
 */
package app.range

internal class LongProgressionIterator(
    first: ULong,
    val finalElement: ULong,
    val step: Long
) : Iterator<ULong> {
    var hasNext = if (step > 0) first <= finalElement else first >= finalElement
    var next: ULong = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) {
                throw NoSuchElementException()
            }
            hasNext = false
        }
        else {
            // A negative step converts to its two's-complement ULong, so the wrapping addition
            // subtracts.
            next += step.toULong()
        }
        return value
    }
}
