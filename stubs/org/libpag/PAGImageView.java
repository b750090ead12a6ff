// Stand-in for libpag's PAGImageView (native renderer, not loaded here): holds a composition and plays its
// frames, reporting start, each frame, repeats, end and cancel to its listeners; nothing is drawn.
package org.libpag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private final PAGPlayback playback = new PAGPlayback() {
        @Override
        void onStart() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(PAGImageView.this);
        }

        @Override
        void onUpdate() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(PAGImageView.this);
        }

        @Override
        void onRepeat() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGImageView.this);
        }

        @Override
        void onEnd() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGImageView.this);
        }

        @Override
        void onCancel() {
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(PAGImageView.this);
        }
    };

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGComposition getComposition() {
        return playback.composition;
    }

    public void setComposition(PAGComposition composition) {
        playback.stop();
        playback.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        playback.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        // Nothing is drawn, so there is nothing to scale.
    }

    public void play() {
        playback.play();
    }

    public void pause() {
        playback.pause();
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public int numFrames() {
        PAGComposition composition = playback.composition;
        return composition == null ? 0 : (int) (composition.duration() * composition.frameRate() / 1_000_000);
    }

    public int currentFrame() {
        return (int) (playback.progress * numFrames());
    }

    public void setCurrentFrame(int frame) {
        int frames = numFrames();
        playback.progress = frames <= 0 ? 0 : Math.max(0, Math.min(1, (double) frame / frames));
    }

    /** The frame last drawn; nothing is drawn here, so there is none. */
    public Bitmap currentImage() {
        return null;
    }

    /** Draws the current frame; nothing is drawn here, so nothing changed. */
    public boolean flush() {
        return false;
    }

    /** The matrix the content is drawn with: none is scaled here, so the identity. */
    public Matrix matrix() {
        return new Matrix();
    }

    public void addListener(PAGImageViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }
}
