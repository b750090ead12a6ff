/*
 * Receives license load and update events from the license manager. Only a load error is acted on,
 * by writing the exception to the error log; every other callback does nothing.
 */
package app.rtc

import android.util.Log
import com.pandora.ttlicense2.LicenseManager

class LicenseCallback : LicenseManager.Callback {
    override fun onLicenseLoadSuccess(licenseUri: String, licenseId: String) {}
    override fun onLicenseLoadError(licenseUri: String, e: Exception, givenUp: Boolean) {
        Log.e("BytedanceRTC", "onLicenseLoadError: $e")
    }

    override fun onLicenseLoadRetry(licenseUri: String) {}
    override fun onLicenseUpdateSuccess(licenseUri: String, licenseId: String) {}
    override fun onLicenseUpdateError(licenseUri: String, e: Exception, givenUp: Boolean) {}
    override fun onLicenseUpdateRetry(licenseUri: String) {}
}
