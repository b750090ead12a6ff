/*
 * Packs code, message and detail into a UiError and calls onError synchronously; a null callback
 * throws NullPointerException.
 */
package app.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class UiErrorDispatcher {

    public static void notifyError(final int errorCode, final String errorMessage, final String errorDetail, IUiListener callback) {
        callback.onError(new UiError(errorCode, errorMessage, errorDetail));
    }
}
