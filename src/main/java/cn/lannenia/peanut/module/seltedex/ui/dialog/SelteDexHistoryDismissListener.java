/*
 * Click listener that closes the given SelteDexHistoryDialogFragment with
 * dismissAllowingStateLoss, so a click still works after the host's state is saved.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog;

import android.view.View;

public final class SelteDexHistoryDismissListener implements View.OnClickListener {
    public final SelteDexHistoryDialogFragment dialog;

    public SelteDexHistoryDismissListener(SelteDexHistoryDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
