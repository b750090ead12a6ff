/*
 * Animates the target view's scale and alpha about a pivot chosen by the PopupAnimation style.
 * initAnimation sets scale to the scale field and alpha to 0, then posts applyPivot; show and
 * dismiss run ViewPropertyAnimator animations between that state and full size and opacity, with
 * dismiss posted and using a light overshoot.
 */
package popup.animator;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.animation3.PopupAnimation;

/**
 * 默认缩放显示动画器
 */
public class ScaleAnimator extends PopupAnimator {

    /**
     * Scale the view starts from in initAnimation; 0.95 makes it 5% smaller than its full size on
     * each axis.
     */
    public float scale = 0.95f;

    public ScaleAnimator(View targetView, int duration, PopupAnimation animType) {
        super(targetView, duration, animType);
    }

    @Override
    public void initAnimation() {
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        targetView.setAlpha(0);
        // Posted because applyPivot reads measured sizes, which are 0 until the view has been
        // measured.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                applyPivot();
            }
        });
    }

    @Override
    public void animateShow() {
        if (isAnimating) return;
        addViewAnimatorListener(targetView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .alpha(0)
                .setDuration(duration)
                .setInterpolator(new FastOutSlowInInterpolator())).start();
    }

    @Override
    public void animateDismiss() {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                targetView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(duration)
                        .setInterpolator(new OvershootInterpolator(1))
                        .start();
            }
        });
    }

    public final void applyPivot() {
        // Styles not listed leave the pivot as it was. For a view measured 200 by 80,
        // ScaleAlphaFromCenter sets the pivot to (100, 40) and ScaleAlphaFromRightBottom to (200,
        // 80), so scaling shrinks toward that corner.
        switch (callback) {
            case ScaleAlphaFromCenter:
                targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
                targetView.setPivotY(targetView.getMeasuredHeight() / 2f);
                break;
            case ScaleAlphaFromLeftTop:
                targetView.setPivotX(0);
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                targetView.setPivotX(0);
                targetView.setPivotY(targetView.getMeasuredHeight());
                break;
            case ScaleAlphaFromRightBottom:
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(targetView.getMeasuredHeight());
                break;
        }
    }

}
