package hz0;

/**
 * The one value that a callback returns when it has no result of its own: o2_2.a.
 */
public final class o2_2 {
    public static final o2_2 a = new o2_2();

    private o2_2() {
    }

    @Override
    public String toString() {
        return "o2_2";
    }
}
