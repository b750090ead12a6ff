/*
 * Click listener that closes the wrapped space-more dialog through dismissAllowingStateLoss on
 * every click, ignoring which view was clicked.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractSpaceMoreDialog;

public final class SpaceMoreDismissListener implements View.OnClickListener {
    public final ContractSpaceMoreDialog dialog;

    public SpaceMoreDismissListener(ContractSpaceMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
