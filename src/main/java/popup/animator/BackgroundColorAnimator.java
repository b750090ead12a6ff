/*
 * Animates a popup view's background color between baseColor, transparent by default, and
 * targetColor using an ArgbEvaluator. initAnimation paints baseColor, animateShow fades to
 * targetColor, animateDismiss fades back, and setColorFraction jumps straight to any point in
 * between. Setting instant gives both fades a duration of zero.
 */
package popup.animator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BackgroundColorAnimator extends PopupAnimator{
    /**
     * Shared by both fades and by the two fraction methods; ArgbEvaluator blends each color
     * channel separately.
     */
    public ArgbEvaluator evaluator = new ArgbEvaluator();
    
    public BackgroundColorAnimator() {
    }

    public BackgroundColorAnimator(View targetView, int duration, int color) {
        super(targetView, duration, null);
        this.targetColor = color;
    }
    /**
     * Fraction 0 returns baseColor and 1 returns targetColor; values in between blend the two.
     */
    public int getColorFromFraction(float fraction){
        return (int) evaluator.evaluate(fraction, baseColor, targetColor);
    }
    public int baseColor = Color.TRANSPARENT;
    public int targetColor;
    public boolean instant = false;
    @Override
    public void animateShow() {
        // A show request is ignored while isAnimating is set by the base class.
        if(isAnimating)return;
        ValueAnimator colorAnimator = ValueAnimator.ofObject(evaluator, baseColor, targetColor);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                targetView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        // Unlike dismiss, only the show fade registers the base-class animator listener.
        addAnimatorListener(colorAnimator);
        colorAnimator.setInterpolator(new FastOutSlowInInterpolator());
        colorAnimator.setDuration(instant ? 0 : duration).start();
    }
    
    @Override
    public void animateDismiss() {
        // Dismiss has no isAnimating guard, so it starts even while the show fade is still
        // running.
        ValueAnimator dismissColorAnimator = ValueAnimator.ofObject(evaluator,targetColor, baseColor);
        dismissColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                targetView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        dismissColorAnimator.setInterpolator(new FastOutSlowInInterpolator());
        dismissColorAnimator.setDuration(instant ? 0 : duration).start();
    }

    @Override
    public void initAnimation() {
        targetView.setBackgroundColor(baseColor);
    }
    public void setColorFraction(float factor){
        int color = (int) evaluator.evaluate(factor, baseColor, targetColor);
        targetView.setBackgroundColor(color);
    }


}
