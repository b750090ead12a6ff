/*
 * Click listener that calls showPriorityDialog on the limit-operator dialog it wraps each time its
 * view is clicked; the view argument is never read.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractLimitOperatorDialog;

public final class LimitOperatorConfirmListener implements View.OnClickListener {
    public final ContractLimitOperatorDialog dialog;

    public LimitOperatorConfirmListener(ContractLimitOperatorDialog contractLimitOperatorDialog) {
        this.dialog = contractLimitOperatorDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.showPriorityDialog();
    }
}
