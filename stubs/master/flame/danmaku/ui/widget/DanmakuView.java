// Stand-in for DanmakuFlameMaster's DanmakuView (bilibili's danmaku engine, not served by the
// registry), under the obfuscated member names the drifting bottle screen calls: a plain view that
// scrolls each added danmaku's text from right to left from its time on, on a few lines, and tells a
// tap on one to its click listener. v prepares, B starts, s pauses, y resumes, o hides, z shows,
// k adds a danmaku, w releases.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import x10.c_2;
import x10.f_2;
import y10.d_2;

public class DanmakuView extends View implements f_2 {
    private static final long SHOW_MILLIS = 3800L;

    private final List<d_2> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c_2.d_2 callback;
    private f_2.a_2 clickListener;
    private z10.d_2 context;
    private boolean started;
    private boolean paused;
    private long startedAt;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(c_2.d_2 callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(f_2.a_2 listener) {
        this.clickListener = listener;
    }

    /** prepare: takes the parser's danmakus and tells the callback once prepared. */
    public void v(b20.a_2 parser, z10.d_2 context) {
        this.context = context;
        danmakus.clear();
        if (parser != null && parser.e() != null) danmakus.addAll(parser.e().items());
        post(() -> {
            if (callback != null) callback.e();
        });
    }

    /** enableDanmakuDrawingCache: the stand-in keeps no cache. */
    public void l(boolean enabled) {
    }

    /** start */
    public void B() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    /** pause */
    public void s() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    /** resume */
    public void y() {
        if (started && paused) {
            paused = false;
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    /** hide */
    public void o() {
        setVisibility(INVISIBLE);
    }

    /** show */
    public void z() {
        setVisibility(VISIBLE);
        invalidate();
    }

    /** addDanmaku */
    public void k(d_2 danmaku) {
        if (danmaku == null) return;
        danmakus.add(danmaku);
        if (callback != null) callback.f(danmaku);
        invalidate();
    }

    /** release */
    public void w() {
        started = false;
        danmakus.clear();
        callback = null;
        clickListener = null;
    }

    /** The view's clock: milliseconds since start, less the paused time. */
    public long getCurrentTime() {
        if (!started) return 0L;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    private int lines() {
        Integer lines = context == null ? null : context.maxLines.get(1);
        return lines == null || lines <= 0 ? 3 : lines;
    }

    private long showMillis() {
        float factor = context == null || context.scrollSpeedFactor <= 0 ? 1f : context.scrollSpeedFactor;
        return (long) (SHOW_MILLIS * factor);
    }

    /**
     * Every danmaku scrolls right to left on line index mod lines(), whatever its type, so texts
     * can overlap; the library lays danmakus out by type and keeps them apart. For example, width
     * 1000, text width 200, showMillis 3800, 1900 ms after the danmaku's time: progress 0.5, left
     * = 1000 - 0.5 * 1200 = 400.
     */
    private RectF bounds(d_2 danmaku, int index, long now) {
        String text = danmaku.c == null ? "" : danmaku.c.toString();
        paint.setTextSize(danmaku.l > 0 ? danmaku.l : 40);
        float textWidth = paint.measureText(text) + 2 * danmaku.o;
        float lineHeight = paint.getTextSize() + 2 * danmaku.o + 8;
        float progress = (now - danmaku.getTime()) / (float) showMillis();
        float left = getWidth() - progress * (getWidth() + textWidth);
        float top = (index % lines()) * lineHeight;
        return new RectF(left, top, left + textWidth, top + lineHeight);
    }

    private boolean showing(d_2 danmaku, long now) {
        return danmaku.getTime() <= now && now < danmaku.getTime() + showMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) return;
        long now = getCurrentTime();
        boolean more = false;
        for (int i = 0; i < danmakus.size(); i++) {
            d_2 danmaku = danmakus.get(i);
            if (danmaku.getTime() + showMillis() > now) more = true;
            if (!showing(danmaku, now)) continue;
            RectF rect = bounds(danmaku, i, now);
            paint.setColor(danmaku.g != 0 ? danmaku.g : 0xFFFFFFFF);
            canvas.drawText(danmaku.c == null ? "" : danmaku.c.toString(), rect.left + danmaku.o,
                    rect.bottom - danmaku.o - 8, paint);
        }
        if (more && !paused && isShown()) postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) return super.onTouchEvent(event);
        // Only a finished tap is reported, as a click on the danmakus under it or on the view; a
        // long press is never reported.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = getCurrentTime();
            z10.f_2 hit = new z10.f_2();
            for (int i = 0; i < danmakus.size(); i++) {
                d_2 danmaku = danmakus.get(i);
                if (showing(danmaku, now) && bounds(danmaku, i, now).contains(event.getX(), event.getY())) {
                    hit.add(danmaku);
                }
            }
            boolean handled = hit.last() != null ? clickListener.a(hit) : clickListener.c(this);
            return handled || super.onTouchEvent(event);
        }
        // Every other event is consumed so that the later ACTION_UP still reaches this view.
        return true;
    }
}
