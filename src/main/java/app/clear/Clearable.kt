package app.clear

/**
 * Something that holds work or listeners that its owner clears when it goes away.
 */
interface Clearable {
    fun clear()
}
