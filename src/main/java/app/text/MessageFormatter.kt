package app.text

/**
 * 把几段文字依次拼起来，null 段当作空串
 */
object MessageFormatter {

    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
