// Stand-in for the RFix hot-fix SDK's log interface (com.tencent.rfix.loader.log): the app's
// rfix.RFixLogger2 implements it and RFixLog hands every line to it.
package com.tencent.rfix.loader.log;

public interface IRFixLog {

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable th);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable th);
}
