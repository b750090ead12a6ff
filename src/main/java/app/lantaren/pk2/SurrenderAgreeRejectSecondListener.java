/*
 * Same behaviour as the First and Third listeners: a click on any attached view calls
 * dismissAllowingStateLoss on the captured SurrenderAgreeRejectDialog, ignoring the view argument.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderAgreeRejectDialog;

public final class SurrenderAgreeRejectSecondListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderAgreeRejectDialog dialog;

    public SurrenderAgreeRejectSecondListener(SurrenderAgreeRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
