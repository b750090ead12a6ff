/*
 * Dialog callback bound to one Activity: onConfirmWithData hands that activity and the confirmed
 * data to MainActivity.onTrendPublishComplete, then returns true every time.
 */
package app.main.ui;

import android.app.Activity;

import cn.lannenia.peanut.module.main.MainActivity;
import app.dialog.support.DialogCallback;

public final class MainConfirmHandler implements DialogCallback {
    public final Activity activity;

    public MainConfirmHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConfirmWithData(Object obj) {
        MainActivity.onTrendPublishComplete(this.activity, obj);
        return true;
    }
}
