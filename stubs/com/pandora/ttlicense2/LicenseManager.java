// Stand-in for the media SDKs' licence manager (com.pandora.ttlicense2). No licence server can be
// had, so a licence never loads: each load is refused, and given up, through the callback.
package com.pandora.ttlicense2;

import android.os.Handler;
import android.os.Looper;

public final class LicenseManager {

    private LicenseManager() {
    }

    /** Refuses the licence at licenseUri through callback, on the main thread. */
    public static void loadLicense(String licenseUri, Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onLicenseLoadError(licenseUri, new Exception("licence refused: no licence server"), true));
    }

    public interface Callback {

        void onLicenseLoadSuccess(String licenseUri, String licenseId);

        void onLicenseLoadError(String licenseUri, Exception e, boolean givenUp);

        void onLicenseLoadRetry(String licenseUri);

        void onLicenseUpdateSuccess(String licenseUri, String licenseId);

        void onLicenseUpdateError(String licenseUri, Exception e, boolean givenUp);

        void onLicenseUpdateRetry(String licenseUri);
    }
}
