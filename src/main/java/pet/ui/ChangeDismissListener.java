/*
 * Click listener that dismisses the PetV2ChangeDialog passed to its constructor; the clicked view
 * is ignored, so any button can share it.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2ChangeDialog;

public final class ChangeDismissListener implements View.OnClickListener {
    public final PetV2ChangeDialog dialog;

    public ChangeDismissListener(PetV2ChangeDialog petV2ChangeDialog) {
        this.dialog = petV2ChangeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
