/*
 * Holds one process-wide lazy value and creates helper objects. getInstance reads the lazy value
 * through the INSTANCE singleton, and the value is built the first time it is read.
 */
package cn.lannenia.peanut.util;

import app.init.CrashReporter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class SharedInstances {
    @NotNull
    public static final SharedInstances INSTANCE = new SharedInstances(0);
    @NotNull
    public static final Lazy lazyCache = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DefaultHelperFactory(0));

    public SharedInstances() {
    }

    public static CrashReporter createDefaultHelper() {
        return new CrashReporter();
    }

    @JvmStatic
    @NotNull
    public static final SharedCache getInstance() {
        // Delegates to the singleton, so static callers and instance callers get the same cached
        // object.
        return INSTANCE.getLazyValue();
    }

    /**
     * Not cached: each call returns a new object.
     */
    public static final CrashReporter createHelper() {
        return new CrashReporter();
    }

    @NotNull
    public final SharedCache getLazyValue() {
        // The first read triggers the factory; the value it produced is then cast to SharedCache.
        return (SharedCache) lazyCache.getValue();
    }

    public SharedInstances(int ignored) {
    }
}
