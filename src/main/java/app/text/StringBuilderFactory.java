/*
 * Chains like LongStringBuilderFactory but puts the Long fourth: ("a","b","c",9L,"d") gives abc9d.
 */
package app.text;

public final class StringBuilderFactory {
    public static StringBuilder newStringBuilder(String text1, String text2, String text3, Long value, String text4) {
        return new StringBuilder(text1).append(text2).append(text3).append(value).append(text4);
    }
}
