/*
 * Click listener holding one PetV2FeedMeatSuccessDialog and dismissing it on every click; the
 * clicked view is not used, so several views may share it.
 */
package pet.ui;

import android.view.View;

import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedMeatSuccessDialog;

public final class FeedMeatSuccessDismissListener implements View.OnClickListener {
    public final PetV2FeedMeatSuccessDialog dialog;

    public FeedMeatSuccessDismissListener(PetV2FeedMeatSuccessDialog petV2FeedMeatSuccessDialog) {
        this.dialog = petV2FeedMeatSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
