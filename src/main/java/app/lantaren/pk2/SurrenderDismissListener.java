/*
 * Dismisses the captured SurrenderDialog with dismissAllowingStateLoss on every click, so the
 * close is not refused after state saving.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderDialog;

public final class SurrenderDismissListener implements View.OnClickListener {
    public final SurrenderDialog dialog;

    public SurrenderDismissListener(SurrenderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
