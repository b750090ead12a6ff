/*
 * Click handler holding one PridaTecSearchDialog; each click, from whichever view it is set on,
 * calls dismiss on that same dialog instance.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PridaTecSearchDialog;

public final class PridaTecSearchDismissListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.PridaTecSearchDialog dialog;

    public PridaTecSearchDismissListener(PridaTecSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
