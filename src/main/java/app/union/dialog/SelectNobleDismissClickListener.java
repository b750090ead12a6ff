/*
 * Click listener that closes the UnionSelectNobleDialog captured at construction with
 * dismissAllowingStateLoss, which lets the dismissal go ahead even after state is saved.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionSelectNobleDialog;

public final class SelectNobleDismissClickListener implements View.OnClickListener {
    public final UnionSelectNobleDialog dialog;

    public SelectNobleDismissClickListener(UnionSelectNobleDialog unionSelectNobleDialog) {
        this.dialog = unionSelectNobleDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
