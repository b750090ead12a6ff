/*
 * Click listener that calls showHideConfirm on the wrapped space-more dialog on every click,
 * ignoring which view was clicked.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractSpaceMoreDialog;

public final class SpaceMoreConfirmListener implements View.OnClickListener {
    public final ContractSpaceMoreDialog dialog;

    public SpaceMoreConfirmListener(ContractSpaceMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.showHideConfirm();
    }
}
