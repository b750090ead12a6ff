/*
 * Picks a range with two thumbs on one track. toX and toValue map the scale minValue..maxValue
 * linearly onto the track, whose ends are inset by the thumb radius. onDraw paints the track, the
 * selected span between the thumbs, and the thumbs. onTouchEvent grabs a thumb on ACTION_DOWN,
 * moves it on each ACTION_MOVE until UP or CANCEL, and tells the listener after every move. The
 * current-value setters clamp each thumb between its bound and the other thumb.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that selects a range.
 */
public class CustomRangeSeekBar extends View {

    /**
     * Told whenever a thumb is dragged, with the current range.
     */
    public interface OnRangeChangeListener {
        /**
         * This is called after every touch-driven thumb move with both current values; values set
         * in code are not reported.
         */
        void onRangeChange(float minValue, float maxValue);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The thumb radius is 11 dp, and it is also how far the track ends are inset, so a thumb at
     * either end stays within the padding.
     */
    private final float thumbRadius;
    private final float trackHeight;

    /**
     * These are the bounds of the scale; the current values are the two thumb positions inside it.
     */
    private float minValue = 0f;
    private float maxValue = 100f;
    private float currentMinValue = 0f;
    private float currentMaxValue = 100f;
    // 0: none, 1: the min thumb, 2: the max thumb
    private int draggingThumb;
    /**
     * The listener may be null, in which case moves are not reported.
     */
    private OnRangeChangeListener onRangeChangeListener;

    public CustomRangeSeekBar(Context context) {
        this(context, null);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 4 * density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        rangePaint.setColor(Color.parseColor("#2A4944"));
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setColor(Color.parseColor("#2A4944"));
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(2 * density);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        // Raising the lower bound pulls the min thumb up to it; lowering the bound leaves the
        // thumb where it is.
        currentMinValue = Math.max(currentMinValue, minValue);
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        // Lowering the upper bound pulls the max thumb down to it; raising the bound leaves the
        // thumb in place.
        currentMaxValue = Math.min(currentMaxValue, maxValue);
        invalidate();
    }

    public float getCurrentMinValue() {
        return currentMinValue;
    }

    public float getCurrentMaxValue() {
        return currentMaxValue;
    }

    public void setCurrentMinValue(float value) {
        // The value is clamped to [minValue, currentMaxValue]: with a scale of 0..100 and the max
        // thumb at 60, setting 80 puts the min thumb at 60.
        currentMinValue = Math.max(minValue, Math.min(value, currentMaxValue));
        invalidate();
    }

    public void setCurrentMaxValue(float value) {
        // The value is clamped to [currentMinValue, maxValue], so the max thumb cannot go below
        // the min thumb.
        currentMaxValue = Math.min(maxValue, Math.max(value, currentMinValue));
        invalidate();
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        onRangeChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asked for is one thumb diameter plus the vertical padding, and resolveSize
        // lets an exact or at-most spec limit it. The width simply follows the parent's spec.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        // An empty or inverted scale puts every value at the left end. For example, with a scale
        // of 0..100 on a track from 20 to 220 px, value 25 maps to 20 + 0.25 * 200 = 70.
        float fraction = span <= 0 ? 0 : (value - minValue) / span;
        return left() + fraction * (right() - left());
    }

    private float toValue(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : (x - left()) / width;
        // Touches beyond either end clamp to that end, so dragging past the track pins the thumb
        // at minValue or maxValue.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float half = trackHeight / 2f;
        canvas.drawRect(left(), centerY - half, right(), centerY + half, trackPaint);
        float minX = toX(currentMinValue);
        float maxX = toX(currentMaxValue);
        canvas.drawRect(minX, centerY - half, maxX, centerY + half, rangePaint);
        // Each thumb is a white filled circle with the stroke circle drawn over its edge.
        for (float x : new float[]{minX, maxX}) {
            canvas.drawCircle(x, centerY, thumbRadius, thumbPaint);
            canvas.drawCircle(x, centerY, thumbRadius, thumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so its touches go unhandled here.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; on a tie the one that can still move that way.
                float toMin = Math.abs(x - toX(currentMinValue));
                float toMax = Math.abs(x - toX(currentMaxValue));
                // For example, if both thumbs sit at x = 100, a touch at 90 grabs the min thumb,
                // and a touch at 110 or exactly at 100 grabs the max thumb.
                draggingThumb = toMin < toMax || (toMin == toMax && x < toX(currentMinValue)) ? 1 : 2;
                // This keeps a scrolling parent from taking over the drag while a thumb is held;
                // UP or CANCEL allows interception again.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The grabbed thumb jumps to the touch point at once, not only on the first move.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once an UP or CANCEL has reset draggingThumb to 0, moves without a new DOWN are
                // ignored.
                if (draggingThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingThumb = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                // Other actions, such as extra pointers, get View's default handling.
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = toValue(x);
        if (draggingThumb == 1) {
            setCurrentMinValue(value);
        } else {
            setCurrentMaxValue(value);
        }
        if (onRangeChangeListener != null) {
            onRangeChangeListener.onRangeChange(currentMinValue, currentMaxValue);
        }
    }
}
