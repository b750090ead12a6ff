/*
 * Callback for seat choices: cancel, confirm, or select an item by index.
 */
package app.dialog.support;

public interface SeatActionCallback {
    void onCancel();

    void onConfirm();

    void onSelect(int index);
}
