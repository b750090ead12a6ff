/*
 * Chains five parts in order into a new StringBuilder: ("id=", 7L, "s", ",", "x") yields id=7s,x,
 * and a null Long appends the text null.
 */
package app.text;

public final class LongStringBuilderFactory {
    public static StringBuilder newBuilder(String initial, Long value, String suffix, String separator, String extra) {
        return new StringBuilder(initial)
                .append(value)
                .append(suffix)
                .append(separator)
                .append(extra);
    }
}
