/*
 * Dismisses the held SingChooseAllDialog whenever a view is clicked, via dismissAllowingStateLoss
 * so a late click after state saving does not throw.
 */
package sing.selection;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.SingChooseAllDialog;

public final class SingChooseAllDismissListener implements View.OnClickListener {
    public SingChooseAllDismissListener(SingChooseAllDialog singChooseAllDialog) {
        this.dialog = singChooseAllDialog;
    }

    public final SingChooseAllDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
