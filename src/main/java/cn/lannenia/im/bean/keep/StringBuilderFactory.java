/*
 * Starts a builder with the prefix and appends the number, separator and value; for example "id",
 * 3, ":", 42 gives "id3:42".
 */
package cn.lannenia.im.bean.keep;

public final class StringBuilderFactory {
    public static StringBuilder appendValues(String prefix, int number, String separator, long value) {
        return (new StringBuilder(prefix)).append(number).append(separator).append(value);
    }
}
