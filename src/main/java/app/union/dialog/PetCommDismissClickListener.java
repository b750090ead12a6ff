/*
 * Click listener that closes the UnionPetCommDialog passed at construction using
 * dismissAllowingStateLoss, so the close still works after the host has saved its state.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionPetCommDialog;

public final class PetCommDismissClickListener implements View.OnClickListener {
    public final UnionPetCommDialog dialog;

    public PetCommDismissClickListener(UnionPetCommDialog unionPetCommDialog) {
        this.dialog = unionPetCommDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
