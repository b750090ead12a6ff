/*
 * Click listener that closes its PetDisplayV2Dialog through dismissAllowingStateLoss, so
 * dismissing still works after the host's state has been saved.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetDisplayV2Dialog;

public final class PetDisplayDismissListener implements View.OnClickListener {
    public final PetDisplayV2Dialog dialog;

    public PetDisplayDismissListener(PetDisplayV2Dialog petDisplayV2Dialog) {
        this.dialog = petDisplayV2Dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
