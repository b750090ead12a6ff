package qx0;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main thread.
 */
public final class a_2 {

    private a_2() {
    }

    public static Scheduler c() {
        return AndroidSchedulers.mainThread();
    }
}
