/*
 * Click listener that dismisses the FinishTestDialogFragment it was built with, for use on a close
 * control.
 */
package galdazo;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog.FinishTestDialogFragment;

public final class FinishTestCloseListener implements View.OnClickListener {
    /**
     * Final and set once, so each listener is bound to a single dialog.
     */
    public final FinishTestDialogFragment dialogFragment;

    public FinishTestCloseListener(FinishTestDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialogFragment.dismiss();
    }
}
