/*
 * Click listener that dismisses the BottomDialog given at construction, whatever view was clicked.
 * The dialog reference never changes.
 */
package app.chat2;

import android.view.View;

import cn.lannenia.peanut.dialog.BottomDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomDialog dialog;

    public DismissClickListener(BottomDialog bottomDialog) {
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
