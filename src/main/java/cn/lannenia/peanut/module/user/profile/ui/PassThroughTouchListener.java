/*
 * Observes touches without acting on them: onTouch returns false every time, so the view's normal
 * touch handling still receives each event.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PassThroughTouchListener implements View.OnTouchListener {
    public PassThroughTouchListener() {
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public PassThroughTouchListener(int i) {
    }
}
