/*
 * Click listener holding a WelviLioRankDialog; each click calls the dialog's openRule method,
 * while WelviLioRankDismissListener closes the same dialog type.
 */
package app.welvilio.listener;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.welvilio.dialog.WelviLioRankDialog;

public final class WelviLioRankClickListener implements View.OnClickListener {
    public final WelviLioRankDialog dialog;

    public WelviLioRankClickListener(WelviLioRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.openRule();
    }
}
