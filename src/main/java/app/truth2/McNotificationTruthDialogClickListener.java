/*
 * Dismisses the held McNotificationTruthDialog on a click. The same listener can be attached to
 * several views, since the clicked view is never read.
 */
package app.truth2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.McNotificationTruthDialog;

public final class McNotificationTruthDialogClickListener implements View.OnClickListener {
    /**
     * The field is final and set by the constructor. A null value leads to NullPointerException on
     * the first click.
     */
    public final McNotificationTruthDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public McNotificationTruthDialogClickListener(McNotificationTruthDialog mcNotificationTruthDialog) {
        this.dialog = mcNotificationTruthDialog;
    }
}
