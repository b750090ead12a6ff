/*
 * Click listener that closes the wrapped relieve dialog with plain dismiss, unlike the listeners
 * here that use dismissAllowingStateLoss.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractRelieveDialog;

public final class RelieveDismissListener implements View.OnClickListener {
    public final ContractRelieveDialog dialog;

    public RelieveDismissListener(ContractRelieveDialog contractRelieveDialog) {
        this.dialog = contractRelieveDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
