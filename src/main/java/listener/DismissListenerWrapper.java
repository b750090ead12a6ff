package listener;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * Hands the dialog's dismiss on to the listener it wraps; a null listener is skipped.
 */
public final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    @Nullable
    private final DialogInterface.OnDismissListener listener;

    public DismissListenerWrapper(@Nullable DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
