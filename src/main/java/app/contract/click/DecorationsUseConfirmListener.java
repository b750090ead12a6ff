/*
 * Click listener that forwards every click to the wrapped dialog's onConfirmClick; it keeps no
 * state besides that dialog reference and never reads the clicked view.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractDecorationsUseDialog;

public final class DecorationsUseConfirmListener implements View.OnClickListener {
    public final ContractDecorationsUseDialog dialog;

    public DecorationsUseConfirmListener(ContractDecorationsUseDialog contractDecorationsUseDialog) {
        this.dialog = contractDecorationsUseDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onConfirmClick();
    }
}
