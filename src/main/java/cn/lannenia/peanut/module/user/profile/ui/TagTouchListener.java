/*
 * Forwards each touch to UserProfileDialogHelper.onTagTouch, then returns false so the view still
 * handles the event itself.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TagTouchListener implements View.OnTouchListener {
    public TagTouchListener() {
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UserProfileDialogHelper.onTagTouch(view, motionEvent);
        return false;
    }

    public TagTouchListener(int i) {
    }
}
