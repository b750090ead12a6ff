/*
 * Click listener that stores the EditRemarkDialog passed in and dismisses it on every click,
 * ignoring the view argument.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.EditRemarkDialog;

public final class EditRemarkDismissListener implements View.OnClickListener {
    public final EditRemarkDialog dialog;
    public EditRemarkDismissListener(EditRemarkDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
