/*
 * Output target for error-level log messages, with or without an attached throwable.
 */
package logging3;

public interface LogSink {
    void logError(String tag, String msg);

    void logErrorWithThrowable(String tag, String msg, Throwable e);
}
