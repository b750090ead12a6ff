/*
 * Click listener that keeps the dialog given to it and dismisses that dialog on any click,
 * whatever view was clicked.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.EditGiftCountDialog;

public final class EditGiftCountDismissListener implements View.OnClickListener {
    public final EditGiftCountDialog dialog;
    public EditGiftCountDismissListener(EditGiftCountDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
