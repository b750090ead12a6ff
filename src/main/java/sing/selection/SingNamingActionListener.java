/*
 * Forwards every click to the held SingNamingDialog's onActionClick, ignoring the clicked view, so
 * the dialog decides what the action does.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.SingNamingDialog;

public final class SingNamingActionListener implements View.OnClickListener {
    public SingNamingActionListener(SingNamingDialog singNamingDialog) {
        this.dialog = singNamingDialog;
    }

    public final SingNamingDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.onActionClick();
    }
}
