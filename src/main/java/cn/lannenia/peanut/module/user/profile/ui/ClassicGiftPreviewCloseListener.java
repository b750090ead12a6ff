/*
 * Closes the ClassicGiftPreViewDialog captured at construction by calling its
 * dismissAllowingStateLoss on every click; the clicked view itself is ignored.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

public final class ClassicGiftPreviewCloseListener implements View.OnClickListener {
    public final ClassicGiftPreViewDialog dialog;

    public ClassicGiftPreviewCloseListener(ClassicGiftPreViewDialog classicGiftPreViewDialog) {
        this.dialog = classicGiftPreViewDialog;
    }


    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
