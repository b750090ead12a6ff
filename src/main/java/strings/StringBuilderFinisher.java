package strings;

/**
 * Ends a builder's text with a value and a suffix: ("a='", "x", "'}") gives "a='x'}".
 */
public final class StringBuilderFinisher {
    private StringBuilderFinisher() {
    }

    public static String finish(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
