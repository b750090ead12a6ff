/*
 * Draws the items of a ChatCallbackProvider around currentItem, shifted by offset, the part of a
 * turn that has not yet reached a whole item. Drags feed moveBy directly; each time offset passes
 * half an item it moves a whole item into currentItem through setCurrentItem, which tells the
 * listeners. On release settle picks a whole-item end from a trial fling and animates there with
 * the OverScroller, whose per-frame steps computeScroll also feeds to moveBy.
 */
package cn.lannenia.peanut.view.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

import adapter.ChatCallbackProvider;

/**
 * A wheel of the items of an adapter: the current item shows in the middle, between dividers, with
 * the items around it above and below. It is turned by dragging or flinging and settles on an
 * item; listeners hear each change of the current item.
 */
public class WheelView extends View {

    /** Hears the current item change from oldValue to newValue. */
    public interface OnChangingListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final List<OnChangingListener> changingListeners = new ArrayList<>();
    private final int itemHeight;

    private ChatCallbackProvider adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /** How far the wheel is turned from the current item, in pixels; positive is downwards. */
    private float offset;
    private float lastY;
    /** Where the running turn of the scroller stood when the wheel last moved with it. */
    private int scrollLast;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Rows are 40 dp high, fixed at construction: 80 px at density 2.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setVisibleItems(int count) {
        // Fewer than one visible item is raised to one.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    /** The items' text size in pixels. */
    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    public void setAdapter(ChatCallbackProvider adapter) {
        this.adapter = adapter;
        // A running turn is stopped and the part-turn dropped so the new items start square; the
        // current index is then kept inside them, e.g. 7 becomes 2 for three items, and 0 for
        // none.
        scroller.forceFinished(true);
        offset = 0;
        setCurrentItem(Math.min(currentItem, Math.max(0, itemCount() - 1)));
        invalidate();
    }

    public ChatCallbackProvider getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item at index current, kept within the items. */
    public void setCurrentItem(int index) {
        int count = itemCount();
        int item = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            // Listeners are called on a copy, so one may add listeners from inside the callback
            // without breaking the loop.
            for (OnChangingListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnChangingListener listener) {
        changingListeners.add(listener);
    }

    /** Turns the wheel by a number of items, in time milliseconds. */
    public void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        // The scroller starts at 0 and computeScroll passes on only its change since scrollLast,
        // so scrollLast must start at 0 too.
        scrollLast = 0;
        // A positive count turns towards later items: offset goes negative, and moveBy advances
        // currentItem each time it passes half an item.
        scroller.startScroll(0, 0, 0, -itemsToScroll * itemHeight, time);
        postInvalidateOnAnimation();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for visibleItems rows plus padding, e.g. 5 × 80 = 400 px, unless the
        // parent's spec says otherwise.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra row on each side fills the edges mid-turn: 5 visible items draw indices -3 to
        // 3.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs on y rather than sitting them
        // on it.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            CharSequence text = adapter == null ? null : adapter.getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // Fades with distance from the middle: 0 there, 1 at half + 0.5 rows away. With 80 px
            // rows and half 3, a row 160 px off gets 160 / 280 ≈ 0.57 and alpha 255 × (1 − 0.4) =
            // 153.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // Only the middle row, and only while the wheel is within half an item of rest, is
            // black.
            textPaint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(text, 0, text.length(), centerX, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view declines the gesture, so it goes elsewhere.
        if (itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settle(velocity);
                return true;
            default:
                return true;
        }
    }

    /** Ends the turn on the item nearest to where a fling at velocity would stop. */
    private void settle(int velocity) {
        // The fling only measures how far the release would carry: its final y is read and then
        // stopped. With 80 px rows, offset 30 and a fling of 170 end at 200, rounded to 3 rows,
        // 240, so the wheel scrolls 210 px in 300 ms.
        scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        float end = offset + scroller.getFinalY();
        int target = Math.round(end / itemHeight) * itemHeight;
        scroller.forceFinished(true);
        scrollLast = 0;
        scroller.startScroll(0, 0, 0, Math.round(target - offset), 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - scrollLast);
            scrollLast = y;
            if (scroller.isFinished()) {
                // At the end the wheel snaps exactly onto the current item, dropping rounding
                // left-overs or the half-item stop at either end.
                offset = 0;
            }
            postInvalidateOnAnimation();
        }
    }

    /** Turns the wheel by dy pixels, making an item current each time it passes the middle. */
    private void moveBy(float dy) {
        offset += dy;
        int count = itemCount();
        // Loops, so one large move can pass several items: from item 5 with 80 px rows, dy 200
        // leaves offset 40 at item 3.
        while (offset > itemHeight / 2f && currentItem > 0) {
            offset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (offset < -itemHeight / 2f && currentItem < count - 1) {
            offset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        float limit = itemHeight / 2f;
        // At the first or last item the turn stops half an item past it, so the wheel cannot leave
        // its items.
        if (currentItem == 0 && offset > limit) {
            offset = limit;
        }
        if (currentItem == count - 1 && offset < -limit) {
            offset = -limit;
        }
        invalidate();
    }
}
