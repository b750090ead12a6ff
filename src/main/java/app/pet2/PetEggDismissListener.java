/*
 * Click listener that closes the given popup through dismissAllowingStateLoss, so the dismissal is
 * still allowed after the host's state has been saved.
 */
package app.pet2;

import android.view.View;

import cn.lannenia.peanut.module.petv3.PetEggUnlockPopupDialog;

public final class PetEggDismissListener implements View.OnClickListener {
    public final PetEggUnlockPopupDialog dialog;

    public PetEggDismissListener(PetEggUnlockPopupDialog petEggUnlockPopupDialog) {
        this.dialog = petEggUnlockPopupDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
