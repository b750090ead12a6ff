/*
 * Click listener that closes the bound AddPKTimerDialog on any click.
 */
package app.pk.dialog;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog.AddPKTimerDialog;

public final class PkTimerDismissListener implements View.OnClickListener {
    public final AddPKTimerDialog dialog;

    public PkTimerDismissListener(AddPKTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The state-loss variant does not throw if the host's state has already been saved.
        this.dialog.dismissAllowingStateLoss();
    }
}
