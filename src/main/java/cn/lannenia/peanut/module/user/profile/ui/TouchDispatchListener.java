/*
 * Passes every touch on the view to UserProfileDialogHelper.onPagerTouch and returns false,
 * leaving the event unconsumed for the view's own handling.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatchListener implements View.OnTouchListener {
    public TouchDispatchListener() {
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UserProfileDialogHelper.onPagerTouch(view, motionEvent);
        return false;
    }

    public TouchDispatchListener(int i) {
    }
}
