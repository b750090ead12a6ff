package app.collections

/**
 * Helpers for the sets the pickers are configured with.
 */
object SetUtils {

    /** The elements as a set, in their order. */
    @JvmStatic
    fun <T> setOf(elements: Array<T>): Set<T> = linkedSetOf(*elements)
}
