/*
 * Closes the held SingNamingSuccessDialog on any click with dismissAllowingStateLoss, which does
 * not throw when the host's state has already been saved.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.SingNamingSuccessDialog;

public final class SingNamingSuccessCloseListener implements View.OnClickListener {
    public SingNamingSuccessCloseListener(SingNamingSuccessDialog singNamingSuccessDialog) {
        this.dialog = singNamingSuccessDialog;
    }

    public final SingNamingSuccessDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
