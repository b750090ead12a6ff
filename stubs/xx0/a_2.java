package xx0;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.internal.functions.Functions: the
 * empty runnable (b), the empty action (c) and the empty consumer (d).
 */
public final class a_2 {

    public static final Runnable b = () -> { };

    public static final Action c = () -> { };

    public static final Consumer<Object> d = value -> { };

    private a_2() {
    }
}
