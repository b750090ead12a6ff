/*
 * Reveals the gifts of a drawn gift in list order, one more every 50 ms through stepRunnable. It
 * then holds the finished picture for 1.5 s before endRunnable clears it and calls onDrawEnd. play
 * resets any earlier run, copies the models and calls onDrawStart, and onDraw paints the first
 * shownCount models centred on their points. The playing flag gates the step, and stopPlay removes
 * pending step and end posts.
 */
package com.lannenia.work.view.drawgift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lannenia.work.view.drawgift.DrawGiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a drawn (graffiti) gift: the gifts appear one by one along the drawn path, stay on screen
 * for a while, and then the listener is told the drawing has ended.
 */
public class DrawGiftPlayView extends View {

    /** 每个礼物出现的间隔 */
    private static final long ITEM_INTERVAL_MS = 50;
    /** 全部出现后停留的时长 */
    private static final long HOLD_DURATION_MS = 1500;

    public interface OnDrawAnimationListener {
        void onDrawStart(DrawGiftPlayView view);

        void onDrawEnd(DrawGiftPlayView view);
    }

    private final List<DrawGiftModel> models = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawAnimationListener listener;
    private int shownCount;
    private boolean playing;

    /**
     * Each run either reveals one more gift and reposts itself, or, once all are shown, schedules
     * the end after the hold. For example, with 10 gifts the tenth appears at 450 ms, and the end
     * fires at 2000 ms.
     */
    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (shownCount < models.size()) {
                shownCount++;
                invalidate();
                postDelayed(this, ITEM_INTERVAL_MS);
            } else {
                // Does not repost itself, so stepping stops here and only the end remains pending.
                postDelayed(endRunnable, HOLD_DURATION_MS);
            }
        }
    };

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            finishPlay();
        }
    };

    public DrawGiftPlayView(Context context) {
        this(context, null);
    }

    public DrawGiftPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawGiftPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDrawAnimationListener(OnDrawAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Starts playing the prepared gifts. With showAll the whole drawing shows at once instead of
     * gift by gift.
     */
    public void play(List<DrawGiftModel> drawModels, boolean showAll) {
        // Cancels the pending step and end of an earlier play, so that play's onDrawEnd never
        // fires during the new one.
        stopPlay();
        models.clear();
        if (drawModels != null) {
            models.addAll(drawModels);
        }
        playing = true;
        // With showAll, the first step finds every gift already shown and goes straight to the
        // hold.
        shownCount = showAll ? models.size() : 0;
        if (listener != null) {
            listener.onDrawStart(this);
        }
        invalidate();
        // Posted rather than run directly, so the first step runs on the UI thread after play
        // returns.
        post(stepRunnable);
    }

    private void stopPlay() {
        playing = false;
        removeCallbacks(stepRunnable);
        removeCallbacks(endRunnable);
    }

    private void finishPlay() {
        // The models are cleared and the view redrawn empty before onDrawEnd is called.
        stopPlay();
        models.clear();
        shownCount = 0;
        invalidate();
        if (listener != null) {
            listener.onDrawEnd(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending posts are dropped; the models stay in place and onDrawEnd is not called for a
        // play cut short this way.
        stopPlay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Capped at the list size so the loop never indexes past the models.
        int count = Math.min(shownCount, models.size());
        for (int i = 0; i < count; i++) {
            DrawGiftModel model = models.get(i);
            Drawable drawable = model.getGiftDrawable();
            Bitmap bitmap = model.getGiftBitmap();
            if (drawable != null) {
                // A drawable takes priority over the bitmap and is centred on the point by its
                // intrinsic size. For example, a 60x40 icon at (100,100) gets bounds
                // (70,80)-(130,120).
                int halfWidth = drawable.getIntrinsicWidth() / 2;
                int halfHeight = drawable.getIntrinsicHeight() / 2;
                drawable.setBounds((int) model.getX() - halfWidth, (int) model.getY() - halfHeight,
                        (int) model.getX() + halfWidth, (int) model.getY() + halfHeight);
                drawable.draw(canvas);
            } else if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, model.getX() - bitmap.getWidth() / 2f,
                        model.getY() - bitmap.getHeight() / 2f, paint);
            }
        }
    }
}
