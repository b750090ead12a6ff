/*
 * Click listener that dismisses the given dialog fragment with dismissAllowingStateLoss, so the
 * tap still works after the host has saved its state.
 */
package cn.lannenia.peanut.module.message.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final InteractiveDialogFragment dialogFragment;

    public DismissClickListener(InteractiveDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialogFragment.dismissAllowingStateLoss();
    }
}
