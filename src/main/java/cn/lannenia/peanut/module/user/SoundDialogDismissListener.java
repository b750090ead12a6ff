/*
 * Closes the held SelectSoundDialog on click with dismissAllowingStateLoss, so dismissing after
 * the host's state is saved does not throw.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class SoundDialogDismissListener implements View.OnClickListener {
    public final SelectSoundDialog dialog;

    public SoundDialogDismissListener(SelectSoundDialog selectSoundDialog) {
        this.dialog = selectSoundDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
