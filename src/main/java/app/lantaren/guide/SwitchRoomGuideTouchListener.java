package app.lantaren.guide;

import android.view.MotionEvent;
import android.view.View;

import cn.lannenia.peanut.module.lantaren.switchroom.SwitchRoomGuideDialog;

public final class SwitchRoomGuideTouchListener implements View.OnTouchListener {
    public final SwitchRoomGuideDialog dialog;

    public SwitchRoomGuideTouchListener(SwitchRoomGuideDialog switchRoomGuideDialog) {
        this.dialog = switchRoomGuideDialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP dismisses the guide. Returning true consumes every touch, so views beneath
        // never receive it.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.dialog.dismissAllowingStateLoss();
        }
        return true;
    }
}
