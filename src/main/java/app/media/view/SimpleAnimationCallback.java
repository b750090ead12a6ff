package app.media.view;

import androidx.annotation.Nullable;

import app.player5.PlayerCallback;
import com.opensource.svgaplayer.d_2;

/**
 * One callback for the SVGA view (d_2: a finished, c repeated, b stepped to a frame) and the other
 * players (PlayerCallback); each hook is empty until a caller overrides it.
 */
public abstract class SimpleAnimationCallback implements PlayerCallback, d_2 {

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

    /**
     * The end of playback, from either player; onComplete hands it to onFinished.
     */
    @Override
    public void onComplete() {
        onFinished();
    }

    public void onFinished() {
    }

    public void onStep(int frameIndex, double percentage) {
        onFrameProgress(frameIndex, percentage);
    }

    public void onSizeReady() {
    }

    public void onRelease() {
    }

    @Override
    public void a() {
        onComplete();
    }

    @Override
    public void c() {
        onRepeat();
    }

    @Override
    public void b(int frame, double percentage) {
        onStep(frame, percentage);
    }

    public void f() {
    }

    public SimpleAnimationCallback(int i) {
    }

}  // end class SimpleAnimationCallback
