package hz0;

/**
 * Makes the results of {@link f1_2}.
 */
public final class g1_2 {
    private g1_2() {
    }

    /** The failed result of a call that threw exception. */
    public static Object a(Throwable exception) {
        return new f1_2.b_2(exception);
    }
}
