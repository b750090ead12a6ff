/*
 * Click listener that dismisses its PetV2FeedAwardDialog on any click, ignoring which view was
 * clicked; the dialog is fixed at construction.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedAwardDialog;

public final class FeedAwardDismissListener implements View.OnClickListener {
    public final PetV2FeedAwardDialog dialog;

    public FeedAwardDismissListener(PetV2FeedAwardDialog petV2FeedAwardDialog) {
        this.dialog = petV2FeedAwardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
