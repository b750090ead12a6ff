package text;

/**
 * Cuts a name down for the one-line rows and popups that show it.
 */
public final class TextTruncator {

    private TextTruncator() {
    }

    /** The characters of {@code text} from {@code start} to {@code end}, then {@code suffix}, written into {@code builder}. */
    public static String truncate(String text, int start, int end, StringBuilder builder, String suffix) {
        return builder.append(text, start, end).append(suffix).toString();
    }
}
