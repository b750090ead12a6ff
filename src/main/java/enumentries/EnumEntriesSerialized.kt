package enumentries

import java.io.Serializable

/**
 * Class used to serialize the enum entries list by it's containing enum class.
 */
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Only the enum class is stored; readResolve rebuilds the entries from its constants.
     */
    private val enumClass = @Suppress("UNCHECKED_CAST") (entries.javaClass.componentType!! as Class<E>)

    private fun readResolve(): Any = enumEntriesOf(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
