/*
 * Single-method callback with no arguments or result, for cancellation.
 */
package app.popup;

/**
 * 取消监听
 */
public interface CancelListener {
    void onCancel();
}
