/*
 * Click listener that closes the UnionCallReceiptDialog captured at construction by calling
 * dismissAllowingStateLoss, which tolerates state that has already been saved.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionCallReceiptDialog;

public final class CallReceiptDismissClickListener implements View.OnClickListener {
    public final UnionCallReceiptDialog dialog;

    public CallReceiptDismissClickListener(UnionCallReceiptDialog unionCallReceiptDialog) {
        this.dialog = unionCallReceiptDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
