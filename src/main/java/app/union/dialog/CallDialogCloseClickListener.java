/*
 * Click listener that closes the UnionCallDialog given at construction via
 * dismissAllowingStateLoss, so the dismissal is allowed after state is saved.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionCallDialog;

public final class CallDialogCloseClickListener implements View.OnClickListener {
    public final UnionCallDialog dialog;

    public CallDialogCloseClickListener(UnionCallDialog unionCallDialog) {
        this.dialog = unionCallDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
