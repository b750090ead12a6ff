/*
 * Listener for a dialog's show and dismiss events. A Kotlin default-argument bridge lets callers
 * omit isForceDismiss, which then defaults to false.
 */
package app.dialog;

public interface DismissListener {
    final class DismissListenerDefaults {

        // Applies the Kotlin default argument selected by the mask bit
        public static void onDismiss$default(DismissListener dismissListener, boolean isForceDismiss,
                int mask, Object marker) {
            // A non-null marker means a super call, which this bridge cannot serve. With mask bit
            // 1 set, onDismiss(false) runs whatever flag was passed.
            if (marker == null) {
                if ((mask & 1) != 0) {
                    isForceDismiss = false;
                }
                dismissListener.onDismiss(isForceDismiss);
                return;
            }
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: onDismiss");
        }
    }

    void onDismiss(boolean isForceDismiss);

    void onShow();
}
