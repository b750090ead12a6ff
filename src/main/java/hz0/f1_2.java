package hz0;

/**
 * The result of a call that may have failed: either its value, or a {@link b_2} that holds what
 * it threw.
 */
public final class f1_2 {
    private f1_2() {
    }

    /** A failed result. */
    public static final class b_2 implements java.io.Serializable {
        public final Throwable exception;

        public b_2(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof b_2 && java.util.Objects.equals(exception, ((b_2) other).exception);
        }

        @Override
        public int hashCode() {
            return exception == null ? 0 : exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    /** What the result threw, or null when it holds a value. */
    public static Throwable e(Object result) {
        return result instanceof b_2 ? ((b_2) result).exception : null;
    }
}
