/*
 * Click listener that holds one OpenSingModeDialog and calls its dismissAllowingStateLoss on every
 * click of the view it is set on.
 */
package sing;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.sing.dialog.OpenSingModeDialog;

public final class SingDialogDismissListener implements View.OnClickListener {
    public final OpenSingModeDialog dialog;

    public SingDialogDismissListener(OpenSingModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.dialog.dismissAllowingStateLoss();
    }
}
