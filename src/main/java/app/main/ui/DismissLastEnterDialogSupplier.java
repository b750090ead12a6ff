/*
 * Stateless Function0 whose invoke returns RoomTaskCallback.dismissLastEnterDialog's result; the
 * int constructor ignores its argument.
 */
package app.main.ui;

public final class DismissLastEnterDialogSupplier implements kotlin.jvm.functions.Function0 {
    public DismissLastEnterDialogSupplier() {
    }

    @Override
    public final Object invoke() {
        return RoomTaskCallback.dismissLastEnterDialog();
    }

    public DismissLastEnterDialogSupplier(int i) {
    }
}
