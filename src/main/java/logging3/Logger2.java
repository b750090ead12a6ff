/*
 * Static logging front end whose verbose, info and warn calls do nothing. Error calls go to the
 * replaceable static sink, which by default writes to logcat but drops messages while
 * AppGlobals.initialized is false.
 */
package logging3;

import android.util.Log;

import app.core.AppGlobals;

/**
 * 日志通道。
 * 只有 error 级别会交给 {@link LogSink} 输出，其余级别不输出。
 * 默认使用 Android logcat（AndroidLogSink），仅在 AppGlobals.initialized 为 true 时输出。
 */
public class Logger2 {

    /**
     * Public and mutable, so the output can be swapped; setting it to null silences errors, since
     * both error methods check for null.
     */
    public static LogSink sink = new AndroidLogSink(0);

    /* ================================================================
     *  公开 API
     * ================================================================ */

    public static void verbose(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }

    public static void info(String tag, String message) {
    }

    public static void infoWithThrowable(String tag, String message, Throwable cause) {
    }

    public static void error(String tag, String message) {
        if (sink != null) sink.logError(tag, message);
    }

    public static void errorWithThrowable(String tag, String error, Throwable cause) {
        if (sink != null) sink.logErrorWithThrowable(tag, error, cause);
    }

    /* ================================================================
     *  日志输出实现
     * ================================================================ */

    public static class AndroidLogSink implements LogSink {

        @Override
        public void logErrorWithThrowable(String tag, String error, Throwable cause) {
            // Checked on every call, so messages logged before initialization are dropped, not
            // queued.
            if (!AppGlobals.initialized) return;
            Log.e(tag, error, cause);
        }

        @Override
        public void logError(String tag, String error) {
            if (!AppGlobals.initialized) return;
            Log.e(tag, error);
        }

        public AndroidLogSink() {
        }

        /**
         * The int argument is ignored; this builds the same sink as the no-argument constructor.
         */
        public AndroidLogSink(int i) {
        }
    }
}
