/*
 * Click listener that closes the wrapped preview dialog with plain dismiss, unlike the listeners
 * here that use dismissAllowingStateLoss.
 */
package app.contract.click;

import android.view.View;

import cn.lannenia.peanut.module.user.contract.dialog.ContractPreviewDialog;

public final class PreviewDismissListener implements View.OnClickListener {
    public final ContractPreviewDialog dialog;

    public PreviewDismissListener(ContractPreviewDialog contractPreviewDialog) {
        this.dialog = contractPreviewDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
