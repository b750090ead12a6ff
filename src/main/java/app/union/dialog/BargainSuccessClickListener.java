package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionBargainSuccessDialog;

public final class BargainSuccessClickListener implements View.OnClickListener {
    public final UnionBargainSuccessDialog dialog;

    public BargainSuccessClickListener(UnionBargainSuccessDialog unionBargainSuccessDialog) {
        this.dialog = unionBargainSuccessDialog;
    }

    /**
     * All button handling lives in the dialog's onPrimaryClick; this listener only forwards the
     * click there.
     */
    @Override
    public final void onClick(View view) {
        this.dialog.onPrimaryClick();
    }
}
