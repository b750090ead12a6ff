/*
 * Every method ends in println, which writes straight to logcat with Log.println and does not go
 * through LoggerUtil. The many names differ only in priority: log(tag, msg), d and debug log at
 * DEBUG, while write, i, f and info log at INFO. Methods without a tag use Peanut.
 */
package app.util;

import android.util.Log;

/**
 * The app's static log calls, by level, written to logcat; a message without a tag goes under
 * the app's own tag.
 */
public class Logger3 {

    private static final String TAG = "Peanut";

    public static void println(int priority, String tag, String msg) {
        // A null or empty tag falls back to Peanut, and String.valueOf turns a null message into
        // the text null.
        Log.println(priority, tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void log(int priority, String tag, String msg) {
        println(priority, tag, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        // Any object is logged as its String.valueOf, so a null object logs null.
        println(Log.DEBUG, TAG, String.valueOf(msg));
    }

    public static void write(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    /**
     * f logs at INFO, the same as i and write.
     */
    public static void f(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        println(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        println(Log.ERROR, TAG, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }
}
