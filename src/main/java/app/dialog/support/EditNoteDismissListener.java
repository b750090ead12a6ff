/*
 * Click listener holding an EditNoteDialog and dismissing it on each click; the clicked view is
 * not looked at.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.EditNoteDialog;

public final class EditNoteDismissListener implements View.OnClickListener {
    public final EditNoteDialog dialog;
    public EditNoteDismissListener(EditNoteDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
