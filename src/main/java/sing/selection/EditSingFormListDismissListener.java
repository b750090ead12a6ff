/*
 * Dismisses the held EditSingFormListDialog on any click through dismissAllowingStateLoss, so the
 * dismissal still goes through if it lands after the host saved its state.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.EditSingFormListDialog;

public final class EditSingFormListDismissListener implements View.OnClickListener {
    public EditSingFormListDismissListener(EditSingFormListDialog editSingFormListDialog) {
        this.dialog = editSingFormListDialog;
    }

    public final EditSingFormListDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
