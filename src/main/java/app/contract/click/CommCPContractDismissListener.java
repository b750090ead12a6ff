/*
 * Click listener that closes the dialog it was built with through dismissAllowingStateLoss rather
 * than dismiss, on every click, without reading the clicked view.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.CommCPContractDialog;

public final class CommCPContractDismissListener implements View.OnClickListener {
    public final CommCPContractDialog dialog;

    public CommCPContractDismissListener(CommCPContractDialog commCPContractDialog) {
        this.dialog = commCPContractDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
