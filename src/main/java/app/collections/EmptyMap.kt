/*
 * A single shared read-only map with no entries, typed with Nothing values so no value can ever be
 * read from it. Every query answers as empty. readResolve keeps deserialization returning this
 * same instance.
 */
package app.collections

import java.io.Serializable

public object EmptyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274

    // Keeps the singleton when deserialized
    private fun readResolve(): Any = EmptyMap

    /**
     * Equal to any empty map, whatever its class. A hash of 0 matches the Map contract for empty
     * maps, so equality stays symmetric with other empty maps.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override val entries: Set<Map.Entry<Any?, Nothing>>
        get() = emptySet()

    override fun get(key: Any?): Nothing? = null

    override fun containsKey(key: Any?): Boolean = false

    override fun containsValue(value: Nothing): Boolean = false

    override val keys: Set<Any?>
        get() = emptySet()

    override val size: Int get() = 0

    override fun isEmpty(): Boolean = true

    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
    override val values: Collection<Nothing> get() = EmptyLists
}
