// Part of the stand-in for Mars xlog (com.tencent.mars.xlog): the static log that the app writes
// to, which hands each line to the Xlog set with setLogImp.
package com.tencent.mars.xlog;

public final class Log {

    private static volatile Xlog logImp;

    private Log() {
    }

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void setLevel(int level, boolean consoleOpen) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.setLevel(level, consoleOpen);
        }
    }

    public static void appenderFlush() {
        Xlog imp = logImp;
        if (imp != null) {
            imp.flush();
        }
    }

    public static void appenderFlushSync(boolean sync) {
        appenderFlush();
    }

    public static void appenderClose() {
        Xlog imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    public static void v(String tag, String message) {
        write(0, tag, message);
    }

    public static void d(String tag, String message) {
        write(1, tag, message);
    }

    public static void i(String tag, String message) {
        write(2, tag, message);
    }

    public static void w(String tag, String message) {
        write(3, tag, message);
    }

    public static void e(String tag, String message) {
        write(4, tag, message);
    }

    public static void f(String tag, String message) {
        write(5, tag, message);
    }

    private static void write(int level, String tag, String message) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.write(level, tag, message);
        }
    }
}
