/*
 * Dismisses the stored CommonDialog when a cancel event fires; the DialogInterface passed to
 * onCancel is ignored.
 */
package app.draveno.factory;

import android.content.DialogInterface;

import cn.lannenia.peanut.dialog.comm.CommonDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final CommonDialog dialog;

    public DialogCancelListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}
