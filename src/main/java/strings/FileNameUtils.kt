package strings

/**
 * 字符串格式化
 */
object FileNameUtils {

    /** The template with its %s (and other) placeholders filled; a null argument shows as "null". */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String = String.format(template, *args)
}
