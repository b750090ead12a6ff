/*
 * Click listener that closes its PetV2TipDialog with dismissAllowingStateLoss, so the call still
 * succeeds after the host has saved its state.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2TipDialog;

public final class TipDismissListener implements View.OnClickListener {
    public final PetV2TipDialog dialog;

    public TipDismissListener(PetV2TipDialog petV2TipDialog) {
        this.dialog = petV2TipDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
