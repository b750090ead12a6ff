/*
 * Slides a popup view in from one edge of its parent and back out, without changing alpha. While
 * the popup is not dismissed, initAnimation records the resting translation, shifts the view past
 * the chosen edge relative to that translation, and records the result as the slide point.
 * animateShow recomputes the slide point on the moving axis from current layout bounds and then
 * animates back to rest in 80% of the duration; animateDismiss returns to the slide point using
 * the full duration.
 */
package popup.animator;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.animation3.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    //x，y方向上的原始位置和偏移后的位置
    public float restoreX, restoreY, slideX, slideY;    
    public TranslateAnimator(View targetView, int duration, PopupAnimation animation) {
        super(targetView, duration, animation);
    }

    @Override
    public void animateShow() {
        // A show request is ignored while isAnimating is set by the base class.
        if(isAnimating)return;
        ViewPropertyAnimator animator = null;
        switch (callback){
            // The recomputed slide value is the bare edge distance, without the resting
            // translation that offsetToEdge adds. Example: with left 20 and right 220,
            // TranslateFromLeft sets slideX to -220, and a later dismiss moves translationX to
            // -220.
            case TranslateFromLeft: slideX = -targetView.getRight(); animator = targetView.animate().translationX(restoreX); break;
            case TranslateFromTop: slideY = -targetView.getBottom(); animator = targetView.animate().translationY(restoreY); break;
            // Example: parent width 1080 and view left 880 give slideX 200, the distance from the
            // view's left edge to the parent's right edge.
            case TranslateFromRight: {slideX =  ((View)targetView.getParent()).getMeasuredWidth() -targetView.getLeft();animator = targetView.animate().translationX(restoreX); break;}    
            case TranslateFromBottom: slideY = ((View)targetView.getParent()).getMeasuredHeight() - targetView.getTop(); animator = targetView.animate().translationY(restoreY); break;
        }
        // Example: a duration of 300 gives a 240 ms show; the cast to long truncates any fraction.
        if(animator!=null)addViewAnimatorListener(animator.setInterpolator(new FastOutSlowInInterpolator())
            .setDuration((long) (duration*0.8)).withLayer()).start();
    }

    @Override
    public void animateDismiss() {
        ViewPropertyAnimator animator = null;
        switch (callback){
            case TranslateFromLeft:
            // Dismiss slides back out only along the axis that this animation moves.
            case TranslateFromRight: animator = targetView.animate().translationX(slideX);break;
            case TranslateFromTop:
            case TranslateFromBottom: animator = targetView.animate().translationY(slideY);break;
        }
        if(animator != null)animator.setInterpolator(new FastOutSlowInInterpolator())
            .setDuration(duration).withLayer().start();
        Log.e("part", "start: " + targetView.getTranslationY() + "  endy: "+ slideY);
    }

    @Override
    public void initAnimation() {
        // When isDismissed is true nothing is captured, so the restore and slide points keep their
        // earlier values.
        if(!isDismissed){
            restoreX = targetView.getTranslationX();
            restoreY = targetView.getTranslationY();
            offsetToEdge();
            slideX=targetView.getTranslationX();
            slideY = targetView.getTranslationY();
        }
        
    }
    /**
     * Adds the edge distance to the current translation. Example: for TranslateFromBottom with
     * parent height 1920, view top 1500 and translationY 0, the view moves to translationY 420.
     */
    private void offsetToEdge(){
        //首先移出屏幕
        switch (callback){
            case TranslateFromLeft: targetView.setTranslationX(targetView.getTranslationX()+(-targetView.getRight()));break;
            case TranslateFromTop: targetView.setTranslationY(targetView.getTranslationY()+(-targetView.getBottom()));break;
            case TranslateFromRight: targetView.setTranslationX(targetView.getTranslationX()+(((View)targetView.getParent()).getMeasuredWidth() -targetView.getLeft()));break;
            case TranslateFromBottom: targetView.setTranslationY(targetView.getTranslationY()+(((View)targetView.getParent()).getMeasuredHeight() - targetView.getTop()));break;
        }
    }

    public TranslateAnimator(View targetView, int duration, PopupAnimation animation, int ignored) {
        super(targetView, duration, animation);
    }
}
