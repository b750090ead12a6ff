/*
 * Joins str and str2 and passes them, with str3 first, to LogUtils2.log.
 */
package cn.lannenia.common.utils;

import app.util.LogUtils2;

public final class LogWriter {
    public static void writeLog(String str, String str2, String str3) {
        LogUtils2.log(str3, str + str2);
    }
}
