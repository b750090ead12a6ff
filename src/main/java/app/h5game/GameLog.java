/*
 * Static logging facade over H5GameLogger: log and warn pass messages straight through, and the
 * error-level calls forward the Throwable.
 */
package app.h5game;

import app.h5.offline.H5GameLogger;

/**
 * 游戏日志工具 - 日志统一输出
 */
public final class GameLog {

    /**
     * Joins tag and message with no separator, so tag "A" and message "b" are logged as "Ab".
     */
    public static void log(String tag, String message, Throwable throwable) {
        H5GameLogger.logError(new StringBuilder(tag).append(message).toString(), throwable);
    }

    public static void log(String message) {
        H5GameLogger.logInfo(message);
    }

    public static void warn(String message) {
        H5GameLogger.logWarn(message);
    }

    public static void error(String message, Throwable throwable) {
        H5GameLogger.logError(message, throwable);
    }
}
