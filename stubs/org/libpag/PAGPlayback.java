// Part of the libpag stand-in: plays a composition's timeline on the main thread without drawing it.
// play reports the start, then the progress each frame, each repeat and the end (or a cancel from stop)
// to the view's listeners; a composition of unknown duration ends at once.
package org.libpag;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

abstract class PAGPlayback implements Runnable {

    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    PAGComposition composition;
    int repeatCount = 1;
    double progress;
    private boolean playing;
    private int playedCount;
    private long startedAt;

    abstract void onStart();

    abstract void onUpdate();

    abstract void onRepeat();

    abstract void onEnd();

    abstract void onCancel();

    long durationMs() {
        return composition == null ? 0 : composition.duration() / 1000;
    }

    boolean isPlaying() {
        return playing;
    }

    void play() {
        if (playing || composition == null) {
            return;
        }
        playing = true;
        playedCount = 0;
        startedAt = SystemClock.uptimeMillis() - (long) (progress * durationMs());
        onStart();
        handler.post(this);
    }

    void pause() {
        playing = false;
        handler.removeCallbacks(this);
    }

    void stop() {
        boolean wasPlaying = playing;
        pause();
        progress = 0;
        if (wasPlaying) {
            onCancel();
        }
    }

    @Override
    public void run() {
        if (!playing) {
            return;
        }
        long duration = durationMs();
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        if (duration <= 0 || elapsed >= duration) {
            playedCount++;
            // A repeat count of 0 or less plays forever.
            if (duration > 0 && (repeatCount <= 0 || playedCount < repeatCount)) {
                startedAt += duration;
                progress = 0;
                onRepeat();
                handler.postDelayed(this, FRAME_MS);
                return;
            }
            progress = 1;
            onUpdate();
            playing = false;
            onEnd();
            return;
        }
        progress = (double) elapsed / duration;
        onUpdate();
        handler.postDelayed(this, FRAME_MS);
    }
}
