/*
 * Adds join and mic-mute callbacks to the SEI and volume callbacks.
 */
package app.rtc;

public interface RtcCallback extends SeiVolumeListener {
    void onJoined();

    void setMicMuted(boolean muted);
}
