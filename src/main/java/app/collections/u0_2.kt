package app.collections

import kotlin.random.Random

/**
 * The collection helpers that the code calls by these names: the lists read from JSON and the
 * ones built from them.
 */
object u0_2 {

    /** The elements that are not null, in order. */
    @JvmStatic
    fun <T : Any> v2(items: Iterable<T?>): List<T> = items.filterNotNull()

    /** A new mutable list of the elements, for an adapter to own. */
    @JvmStatic
    fun <T> b6(items: Iterable<T>): MutableList<T> = items.toMutableList()

    /** Each element once, in the order first seen. */
    @JvmStatic
    fun <T> c2(items: Iterable<T>): List<T> = items.distinct()

    /** The first element, or null for an empty list. */
    @JvmStatic
    fun <T> J2(items: List<T>): T? = items.firstOrNull()

    /** The elements from the largest down, so that removing by index keeps the others valid. */
    @JvmStatic
    fun <T : Comparable<T>> w5(items: Iterable<T>): List<T> = items.sortedDescending()

    /** Shuffles the list in place with the given random source. */
    @JvmStatic
    fun <T> h5(items: MutableList<T>, random: Random) = items.shuffle(random)
}
