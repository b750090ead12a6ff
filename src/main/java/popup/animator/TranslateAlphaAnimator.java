/*
 * Slides and fades a popup view in from one edge. initAnimation records the view's current
 * translation as its resting point, hides it, moves it one measured width or height beyond the
 * side chosen by callback, and records that as the offscreen point. animateShow returns to rest at
 * full alpha, and animateDismiss goes back to the offscreen point at zero alpha.
 */
package popup.animator;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.animation3.PopupAnimation;

public class TranslateAlphaAnimator extends PopupAnimator {
    //x，y方向上的原始位置和偏移后的位置
    public float originalX, originalY, offscreenX, offscreenY;    
    public TranslateAlphaAnimator(View targetView, int duration, PopupAnimation animation) {
        super(targetView, duration, animation);
    }

    @Override
    public void animateShow() {
        if(isAnimating)return;
         // withLayer renders the view through a hardware layer for the length of the animation.
         addViewAnimatorListener(targetView.animate().translationX(originalX).translationY(originalY)
            .alpha(1.0f)
            .setInterpolator(new FastOutSlowInInterpolator())
            .setDuration(duration).withLayer()).start();
    }

    @Override
    public void animateDismiss() {
         targetView.animate().translationX(offscreenX).translationY(offscreenY)
            .alpha(0.0f)
            .setInterpolator(new FastOutSlowInInterpolator())
            .setDuration(duration).withLayer().start();
    }
    @Override
    public void initAnimation() {
        // The resting point has to be captured before moveOffscreen and the offscreen point after
        // it; swapping the order would make both points equal.
        originalX = targetView.getTranslationX();
        originalY = targetView.getTranslationY();
        targetView.setAlpha(0f);

        moveOffscreen();

        offscreenX = targetView.getTranslationX();
        offscreenY = targetView.getTranslationY();
    }

    /**
     * Translation is set absolutely, not added to the resting value. Example: a 300-pixel-wide
     * view with TranslateAlphaFromLeft ends at translationX -300; a callback value outside these
     * four cases leaves the view where it is.
     */
    public final void moveOffscreen(){
        //首先移出屏幕
        switch (callback){
            case TranslateAlphaFromLeft: targetView.setTranslationX(-targetView.getMeasuredWidth());break;
            case TranslateAlphaFromTop: targetView.setTranslationY(-targetView.getMeasuredHeight());break;
            case TranslateAlphaFromRight: targetView.setTranslationX(targetView.getMeasuredWidth());break;
            case TranslateAlphaFromBottom: targetView.setTranslationY(targetView.getMeasuredHeight());break;
        }
    }

    public TranslateAlphaAnimator(View targetView, int duration, PopupAnimation animation, int ignored) {
        super(targetView, duration, animation);
    }
}
