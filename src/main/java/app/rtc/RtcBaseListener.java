/*
 * Reports a named event together with whether it succeeded.
 */
package app.rtc;

public interface RtcBaseListener {
    void onTrackEvent(boolean success, @f41.l_2 String event);
}
