/*
 * Click listener that dismisses the PetV2GetAwardDialog passed in, on a click from any view; no
 * other state is kept.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2GetAwardDialog;

public final class GetAwardDismissListener implements View.OnClickListener {
    public final PetV2GetAwardDialog dialog;

    public GetAwardDismissListener(PetV2GetAwardDialog petV2GetAwardDialog) {
        this.dialog = petV2GetAwardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
