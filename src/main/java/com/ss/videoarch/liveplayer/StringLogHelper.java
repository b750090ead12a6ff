/*
 * Appends needAddStr to the caller's builder in place, then passes the builder's whole text to
 * MyLog.i under tag.
 */
package com.ss.videoarch.liveplayer;

import com.ss.videoarch.liveplayer.log.MyLog;

/**
 * 追加字符串后输出日志
 */
public final class StringLogHelper {
    public static void appendStringAndLog(StringBuilder stringBuilder, String needAddStr, String tag) {
        stringBuilder.append(needAddStr);
        MyLog.i(tag, stringBuilder.toString());
    }
}
