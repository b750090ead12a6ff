package app.collections

/**
 * Helpers over the lists the beans read from JSON.
 */
object CollectionUtils {

    /** The items as one text, in order, separated by ", ". */
    @JvmStatic
    fun join(items: Iterable<*>): String = items.joinToString()
}
