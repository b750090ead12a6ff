/*
 * Three no-argument notifications an implementer receives, reset, show and hide, plus a nested
 * helper whose static dispatchShow takes a callback.
 */
package app.lantaren.pk;

import f41.l_2;

public interface LantaRenCallback {
    void onReset();

    void onShow();

    void onHide();

    ///////////////////////////////////////////////////////////////////////////
    // Helper
    ///////////////////////////////////////////////////////////////////////////

    final class CallbackHelper {
        public static void dispatchShow(@l_2 LantaRenCallback callback) {
        }
    }
}
