/*
 * Click listener that dismisses the PetV2GuideDialog passed to its constructor on any click; the
 * clicked view is ignored.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2GuideDialog;

public final class GuideDismissListener implements View.OnClickListener {
    public final PetV2GuideDialog dialog;

    public GuideDismissListener(PetV2GuideDialog petV2GuideDialog) {
        this.dialog = petV2GuideDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
