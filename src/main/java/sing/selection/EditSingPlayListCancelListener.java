/*
 * On any click, dismisses the held EditSingPlayListDialog with dismissAllowingStateLoss, which
 * tolerates a call made after the host's state was saved instead of throwing.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.EditSingPlayListDialog;

public final class EditSingPlayListCancelListener implements View.OnClickListener {
    public EditSingPlayListCancelListener(EditSingPlayListDialog editSingPlayListDialog) {
        this.dialog = editSingPlayListDialog;
    }

    public final EditSingPlayListDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
