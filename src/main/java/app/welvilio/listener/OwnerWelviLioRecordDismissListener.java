/*
 * Click listener bound to one OwnerWelviLioRecordDialog at construction; every click on the view
 * closes it through dismissAllowingStateLoss.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioRecordDialog;

public final class OwnerWelviLioRecordDismissListener implements View.OnClickListener {
    public final OwnerWelviLioRecordDialog dialog;

    public OwnerWelviLioRecordDismissListener(OwnerWelviLioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
