/*
 * Lets the user drag any child of this layout and shrinks the child as it moves down. A
 * ViewDragHelper turns touch events into drags, and its callback turns the child's vertical offset
 * into a scale factor that it applies to the child and reports to a DragListener. When the finger
 * lifts, a child at scale 0.8 or less fires onDragReleased and stays where it was dropped. Any
 * other child is grown back to full size by an AnimatorSet while the helper settles it at left 0
 * and its captured top, with computeScroll driving that settle frame by frame.
 */
package cn.lannenia.peanut.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.customview.widget.ViewDragHelper;

import app.util.Logger3;

/**
 * 拖拽缩放布局，实现了Y轴方向上的拖拽缩放，以及释放触发OnDragReleased事件
 */
public class DragScaleLayout extends RelativeLayout {

    /**
     * Created once in the constructors; the touch handlers and computeScroll all delegate to it.
     */
    private ViewDragHelper dragHelper;

    /**
     * Reused across releases and cancelled before each new scale-back and on detach, so at most
     * one scale-back runs at a time.
     */
    public AnimatorSet aninator;//控制view缩放的动画集合

    /**
     * Recomputed on every vertical clamp from the latest drag position and read when the finger
     * lifts.
     */
    private boolean thresholdReached = false;//是否已缩小到触发释放回调的缩放比
    private int originTop;//记录view被捕获时的顶部位置
    /**
     * Last unclamped scale factor from the drag (0 to 1); it is the lower bound for the values
     * reported while the scale-back animation runs.
     */
    private float scaleFraction = 0;

    /**
     * 自定义拖拽回调
     */
    private class ViewDragCallBack extends ViewDragHelper.Callback {
        private static final String TAG = "ViewDragHelper";

        @Override
        public boolean tryCaptureView(@NonNull View view, int pointerId) {
            // Every child can be captured, by any pointer.
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            Logger3.d(TAG, "left=" + left);
            // Horizontal movement is not limited.
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            Logger3.d(TAG, "top=" + top);
            // Dragging above the layout's top is blocked, and the scale is left as it was.
            if (top <= 0) {
                return 0;
            }
            // The scale shrinks linearly with the offset, measured against the layout's width, not
            // its height. With width 1000 and top 300 the factor is 0.7; at top 1000 or more it is
            // 0.
            float scale = 1.0f * top / getMeasuredWidth();
            float fl = 1 - scale;
            if (fl < 0) {
                fl = 0;
            }

            scaleFraction = fl;

            if (dragListener != null) {
                dragListener.onScaleChanged(fl);
            }

            // The listener sees the full 0 to 1 range, but the child never shrinks below half
            // size. For example, top 700 on width 1000 reports 0.3 and scales the child to 0.5.
            if (fl < 0.5f) {
                fl = 0.5f;
            }

            // A release counts as reaching the threshold once the child is at 0.8 or smaller, that
            // is once top reaches a fifth of the width.
            thresholdReached = fl <= 0.8f;
            child.setScaleX(fl);
            child.setScaleY(fl);

            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Nonzero ranges let the helper treat movement on either axis as a drag when it checks
            // the touch slop.
            return getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getMeasuredHeight();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            // The top the child settles back to if the release does not reach the threshold.
            originTop = capturedChild.getTop();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Past the threshold the child is neither rescaled nor moved back; what happens next
            // is up to the listener.
            if (thresholdReached) {
                if (dragListener != null) {
                    dragListener.onDragReleased();
                }
                return;
            } else {
                float scaleX = releasedChild.getScaleX();
                float scaleY = releasedChild.getScaleY();
                // Skips the animation when the child is already at full size.
                if (scaleX != 1 || scaleY != 1) {
                    if (aninator == null) {
                        aninator = new AnimatorSet();
                    }
                    aninator.cancel();
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(releasedChild, "scaleX", scaleX, 1);

                    scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animated fraction runs from 0 to 1, so taking the maximum with
                            // the last drag value keeps the reported scale from dipping below it
                            // while it climbs to 1.
                            float fraction = animation.getAnimatedFraction();
                            if (dragListener != null) {
                                dragListener.onScaleChanged(Math.max(scaleFraction, fraction));
                            }
                        }
                    });
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(releasedChild, "scaleY", scaleY, 1);
                    aninator.playTogether(scaleXAnim, scaleYAnim);
                    aninator.start();
                }

            }
            //控制view回到原始位置
            dragHelper.settleCapturedViewAt(0, originTop);
            // Invalidating starts the computeScroll loop that carries the child to left 0 and its
            // captured top; its captured left is not restored.
            invalidate();
        }
    }

    public DragScaleLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragScaleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragScaleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling advances the settle by one step; invalidating while it reports more
        // work keeps computeScroll running until the child arrives.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new ViewDragCallBack());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running scale-back so it does not keep animating a detached child.
        if (aninator != null) {
            aninator.cancel();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The helper decides from the gesture whether to take it from the children; any
            // exception it throws counts as no interception.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Returning true keeps the rest of the gesture coming here, so the helper sees every
            // move and the final up.
            dragHelper.processTouchEvent(event);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface DragListener {
        /**
         * 缩放监听回调
         *
         * @param scaleFraction 缩放比 [0-1]
         */
        void onScaleChanged(@FloatRange(from = 0, to = 1) float scaleFraction);

        /**
         * 缩小到阈值后释放时的回调
         */
        void onDragReleased();
    }

    /**
     * Optional; every place that calls it checks for null first.
     */
    private DragListener dragListener;

    public void setOnDragCallback(DragListener callback) {
        this.dragListener = callback;
    }

}
