/*
 * Dismisses the held ReadProtocolDialog on each click. dismissAllowingStateLoss also works after
 * the dialog's state has been saved.
 */
package app.ui.click;

import android.view.View;

import cn.lannenia.peanut.module.login.change.ReadProtocolDialog;

public final class ReadProtocolDismissListener implements View.OnClickListener {
    public final ReadProtocolDialog dialog;

    public ReadProtocolDismissListener(ReadProtocolDialog receiver) {
        this.dialog = receiver;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
