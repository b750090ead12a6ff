/*
 * Appends a Long and then three strings to a builder; a null Long appends "null".
 */
package cn.lannenia.im.bean.keep;

public final class LongStringAppender {
    public static void appendLongAndStrings(StringBuilder builder, Long value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
