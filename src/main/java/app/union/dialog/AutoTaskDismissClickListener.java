/*
 * Click listener that closes the UnionAutoTaskDialog passed at construction using
 * dismissAllowingStateLoss, which lets the dismissal go ahead even after the host's state has been
 * saved.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionAutoTaskDialog;

public final class AutoTaskDismissClickListener implements View.OnClickListener {
    public final UnionAutoTaskDialog dialog;

    public AutoTaskDismissClickListener(UnionAutoTaskDialog unionAutoTaskDialog) {
        this.dialog = unionAutoTaskDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
