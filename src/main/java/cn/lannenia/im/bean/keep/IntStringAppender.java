/*
 * A static helper that appends three strings and then an int to a caller's builder, in argument
 * order.
 */
package cn.lannenia.im.bean.keep;

public final class IntStringAppender {
    public static void appendStringsAndInt(StringBuilder builder, String first, String second, String third, int value) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(value);
    }
}
