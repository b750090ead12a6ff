package text;

/**
 * Joins a text and a number with no separator: ("x", 5) gives "x5".
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String append(String text, int value) {
        return text + value;
    }

    /**
     * A count after its sign, such as "x" and 3 giving "x3".
     */
    public static String format(String prefix, int num) {
        return prefix + num;
    }
}
