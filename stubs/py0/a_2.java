package py0;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for the name the code gives RxJava's io.reactivex.plugins.RxJavaPlugins.
 */
public final class a_2 {

    private a_2() {
    }

    /** RxJavaPlugins.setErrorHandler. */
    public static void k0(io.reactivex.functions.Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }

    /** RxJavaPlugins.onIoScheduler. */
    public static io.reactivex.Scheduler Z(io.reactivex.Scheduler defaultScheduler) {
        return RxJavaPlugins.onIoScheduler(defaultScheduler);
    }
}
