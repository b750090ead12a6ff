/*
 * Playback lifecycle callbacks; only onRepeat has an empty default, so implementing it is
 * optional.
 */
package app.player5;

public interface PlayerCallback {
    void onComplete();

    void onFrameProgress(int frameIndex, double percentage);

    void onPause();

    void onResume();

    void onStart();

    default void onRepeat() {
    }
}
