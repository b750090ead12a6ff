/*
 * Logs the result code and reason of each licence load, after the base handler runs.
 */
package app.rtc

import android.util.Log
import com.tencent.live2.V2TXLivePremier

class PremierObserver : V2TXLivePremier.V2TXLivePremierObserver() {
    override fun onLicenceLoaded(result: Int, reason: String?) {
        super.onLicenceLoaded(result, reason)
        Log.e("TRTC", "onLicenceLoaded:${result},reasong:${reason}")
    }
}
