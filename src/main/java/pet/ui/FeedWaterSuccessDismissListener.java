/*
 * Click listener holding one PetV2FeedWaterSuccessDialog and dismissing it on every click; the
 * clicked view is not used, so several views may share it.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedWaterSuccessDialog;

public final class FeedWaterSuccessDismissListener implements View.OnClickListener {
    public final PetV2FeedWaterSuccessDialog dialog;

    public FeedWaterSuccessDismissListener(PetV2FeedWaterSuccessDialog petV2FeedWaterSuccessDialog) {
        this.dialog = petV2FeedWaterSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
