package sx0;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.disposables.Disposables.
 */
public final class d_2 {

    private d_2() {
    }

    /** Disposables.fromAction: runs the action once, when disposed. */
    public static Disposable c(Action action) {
        return Disposables.fromAction(action);
    }

    /** Disposables.fromRunnable: runs the runnable once, when disposed. */
    public static Disposable f(Runnable runnable) {
        return Disposables.fromRunnable(runnable);
    }
}
