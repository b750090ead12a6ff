package hz0;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Makes {@link f0_2} values from the function that makes their value.
 */
public final class h0_2 {
    private h0_2() {
    }

    /** A value made once by the first thread that reads it, the others waiting. */
    public static <T> f0_2<T> a(Function0<? extends T> initializer) {
        return b(j0_2.SYNCHRONIZED, initializer);
    }

    /** A value made on its first read, guarded as mode says. */
    public static <T> f0_2<T> b(j0_2 mode, Function0<? extends T> initializer) {
        kotlin.Lazy<T> lazy = LazyKt.lazy(mode.mode, initializer);
        return new f0_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
