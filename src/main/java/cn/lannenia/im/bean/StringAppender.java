/*
 * Appends prefix, id as decimal text, middle and suffix to the builder in that order; null strings
 * appear as "null".
 */
package cn.lannenia.im.bean;

public final class StringAppender {
    public static void appendFields(StringBuilder builder, String prefix, int id, String middle, String suffix) {
        builder.append(prefix);
        builder.append(id);
        builder.append(middle);
        builder.append(suffix);
    }
}
