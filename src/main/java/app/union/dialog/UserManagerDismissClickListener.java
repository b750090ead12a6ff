/*
 * Click listener that closes the UnionUserManagerBottomDialog given at construction with plain
 * dismiss, unlike the other dialog listeners here, which use dismissAllowingStateLoss.
 */
package app.union.dialog;

import android.view.View;

import cn.lannenia.peanut.module.union.dialog.UnionUserManagerBottomDialog;

public final class UserManagerDismissClickListener implements View.OnClickListener {
    public final UnionUserManagerBottomDialog dialog;

    public UserManagerDismissClickListener(UnionUserManagerBottomDialog unionUserManagerBottomDialog) {
        this.dialog = unionUserManagerBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
