/*
 * Dialog whose cancel, dismiss and show setters wrap each incoming listener in
 * CancelListenerWrapper, DismissListenerWrapper or ShowListenerWrapper before handing it to
 * Dialog.
 */
package cn.lannenia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.CancelListenerWrapper;
import listener.DismissListenerWrapper;
import listener.ShowListenerWrapper;

/**
 * 监听器均经包装后再设置的 Dialog
 */
public class WeakDialog extends Dialog {

    public WeakDialog(@NonNull Context context) {
        super(context);
    }

    public WeakDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public WeakDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // A wrapper is built even when listener is null, so Dialog receives a non-null object in
        // that case too.
        super.setOnCancelListener(new CancelListenerWrapper(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(new DismissListenerWrapper(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(new ShowListenerWrapper(listener));
    }

    /**
     * The third argument is ignored; BaseDialogFragment.onCreateDialog calls this constructor with
     * 0.
     */
    public WeakDialog(Context context, int theme, int ignored) {
        super(context, theme);
    }
}
