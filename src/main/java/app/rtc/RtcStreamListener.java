/*
 * Receives stream events, each with stream info and an optional message, plus a retry signal.
 */
package app.rtc;

import androidx.annotation.Nullable;

public interface RtcStreamListener {
    void onRetry();

    void onStreamEvent(RtcStreamInfo rtcStreamInfo, @Nullable String message);
}
