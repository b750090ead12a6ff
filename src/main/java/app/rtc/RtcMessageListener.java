/*
 * Receives room events: ready, leave, incoming text messages, and streams added or updated by id.
 */
package app.rtc;

import androidx.annotation.NonNull;

public interface RtcMessageListener {
    void onLeave();

    void onMessage(String message);

    void onReady();

    void onStreamAdded(@NonNull String streamId);

    void onStreamUpdated(@NonNull String streamId);
}
