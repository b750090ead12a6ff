package app.main.ui;

/**
 * Wraps RoomTaskCallback.dismissLastEnterDialog; the int constructor ignores its argument.
 */
public final class DismissLastEnterDialogSupplier implements f01.a_2 {
    public DismissLastEnterDialogSupplier() {
    }

    @Override
    public final Object invoke() {
        return RoomTaskCallback.dismissLastEnterDialog();
    }

    public DismissLastEnterDialogSupplier(int i) {
    }
}
