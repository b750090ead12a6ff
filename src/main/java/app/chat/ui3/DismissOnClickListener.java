/*
 * Click listener that dismisses the BottomDialog it was built with whenever a view it is attached
 * to is clicked.
 */
package app.chat.ui3;

import android.view.View;

import cn.lannenia.peanut.dialog.BottomDialog;

public final class DismissOnClickListener implements View.OnClickListener {

    public final BottomDialog dialog;

    public DismissOnClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
