/*
 * Click listener that forwards every click to onChangeCancel on the PetV2ChangeDialog given at
 * construction; the clicked view is not passed on.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2ChangeDialog;

public final class PetChangeCancelClickListener implements View.OnClickListener {
    public final PetV2ChangeDialog dialog;

    public PetChangeCancelClickListener(PetV2ChangeDialog petV2ChangeDialog) {
        this.dialog = petV2ChangeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.onChangeCancel();
    }
}
