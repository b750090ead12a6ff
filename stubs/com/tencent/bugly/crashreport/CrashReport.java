// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport): the user id that reports
// would carry is kept; no crash server is reached.
package com.tencent.bugly.crashreport;

public final class CrashReport {

    private static volatile String userId;

    private CrashReport() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
