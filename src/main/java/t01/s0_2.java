package t01;

/**
 * Tests and trims texts.
 */
public final class s0_2 {
    private s0_2() {
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean G3(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The text without its leading and trailing whitespace. */
    public static CharSequence T5(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * Whether text contains other, ignoring case when ignoreCase is set; the mask and marker are
     * those of a call that leaves ignoreCase at its default (bit 2 set: case counts).
     */
    public static boolean f3(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        boolean ignore = (mask & 2) == 0 && ignoreCase;
        if (ignore) {
            return text.toString().toLowerCase().contains(other.toString().toLowerCase());
        }
        return text.toString().contains(other);
    }
}
