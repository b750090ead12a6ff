package t01;

/**
 * Writes to the standard output.
 */
public final class e0_2 {
    private e0_2() {
    }

    /** Prints the message and a line break. */
    public static void v(Object message) {
        System.out.println(message);
    }
}
