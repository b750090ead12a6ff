// Stand-in for the RFix hot-fix SDK's logger (com.tencent.rfix.loader.log): lines go to the
// implementation set with setLogImpl, else nowhere.
package com.tencent.rfix.loader.log;

public final class RFixLog {

    private static volatile IRFixLog logImpl;

    private RFixLog() {
    }

    public static void setLogImpl(IRFixLog impl) {
        logImpl = impl;
    }

    public static void d(String tag, String msg) {
        IRFixLog impl = logImpl;
        if (impl != null) {
            impl.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable th) {
        IRFixLog impl = logImpl;
        if (impl != null) {
            impl.e(tag, msg, th);
        }
    }
}
