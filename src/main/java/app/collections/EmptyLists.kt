package app.collections

import java.io.Serializable

/**
 * The one empty list handed out in place of null, under the names its callers use.
 */
object EmptyLists : List<Nothing> by emptyList(), Serializable {
    private const val serialVersionUID: Long = -7390468764508069838L

    @JvmField
    val EMPTY_LIST: List<Nothing> = this

    @JvmField
    val EMPTY: List<Nothing> = this

    @JvmField
    val list: List<Nothing> = this

    // Keeps the singleton when deserialized
    private fun readResolve(): Any = EmptyLists

    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()
    override fun hashCode(): Int = 1
    override fun toString(): String = "[]"
}
