/*
 * Click listener that closes the given EditSexDialog with dismissAllowingStateLoss, which does not
 * fail after the host's state is saved.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class DismissSexDialogClickListener implements View.OnClickListener {
    public final EditSexDialog dialog;

    public DismissSexDialogClickListener(EditSexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
