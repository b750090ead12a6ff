/*
 * Click listener bound to one WelviLioRankDialog; every click on the attached view closes that
 * dialog through dismissAllowingStateLoss.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.WelviLioRankDialog;

public final class WelviLioRankDismissListener implements View.OnClickListener {
    public final WelviLioRankDialog dialog;

    public WelviLioRankDismissListener(WelviLioRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
