/*
 * Appends needAddInt to the caller's builder in place, then passes its whole text to MyLog.i.
 */
package com.ss.videoarch.liveplayer;

import com.ss.videoarch.liveplayer.log.MyLog;

/**
 * 追加整数后输出日志
 */
public final class IntLogHelper {
    public static void appendIntAndLog(StringBuilder stringBuilder, int needAddInt, String tag) {
        stringBuilder.append(needAddInt);
        MyLog.i(tag, stringBuilder.toString());
    }
}
