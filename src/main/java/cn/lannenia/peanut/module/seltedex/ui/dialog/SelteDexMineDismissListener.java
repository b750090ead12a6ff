/*
 * Click listener that closes the given SelteDexMineDialogFragment with dismissAllowingStateLoss,
 * so a click still works after the host's state is saved.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog;

import android.view.View;

public final class SelteDexMineDismissListener implements View.OnClickListener {
    public final SelteDexMineDialogFragment dialog;

    public SelteDexMineDismissListener(SelteDexMineDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
