/*
 * Click listener that dismisses its PetV2GetConfirmDialog on any click; the dialog is fixed at
 * construction and the clicked view is ignored.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2GetConfirmDialog;

public final class GetConfirmDismissListener implements View.OnClickListener {
    public final PetV2GetConfirmDialog dialog;

    public GetConfirmDismissListener(PetV2GetConfirmDialog petV2GetConfirmDialog) {
        this.dialog = petV2GetConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
