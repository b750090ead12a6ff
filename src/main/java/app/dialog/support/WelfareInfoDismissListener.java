/*
 * Click listener that keeps the WelfareInfoDialog given to it and dismisses it on each click,
 * whatever view was clicked.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.WelfareInfoDialog;

public final class WelfareInfoDismissListener implements View.OnClickListener {
    public final WelfareInfoDialog dialog;
    public WelfareInfoDismissListener(WelfareInfoDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
