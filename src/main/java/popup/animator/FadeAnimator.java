/*
 * Drives the target view's alpha: initAnimation sets it to 0, and show and dismiss animate it
 * through the view's ViewPropertyAnimator over the configured duration.
 */
package popup.animator;

import android.view.View;

import app.animation3.PopupAnimation;

public class FadeAnimator extends PopupAnimator{

    public FadeAnimator(View targetView, int duration, PopupAnimation animationCallback) {
        super(targetView, duration, animationCallback);
    }
    public FadeAnimator(View targetView, int duration){
        super(targetView, duration);
    }
    @Override
    public void animateShow() {
        // isAnimating is set and cleared by the listener attached below, so a show request that
        // arrives mid-animation is ignored.
        if (isAnimating) {
            return;
        }
        // withLayer renders the view into a hardware layer for the length of the animation, which
        // makes the alpha changes cheaper to draw.
        addViewAnimatorListener(targetView.animate()
                .alpha(0f)
                .setDuration(duration)
                .withLayer()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate()
                .alpha(1f)
                .setDuration(duration)
                .withLayer()
                .start();
    }

    @Override
    public void initAnimation() {
        targetView.setAlpha(0f);
    }
}
