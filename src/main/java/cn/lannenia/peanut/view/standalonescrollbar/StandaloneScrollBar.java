/*
 * Draws a gray thumb across the view's full width, sized and placed from the scroll range, extent
 * and offset of a bound RecyclerScrollListener, which is asked to redraw the bar on each change it
 * reports.
 */
package cn.lannenia.peanut.view.standalonescrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import scroll.RecyclerScrollListener;

/**
 * Scroll bar drawn beside a scrolling view.
 */
public class StandaloneScrollBar extends View {

    public StandaloneScrollBar(Context context) {
        this(context, null);
    }

    public StandaloneScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandaloneScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // thumbPaint already exists here, because field initialisers run right after super(),
        // wherever they stand in the class.
        thumbPaint.setColor(Color.GRAY);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerScrollListener scrollable;
    private boolean alwaysShown;

    /**
     * Shown, the bar stays visible even when the list has nothing to scroll.
     */
    public void setAlwaysShown(boolean alwaysShown) {
        this.alwaysShown = alwaysShown;
        invalidate();
    }

    public void bindScrollable(RecyclerScrollListener scrollable) {
        this.scrollable = scrollable;
        scrollable.attach(() -> {
            invalidate();
            // The callback is a Kotlin function returning Unit, so the Java lambda must hand back
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        invalidate();
    }

    /**
     * The thumb's length is the visible share of the list and its top follows the scrolled share.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollable == null) {
            return;
        }
        int range = scrollable.getScrollRange();
        int extent = scrollable.getScrollExtent();
        if (range <= extent && !alwaysShown) {
            return;
        }
        int height = getHeight();
        // Example: range 1000, extent 250 and height 400 give a 100 px thumb; an offset of 375
        // puts its top at 300 × 375 / 750 = 150. A zero range, drawn only when alwaysShown, fills
        // the height.
        float thumb = range > 0 ? Math.min(height, height * (float) extent / range) : height;
        // When nothing can scroll the top stays at 0, which also keeps a zero range - extent out
        // of the divisor.
        float top = range > extent ? (height - thumb) * scrollable.getScrollOffset() / (range - extent) : 0f;
        canvas.drawRect(0f, top, getWidth(), top + thumb, thumbPaint);
    }
}
