/*
 * Exposes an enum's constant array as a read-only list. Lookups use the element's ordinal as the
 * array index and confirm the match by identity, and Java serialization writes a replacement
 * object in place of this list.
 */
package enumentries

import java.io.Serializable

@SinceKotlin("1.8")
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * Ordinal 2 matches only if entries[2] is this same instance; an ordinal past the array's end
     * yields null, so the result is false.
     */
    override fun contains(element: T): Boolean {
        // Enums with body have anonymous classes for each entry, thus cannot compare by ::class only.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element)
            return -1

        return ordinal
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
