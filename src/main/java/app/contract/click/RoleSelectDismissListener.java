/*
 * Click listener that closes the role-select dialog passed to its constructor through
 * dismissAllowingStateLoss on every click, without reading the clicked view.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractRoleSelectDialog;

public final class RoleSelectDismissListener implements View.OnClickListener {
    public final ContractRoleSelectDialog dialog;

    public RoleSelectDismissListener(ContractRoleSelectDialog contractRoleSelectDialog) {
        this.dialog = contractRoleSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
