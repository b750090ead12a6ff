/*
 * Adapts DialogCallback to one no-argument confirm hook: onConfirmWithData drops its data, runs
 * onConfirmClick and reports true, while init, cancel and close do nothing.
 */
package app.dialog.support;

import androidx.annotation.Nullable;

/**
 * 简化的弹窗回调。
 * 当调用 {@link #onConfirmWithData} 时，统一转发到 {@link #onConfirmClick} 无参方法。
 */
public abstract class ConfirmDialogCallback implements DialogCallback {

    public ConfirmDialogCallback() {}

    public abstract void onConfirmClick();

    @Override
    public void onDialogInit(@Nullable DialogViewHolder views) {}

    @Override
    public boolean onConfirmWithData(Object data) {
        onConfirmClick();
        // True is returned whatever onConfirmClick did.
        return true;
    }

    @Override
    public void onCancelClick() {}

    /** 弹窗关闭按钮被点击时通知 */
    public void onCloseClick() {}

    /**
     * The int is ignored, as with the no-argument constructor.
     */
    public ConfirmDialogCallback(int i) {}
}
