package fu0;

/**
 * Checks the arguments handed in.
 */
public final class a_2 {

    private a_2() {
    }

    /** The value, which must not be null; message tells which value it was otherwise. */
    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
