/*
 * Ready-made ConfirmDialogCallback whose confirm does nothing, so confirming just returns true;
 * both constructors ignore input.
 */
package app.dialog.support;

/**
 * 确认弹窗的空回调，确认时不做任何处理。
 */
public class DefaultConfirmDialogCallback extends ConfirmDialogCallback {
    public DefaultConfirmDialogCallback() {
        super(0);
    }

    @Override
    public void onConfirmClick() {}

    public DefaultConfirmDialogCallback(int i) {
        super(0);
    }
}
