/*
 * String codes for call signals: accept, connect, heartbeat, end and log.
 */
package app.call;

import app.annotation.NonNull2;

public final class SignalType {

    @NonNull2
    public static final SignalType INSTANCE = new SignalType();

    /**
     * This is upper case "ACCEPT", while CallEventType.accept is lower case "accept", so the two
     * codes never compare equal.
     */
    @NonNull2
    public static final String accept = "ACCEPT";

    @NonNull2
    public static final String connect = "CONNECT";

    @NonNull2
    public static final String heartBeat = "HEART_BEAT";

    @NonNull2
    public static final String end = "END";

    @NonNull2
    public static final String log = "LOG";
}
