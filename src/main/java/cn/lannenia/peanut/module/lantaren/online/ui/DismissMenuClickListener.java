/*
 * A click listener that dismisses the operate-menu dialog it was built with, whatever view was
 * clicked.
 */
package cn.lannenia.peanut.module.lantaren.online.ui;

import android.view.View;

import cn.lannenia.peanut.dialog.LantaRenUserOperateMenuDialog;

public final class DismissMenuClickListener implements View.OnClickListener {
    /**
     * If this is null, onClick throws a NullPointerException.
     */
    public final LantaRenUserOperateMenuDialog dialog;

    public DismissMenuClickListener(LantaRenUserOperateMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
