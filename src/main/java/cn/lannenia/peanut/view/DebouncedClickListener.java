package cn.lannenia.peanut.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener unless the previous one it passed on was less than
 * the interval ago, so a double tap opens a page or sends a request once.
 */
public class DebouncedClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 500L;

    private final View.OnClickListener listener;
    private final long interval;
    private long lastClickTime;

    public DebouncedClickListener(View.OnClickListener listener) {
        this(listener, DEFAULT_INTERVAL);
    }

    public DebouncedClickListener(View.OnClickListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
