/*
 * Appends first, middle, second and suffix to the builder in that order; a null argument is
 * written as "null".
 */
package cn.lannenia.im.bean;

public final class LongStringAppender {
    public static void appendLongFields(StringBuilder builder, Long first, String middle, Long second, String suffix) {
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(suffix);
    }
}
