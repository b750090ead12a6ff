package textutil

/**
 * Numbers that the server sends as text.
 */
object StringNumberUtils {

    /** The number in the text, or null when it is empty or not a whole number. */
    @JvmStatic
    fun parseLongOrNull(text: String?): Long? = text?.trim()?.toLongOrNull()

    /** The number in the text, or 0 when it is empty or not a whole number. */
    @JvmStatic
    fun parseLong(text: String?): Long = parseLongOrNull(text) ?: 0L
}
