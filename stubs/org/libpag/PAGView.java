// Stand-in for libpag's PAGView (native renderer, not loaded here): holds a composition and plays its
// timeline, reporting start, progress, repeats, end and cancel to its listeners; nothing is drawn.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays each event of one inner PAGPlayback to every listener, over a copy of the list so
 * listeners may add or remove themselves meanwhile.
 */
public class PAGView extends TextureView {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final PAGPlayback playback = new PAGPlayback() {
        @Override
        void onStart() {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(PAGView.this);
        }

        @Override
        void onUpdate() {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(PAGView.this);
        }

        @Override
        void onRepeat() {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGView.this);
        }

        @Override
        void onEnd() {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGView.this);
        }

        @Override
        void onCancel() {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(PAGView.this);
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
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

    /**
     * libpag uses the mode to fit the composition into the view; here the argument is ignored.
     */
    public void setScaleMode(int scaleMode) {
        // Nothing is drawn, so there is nothing to scale.
    }

    public void play() {
        playback.play();
    }

    public void pause() {
        playback.pause();
    }

    public void stop() {
        playback.stop();
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public double getProgress() {
        return playback.progress;
    }

    public void setProgress(double progress) {
        playback.progress = Math.max(0, Math.min(1, progress));
    }

    public void addListener(PAGViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }
}
