package ry0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that background work runs on.
 */
public final class b_2 {

    /** The scheduler for blocking work, as d() hands it out. */
    public static final Scheduler c = Schedulers.io();

    private b_2() {
    }

    /** For timers and computation. */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** For blocking work: disk and network. */
    public static Scheduler d() {
        return Schedulers.io();
    }

    /** One thread, for work that must run in order. */
    public static Scheduler g() {
        return Schedulers.single();
    }
}
