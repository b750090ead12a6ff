/*
 * Click listener that closes the operator dialog given to its constructor by calling
 * dismissAllowingStateLoss on every click, ignoring the clicked view.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractOperatorDialog;

public final class OperatorDismissListener implements View.OnClickListener {
    public final ContractOperatorDialog dialog;

    public OperatorDismissListener(ContractOperatorDialog contractOperatorDialog) {
        this.dialog = contractOperatorDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
