/*
 * Appends a Long and a suffix, then returns the whole builder's text, not only the two added
 * parts.
 */
package app.text;

public final class StringAppender {
    public static String appendLong(StringBuilder builder, Long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
