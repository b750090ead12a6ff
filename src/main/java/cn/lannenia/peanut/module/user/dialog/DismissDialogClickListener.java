/*
 * Click listener that closes the given dialog, whichever view was clicked.
 */
package cn.lannenia.peanut.module.user.dialog;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final GameImageSettingDialog dialog;

    public DismissDialogClickListener(GameImageSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Ignores the clicked view.
        this.dialog.dismissAllowingStateLoss();
    }
}
