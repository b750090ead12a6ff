/*
 * Click listener that dismisses the PetV2GetSuccessDialog given at construction whenever clicked,
 * ignoring the view argument and keeping no other state.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2GetSuccessDialog;

public final class GetSuccessDismissListener implements View.OnClickListener {
    public final PetV2GetSuccessDialog dialog;

    public GetSuccessDismissListener(PetV2GetSuccessDialog petV2GetSuccessDialog) {
        this.dialog = petV2GetSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
