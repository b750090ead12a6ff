/*
 * Click listener bound to one limit relation list dialog, closing it through
 * dismissAllowingStateLoss whenever its view is clicked; no other state is kept and the view is
 * unused.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractCommLimitRelationListDialog;

public final class LimitRelationListDismissListener implements View.OnClickListener {
    public final ContractCommLimitRelationListDialog dialog;

    public LimitRelationListDismissListener(ContractCommLimitRelationListDialog contractCommLimitRelationListDialog) {
        this.dialog = contractCommLimitRelationListDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
