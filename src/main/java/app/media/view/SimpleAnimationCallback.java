package app.media.view;

import androidx.annotation.Nullable;

import app.player5.PlayerCallback;

public abstract class SimpleAnimationCallback implements PlayerCallback {

    public SimpleAnimationCallback() {
    }

    public void onError2(@Nullable String msg) {
    }

    public void onWarning(@Nullable String msg) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onFrameProgress(final int frameIndex, final double progressInRange) {
    }

    public void onReport(final long droppedFrames, long bufferCount, final String videoSize, final String sampleInfo) {
    }

    public void onLoad(@Nullable String decoder, long duration) {
    }

    @Override
    public void onRepeat() {
    }

    public abstract void onComplete();

    public SimpleAnimationCallback(int i) {
    }

}  // end class SimpleAnimationCallback
