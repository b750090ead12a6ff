package listener;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * Hands the dialog's show on to the listener it wraps; a null listener is skipped.
 */
public final class ShowListenerWrapper implements DialogInterface.OnShowListener {
    @Nullable
    private final DialogInterface.OnShowListener listener;

    public ShowListenerWrapper(@Nullable DialogInterface.OnShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
