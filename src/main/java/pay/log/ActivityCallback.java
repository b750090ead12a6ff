/*
 * Declares the callbacks that receive order-check outcomes: onPayChecked carries only success,
 * while onVipResult also carries the toast flag and an optional error text. DefaultArgs fills in
 * the defaults selected by the mask bits, then forwards to onVipResult.
 */
package pay.log;

import f41.m_2;

public interface ActivityCallback {
    void onPayChecked(boolean success);

    void onVipResult(boolean success, boolean hasToast, @m_2 String errorMsg);

    public final class DefaultArgs {
        // hasToast defaults to true (mask bit 2), errorMsg defaults to null (mask bit 4)
        public static void onVipResult(ActivityCallback callback, boolean success, boolean hasToast, String errorMsg, int mask, Object superMarker) {
            // A non-null superMarker is rejected; with a null one, mask 6 turns any passed values
            // into onVipResult(success, true, null).
            if (superMarker == null) {
                if ((mask & 2) != 0) {
                    hasToast = true;
                }
                if ((mask & 4) != 0) {
                    errorMsg = null;
                }
                callback.onVipResult(success, hasToast, errorMsg);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onVipResult");
        }
    }
}
