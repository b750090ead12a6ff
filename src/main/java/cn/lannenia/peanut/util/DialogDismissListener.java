/*
 * Clears a stored dialog reference when a dialog is dismissed by handing that dialog to
 * ScreenCaptureCallbackAdapter.
 */
package cn.lannenia.peanut.util;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public DialogDismissListener(int ignored) {
        // The int argument is not used; the call just delegates to the no-argument constructor.
        this();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScreenCaptureCallbackAdapter.resetDialogReference(dialogInterface);
    }

    public DialogDismissListener() {
    }
}
