package cn.lannenia.common;

import android.os.Build;

/**
 * The device's system.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    /** The Android release, such as "14". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
