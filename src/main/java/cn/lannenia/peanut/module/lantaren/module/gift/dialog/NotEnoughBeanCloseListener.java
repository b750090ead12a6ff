/*
 * Click listener that dismisses the NotEnoughBeanDialog it was built with, whichever view was
 * clicked.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

public final class NotEnoughBeanCloseListener implements View.OnClickListener {
    public final NotEnoughBeanDialog dialog;

    public NotEnoughBeanCloseListener(NotEnoughBeanDialog notEnoughBeanDialog) {
        this.dialog = notEnoughBeanDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
