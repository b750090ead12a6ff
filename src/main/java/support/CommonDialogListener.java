package support;

import androidx.annotation.Nullable;

import app.dialog.support.DialogCallback;

/**
 * A dialog's callback for its two buttons: confirm runs {@link #onConfirmClick()}, cancel
 * {@link #onCancelClick()}.
 */
public abstract class CommonDialogListener implements DialogCallback {

    public CommonDialogListener() {
    }

    /** Callers that pass the flags (0, the default) get the same listener. */
    public CommonDialogListener(int flags) {
    }

    public void onConfirmClick() {
    }

    @Override
    public boolean onConfirmWithData(@Nullable Object data) {
        onConfirmClick();
        return true;
    }
}
