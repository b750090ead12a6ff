package collection

/**
 * 集合工具
 */
object CollectionUtils {

    /** A new mutable list holding the given items in order. */
    @JvmStatic
    fun <T> newList(vararg items: T): MutableList<T> = items.toMutableList()

    /** A new mutable list holding the array's items in order. */
    @JvmStatic
    fun <T> toList(items: Array<T>): MutableList<T> = items.toMutableList()
}
