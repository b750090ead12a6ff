/*
 * Combines fade, scroll and per-axis scaling anchored at an edge or corner chosen by the
 * PopupAnimation style. initAnimation sets the start alpha and posts setPivotForStyle, which reads
 * the measured size to choose the pivot, the scroll offset and the start scale, then scrolls by
 * that offset. animateShow and animateDismiss each run a 0-to-1 ValueAnimator whose fraction
 * drives alpha, scrollTo between 0 and the offset, and applyScaleByStyle, so they depend on the
 * offsets setPivotForStyle stored.
 */
package popup.animator;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.animation3.PopupAnimation;

public class ScrollAnimator extends PopupAnimator {

    /**
     * Interpolates the integer scroll positions; evaluate(f, a, b) returns (int)(a + f * (b - a)).
     */
    public IntEvaluator intEvaluator = new IntEvaluator();
    //定义scrollX，scrollY
    public int scrollX, scrollY;

    public ScrollAnimator(View targetView, int duration, PopupAnimation animationType) {
        super(targetView, duration, animationType);
    }

    //定义开始的缩放，透明
    public float startAlpha = 0f, startScale = 0f;


    @Override
    public void initAnimation() {
        targetView.setAlpha(startAlpha);
        // Posted so the pivot and offsets come from measured sizes, which read 0 before
        // measurement.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                setPivotForStyle();
                // scrollTo shifts the drawn content, not the view: a positive scrollX moves
                // content left, so an offset equal to the width places it entirely outside the
                // view's bounds.
                targetView.scrollTo(scrollX, scrollY);
            }
        });

    }

    private void setPivotForStyle() {
        // Each style sets only the offsets and scale axes it uses; ScrollAlphaFromTop, Right and
        // Bottom leave the other offset at whatever it already held, 0 unless set earlier, and
        // unlisted styles change nothing. Example: FromLeft on a view 300 by 101 gives pivot (0,
        // 50) through integer division, scrollX 300 and scrollY 0.
        switch (callback) {
            case ScrollAlphaFromLeft:        // 左
                targetView.setPivotX(0);
                targetView.setPivotY(targetView.getMeasuredHeight() / 2);
                scrollX = targetView.getMeasuredWidth();
                scrollY = 0;
                targetView.setScaleX(startScale);
                break;
            case ScrollAlphaFromLeftTop: // 左上
                targetView.setPivotX(0);
                targetView.setPivotY(0);
                scrollX = targetView.getMeasuredWidth();
                scrollY = targetView.getMeasuredHeight();
                targetView.setScaleX(startScale);
                targetView.setScaleY(startScale);
                break;
            case ScrollAlphaFromTop: // 上
                targetView.setPivotX(targetView.getMeasuredWidth() / 2);
                targetView.setPivotY(0);
                scrollY = targetView.getMeasuredHeight();
                targetView.setScaleY(startScale);
                break;
            case ScrollAlphaFromRightTop:        // 右上
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(0);
                // A negative scrollX moves the content right, so these styles park it past the
                // right edge.
                scrollX = -targetView.getMeasuredWidth();
                scrollY = targetView.getMeasuredHeight();
                targetView.setScaleX(startScale);
                targetView.setScaleY(startScale);
                break;
            case ScrollAlphaFromRight:        // 右
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(targetView.getMeasuredHeight() / 2);
                scrollX = -targetView.getMeasuredWidth();
                targetView.setScaleX(startScale);
                break;
            case ScrollAlphaFromRightBottom:        // 右下
                targetView.setPivotX(targetView.getMeasuredWidth());
                targetView.setPivotY(targetView.getMeasuredHeight());
                scrollX = -targetView.getMeasuredWidth();
                scrollY = -targetView.getMeasuredHeight();
                targetView.setScaleX(startScale);
                targetView.setScaleY(startScale);
                break;
            case ScrollAlphaFromBottom:        // 底
                targetView.setPivotX(targetView.getMeasuredWidth() / 2);
                targetView.setPivotY(targetView.getMeasuredHeight());
                scrollY = -targetView.getMeasuredHeight();
                targetView.setScaleY(startScale);
                break;
            case ScrollAlphaFromLeftBottom:        // 左下
                targetView.setPivotX(0);
                targetView.setPivotY(targetView.getMeasuredHeight());
                scrollX = targetView.getMeasuredWidth();
                scrollY = -targetView.getMeasuredHeight();
                targetView.setScaleX(startScale);
                targetView.setScaleY(startScale);
                break;
            default:
                break;
        }
    }

    @Override
    public void animateShow() {
        // Ignored while isAnimating is held true by the listener from addAnimatorListener.
        if (isAnimating) return;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        addAnimatorListener(animator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // getAnimatedFraction is the interpolated fraction, so the FastOutSlowIn curve set
                // below shapes alpha, scroll and scale together. At fraction 0.25 with scrollX
                // 300, alpha is 0.75, the scroll is 75 and the scale is 0.75.
                float fraction = valueAnimator.getAnimatedFraction();
                targetView.setAlpha(1 - fraction);
                //执行移动
                targetView.scrollTo(intEvaluator.evaluate(fraction, 0, scrollX), intEvaluator.evaluate(fraction, 0, scrollY));
                applyScaleByStyle(1 - fraction);
            }
        });
        animator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override
    public void animateDismiss() {
        // Posted, and unlike animateShow it neither checks isAnimating nor attaches the
        // isAnimating listener.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float fraction = valueAnimator.getAnimatedFraction();
                        targetView.setAlpha(fraction);
                        //执行移动
                        targetView.scrollTo(intEvaluator.evaluate(fraction, scrollX, 0), intEvaluator.evaluate(fraction, scrollY, 0));
                        applyScaleByStyle(fraction);
                    }
                });
                animator.setDuration(duration).setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
            }
        });
    }

    public final void applyScaleByStyle(float scale) {
        // Scales only the axes that match the style: left and right scale X, top and bottom scale
        // Y, corners both; unlisted styles leave the scale untouched.
        switch (callback) {
            case ScrollAlphaFromLeft:        // 左
            case ScrollAlphaFromRight:        // 右
                targetView.setScaleX(scale);
                break;
            case ScrollAlphaFromLeftTop: // 左上
            case ScrollAlphaFromRightTop:        // 右上
            case ScrollAlphaFromRightBottom:        // 右下
            case ScrollAlphaFromLeftBottom:        // 左下
                targetView.setScaleX(scale);
                targetView.setScaleY(scale);
                break;
            case ScrollAlphaFromTop: // 上
            case ScrollAlphaFromBottom:        // 底
                targetView.setScaleY(scale);
                break;
            default:
                break;
        }
    }
}
