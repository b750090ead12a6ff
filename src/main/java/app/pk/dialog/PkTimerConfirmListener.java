/*
 * Click listener bound to one AddPKTimerDialog that forwards every click to the dialog's
 * requestAddTimer, ignoring which view was clicked.
 */
package app.pk.dialog;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog.AddPKTimerDialog;

public final class PkTimerConfirmListener implements View.OnClickListener {
    public final AddPKTimerDialog dialog;

    public PkTimerConfirmListener(AddPKTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.requestAddTimer();
    }
}
