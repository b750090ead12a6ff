/*
 * Orders strings longest first; strings of equal length compare as equal.
 */
package app.device

/**
 * 字符串长度（降序）比较器
 */
internal class LengthDescComparator : Comparator<String> {

    override fun compare(o1: String, o2: String): Int {
        return compareValues(o2.length, o1.length)
    }
}
