/*
 * Click listener that dismisses the PetV2FeedMaxHintDialog given at construction, whatever view
 * was clicked; it keeps no other state.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedMaxHintDialog;

public final class FeedMaxHintDismissListener implements View.OnClickListener {
    public final PetV2FeedMaxHintDialog dialog;

    public FeedMaxHintDismissListener(PetV2FeedMaxHintDialog petV2FeedMaxHintDialog) {
        this.dialog = petV2FeedMaxHintDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
