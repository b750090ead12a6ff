/*
 * Joins prefix and suffix, then passes the result to MyLog.i with tag.
 */
package com.ss.videoarch.liveplayer;

import com.ss.videoarch.liveplayer.log.MyLog;

/**
 * 拼接两段字符串后输出日志
 */
public final class ConcatLogHelper {
    public static void concatAndLog(String prefix, String suffix, String tag) {
        MyLog.i(tag, prefix + suffix);
    }
}
