/*
 * Second click handler for SurrenderDialog, identical to SurrenderDismissListener: each click
 * calls dismissAllowingStateLoss on the dialog given to the constructor, without inspecting the
 * view.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderDialog;

public final class SurrenderDismissSecondListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderDialog dialog;

    public SurrenderDismissSecondListener(SurrenderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
