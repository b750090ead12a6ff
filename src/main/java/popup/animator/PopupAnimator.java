/*
 * Base for popup animators: it holds the target view, the duration and a PopupAnimation style
 * value, and subclasses implement initAnimation, animateShow and animateDismiss. Both listener
 * helpers keep isAnimating true from an animation's start to its end, and subclasses check that
 * flag to skip overlapping show calls.
 */
package popup.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.animation3.PopupAnimation;

public abstract class PopupAnimator {
    public boolean isAnimating = false;
    public boolean isDismissed = false;
    public View targetView;
    public int duration = 0;
    /**
     * Holds the style value that subclasses switch on to choose pivots and scale axes; the
     * two-argument constructor leaves it null.
     */
    public PopupAnimation callback;

    public abstract void initAnimation();

    public abstract void animateShow();

    public abstract void animateDismiss();

    public PopupAnimator(View targetView, int duration, PopupAnimation callback) {
        this.targetView = targetView;
        this.duration = duration;
        this.callback = callback;
    }

    public PopupAnimator(View targetView, int duration) {
        this(targetView, duration, null);
    }

    public PopupAnimator() {
    }

    public int getDuration() {
        return duration;
    }

    //给当前动画添加监听器，用于判断动画是否结束
    public ValueAnimator addAnimatorListener(final ValueAnimator animator) {
        // Removes every listener already on this animator, including any a caller added, so only
        // the isAnimating adapter remains.
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;

            }
        });

        return animator;
    }

    public ViewPropertyAnimator addViewAnimatorListener(final ViewPropertyAnimator viewPropertyAnimator) {
        // setListener replaces the single listener, and View.animate() returns the same
        // ViewPropertyAnimator each time, so this listener also fires for later animations started
        // on that view.
        viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        return viewPropertyAnimator;
    }
}
