/*
 * Callbacks a player reports through: first frame, error and HTTP codes, video size and status
 * changes, seek completion, info, loop end, buffering and stop.
 */
package player.api;

import player.model.MediaInfoHolder;
import player.model.TrackInfo;

public interface PlayerListener {
    void onFirstFrame();

    void onErrorCode(int code);

    void onHttpResponseInfo(int code, String info);

    void onVideoSizeChanged(int width, int height);

    void onStatusChanged(MediaInfoHolder mediaInfoHolder);

    void onSeekDone();

    void onInfoReport(TrackInfo trackInfo);

    void onLoopEnd();

    void onBuffering();

    void onStopped();

    /**
     * Carries an int percentage, separate from the argument-free onBuffering.
     */
    void onBufferingPercent(int percent);
}
