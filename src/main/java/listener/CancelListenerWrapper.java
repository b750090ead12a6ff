package listener;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * Hands the dialog's cancel on to the listener it wraps; a null listener is skipped.
 */
public final class CancelListenerWrapper implements DialogInterface.OnCancelListener {
    @Nullable
    private final DialogInterface.OnCancelListener listener;

    public CancelListenerWrapper(@Nullable DialogInterface.OnCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
