/*
 * Click listener that calls setDefaultContract on the wrapped space-more dialog on every click,
 * ignoring which view was clicked.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractSpaceMoreDialog;

public final class SpaceMoreCancelListener implements View.OnClickListener {
    public final ContractSpaceMoreDialog dialog;

    public SpaceMoreCancelListener(ContractSpaceMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setDefaultContract();
    }
}
