/*
 * Third click handler for SurrenderAgreeRejectDialog; like the other two, it keeps the dialog from
 * its constructor and calls dismissAllowingStateLoss on each click.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderAgreeRejectDialog;

public final class SurrenderAgreeRejectThirdListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.SurrenderAgreeRejectDialog dialog;

    public SurrenderAgreeRejectThirdListener(SurrenderAgreeRejectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
