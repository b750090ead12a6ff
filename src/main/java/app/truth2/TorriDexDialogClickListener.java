/*
 * Dismisses the held TorriDexDialog whenever a view using this listener is clicked, whatever that
 * view is.
 */
package app.truth2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.TorriDexDialog;

public final class TorriDexDialogClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor. Passing null makes onClick throw NullPointerException.
     */
    public final TorriDexDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public TorriDexDialogClickListener(TorriDexDialog torriDexDialog) {
        this.dialog = torriDexDialog;
    }
}
