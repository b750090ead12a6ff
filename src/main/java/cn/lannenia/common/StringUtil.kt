package cn.lannenia.common

/**
 * 字符串工具
 */
object StringUtil {

    /** The text with every whitespace character (spaces, tabs, line breaks) taken out. */
    @JvmStatic
    fun filterBlank(text: String?): String = text.orEmpty().filterNot { it.isWhitespace() }
}
