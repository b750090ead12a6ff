package text;

/**
 * Ends a builder's text with a number and a suffix: ("x=", 5, "}") gives "x=5}".
 */
public final class LongAppender {
    private LongAppender() {
    }

    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
