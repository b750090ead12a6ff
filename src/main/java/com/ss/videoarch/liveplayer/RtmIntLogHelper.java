/*
 * Appends needAddInt to the caller's builder in place, then hands its whole text and logLevel to
 * manager.onRTMLog.
 */
package com.ss.videoarch.liveplayer;

/**
 * 追加整数后输出RTM日志
 */
public final class RtmIntLogHelper {
    public static void appendIntAndRtmLog(StringBuilder stringBuilder, int needAddInt, VideoLiveManager manager, int logLevel) {
        stringBuilder.append(needAddInt);
        manager.onRTMLog(logLevel, stringBuilder.toString());
    }
}
