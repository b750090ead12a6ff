/*
 * Gives empty implementations of the PlayerListener callbacks shown here, so subclasses override
 * only the events they need. Each method does nothing unless it is overridden.
 */
package app.live.player;

import player.api.PlayerListener;

import player.model.MediaInfoHolder;

public abstract class AbstractPlayerCallback implements PlayerListener {
    public AbstractPlayerCallback() {
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onBufferingPercent(int value) {
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onFirstFrame() {
    }

    @Override
    public void onLoopEnd() {
    }

    @Override
    public void onSeekDone() {
    }

    @Override
    public void onStatusChanged(MediaInfoHolder mediaInfoHolder) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    /**
     * Takes an int it ignores and behaves the same as the no-argument constructor.
     */
    public AbstractPlayerCallback(int unused) {
    }
}
