/*
 * Closes the held TruthSendGiftDialog when a view using this listener is clicked. The view
 * argument passed to onClick is ignored.
 */
package app.truth2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.TruthSendGiftDialog;

public final class TruthSendGiftDialogClickListener implements View.OnClickListener {
    /**
     * The field is final and only set by the constructor. If it is null, onClick throws
     * NullPointerException.
     */
    public final TruthSendGiftDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public TruthSendGiftDialogClickListener(TruthSendGiftDialog truthSendGiftDialog) {
        this.dialog = truthSendGiftDialog;
    }
}
