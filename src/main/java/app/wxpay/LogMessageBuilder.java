/*
 * Builds a log line from a prefix, a boolean and a suffix. ("sent=", true, ", requestType=") gives
 * "sent=true, requestType=", which the caller keeps appending to.
 */
package app.wxpay;

public final class LogMessageBuilder {

    public static StringBuilder buildLogMessage(String prefix, boolean value, String suffix) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder;
    }
}
