/*
 * Click listener that closes the wrapped limit-operator dialog through dismissAllowingStateLoss on
 * every click; it holds only that dialog and ignores the clicked view.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractLimitOperatorDialog;

public final class LimitOperatorDismissListener implements View.OnClickListener {
    public final ContractLimitOperatorDialog dialog;

    public LimitOperatorDismissListener(ContractLimitOperatorDialog contractLimitOperatorDialog) {
        this.dialog = contractLimitOperatorDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
