package cn.lannenia.peanut.view;

import android.view.View;

/**
 * The click listener the room and song pages set on their buttons: the wrapped listener, passed a
 * click at most once a debounce interval.
 */
public class ClickListenerWrapper extends DebouncedClickListener {

    public ClickListenerWrapper(View.OnClickListener listener) {
        super(listener);
    }
}
