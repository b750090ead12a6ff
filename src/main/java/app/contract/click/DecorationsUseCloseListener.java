/*
 * Click listener for the decorations-use dialog's close control: every click calls
 * dismissAllowingStateLoss on the dialog passed to the constructor, and the clicked view is never
 * read.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractDecorationsUseDialog;

public final class DecorationsUseCloseListener implements View.OnClickListener {
    public final ContractDecorationsUseDialog dialog;

    public DecorationsUseCloseListener(ContractDecorationsUseDialog contractDecorationsUseDialog) {
        this.dialog = contractDecorationsUseDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
