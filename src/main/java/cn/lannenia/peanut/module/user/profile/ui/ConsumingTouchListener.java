/*
 * Swallows every touch: returning true from onTouch marks the event as handled, so the view's own
 * touch handling never sees it.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    public ConsumingTouchListener() {
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public ConsumingTouchListener(int i) {
    }
}
