/*
 * Forwards every click to the held EditSingPlayListDialog's onActionClick; the clicked view is
 * ignored, so one instance can serve any view that should trigger that action.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.EditSingPlayListDialog;

public final class EditSingPlayListActionListener implements View.OnClickListener {
    public EditSingPlayListActionListener(EditSingPlayListDialog editSingPlayListDialog) {
        this.dialog = editSingPlayListDialog;
    }

    public final EditSingPlayListDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.onActionClick();
    }
}
