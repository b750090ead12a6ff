/*
 * Routes a click on any view to the held ChooseMcTruthDialog's handleClick. Which view was clicked
 * makes no difference.
 */
package app.truth2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.ChooseMcTruthDialog;

public final class ChooseMcTruthDialogClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. If it is null, onClick throws NullPointerException.
     */
    public final ChooseMcTruthDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.handleClick();
    }

    public ChooseMcTruthDialogClickListener(ChooseMcTruthDialog chooseMcTruthDialog) {
        this.dialog = chooseMcTruthDialog;
    }
}
