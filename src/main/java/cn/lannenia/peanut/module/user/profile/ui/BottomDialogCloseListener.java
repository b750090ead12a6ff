/*
 * Closes the BottomDialog it was built with whenever the view it is attached to is clicked; the
 * dialog is fixed at construction.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import cn.lannenia.peanut.dialog.BottomDialog;

public final class BottomDialogCloseListener implements View.OnClickListener {
    public final BottomDialog dialog;

    public BottomDialogCloseListener(BottomDialog bottomDialog) {
        this.dialog = bottomDialog;
    }


    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
