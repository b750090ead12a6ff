/*
 * Casts an untyped object to Activity.ScreenCaptureCallback. Null passes through, and any other
 * object of the wrong type throws ClassCastException.
 */
package app.init;

import android.app.Activity;

public final class ScreenCaptureCasts {
    public static Activity.ScreenCaptureCallback asScreenCaptureCallback(Object callback) {
        return (Activity.ScreenCaptureCallback) callback;
    }
}
