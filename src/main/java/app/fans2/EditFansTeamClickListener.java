/*
 * Click listener that closes the edit-team dialog with dismissAllowingStateLoss, which does not
 * throw if the host has already saved state.
 */
package app.fans2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.fans.EditFansTeamDialog;

public final class EditFansTeamClickListener implements View.OnClickListener {
    public final EditFansTeamDialog dialog;

    public EditFansTeamClickListener(EditFansTeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
