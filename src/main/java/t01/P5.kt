@file:JvmName("P5Kt")

package t01

/**
 * The part of this text before the last [delimiter], or the whole text when it has none: the tag
 * of an id made as "<tag>-<suffix>".
 */
fun String.P5(delimiter: Char): String {
    val index = lastIndexOf(delimiter)
    return if (index == -1) this else substring(0, index)
}
