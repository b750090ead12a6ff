/*
 * Click listener bound to one WelviLioMoreDialog at construction; every click on the attached view
 * closes it through dismissAllowingStateLoss.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.WelviLioMoreDialog;

public final class WelviLioMoreDismissListener implements View.OnClickListener {
    public final WelviLioMoreDialog dialog;

    public WelviLioMoreDismissListener(WelviLioMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
