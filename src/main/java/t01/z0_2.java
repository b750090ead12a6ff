package t01;

/**
 * Shortens texts.
 */
public final class z0_2 {
    private z0_2() {
    }

    /** The first n characters of the text, or the whole text when it is shorter. */
    public static String s9(String text, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }
}
