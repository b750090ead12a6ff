/*
 * Singleton holder for native crash-handling calls, backed by the "wnative_crash" library loaded
 * when the class initialises. initHandler takes a debug flag and a Listener that receives a crash
 * log and a test flag.
 */
package com.syrolia.handler;

import markers.ApiMarker;

import nullness.NonNull2;

public final class NativeCrashHandler {
    @NonNull2
    public static final NativeCrashHandler INSTANCE = new NativeCrashHandler();

    private NativeCrashHandler() {
    }

    @ApiMarker
    public final static native void createNativeCrash();

    @ApiMarker
    public final static native void createNativeCrashWithSymbol();

    @ApiMarker
    public final static native boolean initHandler(boolean isDebug, @NonNull2 Listener listener);

    public interface Listener {
        void onCrash(@NonNull2 String log, boolean isTest);
    }

    static {
        System.loadLibrary("wnative_crash");
    }
}
