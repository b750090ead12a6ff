/*
 * Click listener that closes the given DispatchOrderDetailDialog with dismissAllowingStateLoss, so
 * a click still works after the host's state is saved.
 */
package cn.lannenia.peanut.module.seltedex.ui.dialog;

import android.view.View;

public final class DispatchOrderDetailDismissListener implements View.OnClickListener {
    public final DispatchOrderDetailDialog dialog;

    public DispatchOrderDetailDismissListener(DispatchOrderDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
