/*
 * Closes the held ChooseQuestionTruthDialog when any view this listener is attached to is clicked.
 * The clicked view itself is not used.
 */
package app.truth2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.ChooseQuestionTruthDialog;

public final class ChooseQuestionTruthDialogClickListener implements View.OnClickListener {
    /**
     * The final field is assigned only in the constructor. A null dialog makes onClick throw
     * NullPointerException.
     */
    public final ChooseQuestionTruthDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public ChooseQuestionTruthDialogClickListener(ChooseQuestionTruthDialog chooseQuestionTruthDialog) {
        this.dialog = chooseQuestionTruthDialog;
    }
}
