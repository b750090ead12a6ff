/*
 * Click handler that closes the given FinishTestDialogFragment by calling dismiss, with the same
 * behavior as FinishTestCloseListener.
 */
package galdazo;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog.FinishTestDialogFragment;

public final class FinishTestDismissListener implements View.OnClickListener {
    /**
     * Final and assigned in the constructor; every click acts on this one fragment.
     */
    public final FinishTestDialogFragment dialogFragment;

    public FinishTestDismissListener(FinishTestDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialogFragment.dismiss();
    }
}
