/*
 * Click listener that closes the member dialog with dismissAllowingStateLoss, so a click after
 * state saving does not throw.
 */
package app.fans2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.fans.FansMemberDialog;

public final class FansMemberClickListener implements View.OnClickListener {
    public final FansMemberDialog dialog;

    public FansMemberClickListener(FansMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
