/*
 * Click listener bound to one CommonH5Dialog at construction; every click on the view calls
 * dismissAllowingStateLoss on that dialog.
 */
package app.h5;

import android.view.View;

import cn.lannenia.peanut.module.main.h5.CommonH5Dialog;

public final class DismissClickListener implements View.OnClickListener {
    public final CommonH5Dialog dialog;

    public DismissClickListener(CommonH5Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
