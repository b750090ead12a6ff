/*
 * Closes the held SingNamingDialog on any click with dismissAllowingStateLoss, which does not
 * throw after the host's state is saved.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.SingNamingDialog;

public final class SingNamingCloseListener implements View.OnClickListener {
    public SingNamingCloseListener(SingNamingDialog singNamingDialog) {
        this.dialog = singNamingDialog;
    }

    public final SingNamingDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
