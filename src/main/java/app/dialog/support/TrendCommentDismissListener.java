/*
 * Click listener that closes its comment dialog with dismissAllowingStateLoss, so the click works
 * even after host state is saved.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.TrendCommentDialog;

public final class TrendCommentDismissListener implements View.OnClickListener {
    public final TrendCommentDialog dialog;
    public TrendCommentDismissListener(TrendCommentDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
