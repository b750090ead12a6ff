// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served by the registry): plays
// a movie's frames at its frame rate (or a target rate) for the set number of loops, telling the
// callback of the start, each frame, each repeat, a pause and the end. As a plain stand-in for the
// renderer, its SVGADrawable draws no frame content and no sound is played.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Playback is one ValueAnimator running from frame 0 to the last, lasting frames × 1000 / fps ms
 * and repeated loops − 1 times (forever when loops is 0 or less). Each update pushes the frame
 * into the SVGADrawable and the callback, and c mirrors whether it runs.
 */
public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward, Forward, Clear
    }

    /** The fill modes under their obfuscated name. */
    public static final class c_2 {
        public static final FillMode Backward = FillMode.Backward;
        public static final FillMode Forward = FillMode.Forward;
        public static final FillMode Clear = FillMode.Clear;

        private c_2() {
        }
    }

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private d_2 callback;
    private int targetFps;
    private boolean muted;
    private ValueAnimator animator;
    /** Whether the movie is playing (the obfuscated field the code reads). */
    public boolean c;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * The AttributeSet only reaches ImageView here, whereas the library's view also reads its own
     * XML attributes, such as source, autoPlay, loopCount and fillMode, and can load and start a
     * movie from them.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public d_2 getCallback() {
        return callback;
    }

    public void setCallback(d_2 callback) {
        this.callback = callback;
    }

    /** The frame rate to play at; 0 plays at the movie's own. */
    public int getTargetFps() {
        return targetFps;
    }

    public void setTargetFps(int targetFps) {
        this.targetFps = targetFps;
    }

    /** Mutes or unmutes the movie's sound. */
    public void k(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isAnimating() {
        return c;
    }

    public void setVideoItem(e_2 videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(e_2 videoItem, b_2 dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem == null ? new SVGADynamicEntity() : dynamicItem);
        drawable.setCleared(clearsAfterStop);
        drawable.setScaleType(getScaleType());
        setImageDrawable(drawable);
    }

    private SVGADrawable svgaDrawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    public void startAnimation() {
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        stopAnimator();
        drawable.setCleared(false);
        final e_2 movie = drawable.getVideoItem();
        final int frames = Math.max(1, movie.f);
        int fps = targetFps > 0 ? Math.min(targetFps, Math.max(1, movie.e)) : Math.max(1, movie.e);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / fps);
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.b(frame, (frame + 1) / (double) frames);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.c();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                c = false;
                if (cancelled) {
                    return;
                }
                if (fillMode == FillMode.Backward) {
                    drawable.setCurrentFrame(0);
                } else if (fillMode == FillMode.Clear || clearsAfterStop) {
                    drawable.setCleared(true);
                }
                if (callback != null) {
                    callback.a();
                }
            }
        });
        c = true;
        if (callback != null) {
            callback.onStart();
        }
        animator.start();
    }

    public void pauseAnimation() {
        stopAnimator();
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        stopAnimator();
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null && clear) {
            drawable.setCleared(true);
        }
    }

    /** The same as startAnimation(). */
    public void s() {
        startAnimation();
    }

    /** The same as stopAnimation(). */
    public void z() {
        stopAnimation();
    }

    /** The same as stopAnimation(). */
    public void o() {
        stopAnimation();
    }

    /** The same as stopAnimation(clear). */
    public void A(boolean clear) {
        stopAnimation(clear);
    }

    /** Stops and lets go of the movie. */
    public void f() {
        stopAnimation(true);
        setImageDrawable(null);
    }

    public void clear() {
        f();
    }

    public void stepToFrame(int frame, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        pauseAnimation();
        drawable.setCurrentFrame(Math.max(0, Math.min(frame, drawable.getVideoItem().f - 1)));
        // startAnimation always begins at frame 0, so with andPlay the stepped frame shows only
        // until the first update. The library sets the new animator's play time so that playback
        // goes on from that frame.
        if (andPlay) {
            startAnimation();
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        stepToFrame((int) (drawable.getVideoItem().f * percentage), andPlay);
    }

    private void stopAnimator() {
        c = false;
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllUpdateListeners();
            running.cancel();
            running.removeAllListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
        if (clearsAfterDetached) {
            SVGADrawable drawable = svgaDrawable();
            if (drawable != null) {
                drawable.setCleared(true);
            }
        }
    }
}
