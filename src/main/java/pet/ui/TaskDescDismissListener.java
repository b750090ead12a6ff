/*
 * Click listener that dismisses the PetV2TaskDescDialog passed in, on a click from any view; it
 * keeps no other state.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2TaskDescDialog;

public final class TaskDescDismissListener implements View.OnClickListener {
    public final PetV2TaskDescDialog dialog;

    public TaskDescDismissListener(PetV2TaskDescDialog petV2TaskDescDialog) {
        this.dialog = petV2TaskDescDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
