/*
 * Click listener that closes its WzInviteDialog through dismissAllowingStateLoss, whatever view
 * was clicked; the dialog is fixed at construction.
 */
package app.lantaren.team;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.wz.WzInviteDialog;

public final class InviteDialogDismissListener implements View.OnClickListener {
    public final WzInviteDialog dialog;

    public InviteDialogDismissListener(WzInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
