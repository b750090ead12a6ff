/*
 * Keeps a process-wide switch and an optional callback in volatile fields, so any thread may log.
 * When enabled, each entry is written as one info line to logcat and then handed, unchanged, to
 * the callback.
 */
package app.pay.config;

import android.util.Log;

/**
 * 支付日志：每条记录一个事件名和它的详情，写入 logcat，并在设置了回调时交给回调。
 * d() 与 log() 记录方式相同，d() 用于调试细节。
 */
public final class PayLogger {

    private static final String TAG = "PayLogger";

    private static volatile boolean enabled = true;
    private static volatile PayCallback callback;

    private PayLogger() {
    }

    /** 初始化：恢复默认开关，之前设置的回调保留。 */
    public static void init() {
        enabled = true;
    }

    public static void setCallback(PayCallback logCallback) {
        callback = logCallback;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String event, String detail) {
        if (!enabled) {
            return;
        }
        Log.i(TAG, event + " " + detail);
        // Reads the callback once into a local, so a setCallback(null) from another thread between
        // the check and the call cannot end in a null call.
        PayCallback cb = callback;
        if (cb != null) {
            cb.onPayResult(event, detail);
        }
    }

    public static void d(String event, String detail) {
        log(event, detail);
    }
}
