/*
 * Click listener with the same effect as DecorationsUseCloseListener: every click calls
 * dismissAllowingStateLoss on the wrapped decorations-use dialog, ignoring which view was clicked.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractDecorationsUseDialog;

public final class DecorationsUseDismissListener implements View.OnClickListener {
    public final ContractDecorationsUseDialog dialog;

    public DecorationsUseDismissListener(ContractDecorationsUseDialog contractDecorationsUseDialog) {
        this.dialog = contractDecorationsUseDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
