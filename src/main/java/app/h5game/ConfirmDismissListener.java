/*
 * Click listener bound to one Dialog at construction; every click on the view dismisses that
 * dialog.
 */
package app.h5game;

import android.app.Dialog;
import android.view.View;

public final class ConfirmDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ConfirmDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
