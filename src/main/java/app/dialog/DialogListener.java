/*
 * Listener with separate hooks for a dialog's confirm and cancel actions.
 */
package app.dialog;

public interface DialogListener {
    void onConfirm();

    void onCancel();
}
