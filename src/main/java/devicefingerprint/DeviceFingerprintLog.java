/*
 * Static logging helpers for the device fingerprint module; only logError writes, to logcat under
 * logTag, and only after setDebugEnabled(true).
 */
package devicefingerprint;

import android.util.Log;

/**
 * 设备指纹模块日志工具
 * 日志以及本地调试开关
 */
public class DeviceFingerprintLog {

    public static final String logTag = "deviceFingerprint";

    /**
     * Static, so the switch applies to the whole process; it defaults to false, which keeps
     * logError silent.
     */
    public static boolean debugEnabled;

    public static void logDebug(String message) {
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e(logTag, message);
        }
    }

    public static void logInfo(String message) {
    }

    public static void setDebugEnabled(boolean enabled) {
        DeviceFingerprintLog.debugEnabled = enabled;
    }

    public static void logWarn(String message) {
    }

    public static void logVerbose(String message) {
    }
}
