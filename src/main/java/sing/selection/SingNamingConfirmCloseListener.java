/*
 * Dismisses the held SingNamingConfirmDialog on any click through dismissAllowingStateLoss, so a
 * click arriving after the host saved its state still closes it.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.SingNamingConfirmDialog;

public final class SingNamingConfirmCloseListener implements View.OnClickListener {
    public SingNamingConfirmCloseListener(SingNamingConfirmDialog singNamingConfirmDialog) {
        this.dialog = singNamingConfirmDialog;
    }

    public final SingNamingConfirmDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
