/*
 * Show listener without state that forwards each onShow callback, with the shown dialog, to the
 * static FirstRechargeGuideDialog.onDialogShow; the int constructor's argument is unused.
 */
package app.dialog.support;

import android.content.DialogInterface;

import cn.lannenia.peanut.dialog.FirstRechargeGuideDialog;

public final class FirstRechargeGuideShowListener implements DialogInterface.OnShowListener {
    public FirstRechargeGuideShowListener() {}

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FirstRechargeGuideDialog.onDialogShow(dialogInterface);
    }

    public FirstRechargeGuideShowListener(int i) {}
}
