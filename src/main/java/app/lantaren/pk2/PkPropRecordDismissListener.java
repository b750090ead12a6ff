/*
 * Closes a PKPropRecordDialog on click: the listener keeps the dialog passed to its constructor
 * and calls its dismiss method, ignoring which view was clicked.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PKPropRecordDialog;

public final class PkPropRecordDismissListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PKPropRecordDialog dialog;

    public PkPropRecordDismissListener(PKPropRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
