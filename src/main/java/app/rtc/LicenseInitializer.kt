/*
 * Sets up two separate license paths. initSdk builds an environment config carrying the app
 * identity, version, channel, license location and a LicenseCallback, then hands it to Env.init.
 * initLicence registers a PremierObserver and then passes the licence url and key to the live
 * premier SDK.
 */
package app.rtc

import android.content.Context
import com.pandora.common.env.Env
import com.pandora.common.env.config.Config
import com.tencent.live2.V2TXLivePremier

object LicenseInitializer {
    fun initSdk(
        context: Context,
        appID: String,
        appName: String,
        licenseUri: String,
        appVersion: String,
        channel: String
    ) {
        val mLicenseListener = LicenseCallback()
        val config = Config.Builder()
            .setApplicationContext(context)
            .setAppID(appID)
            .setAppName(appName)
            .setAppVersion(appVersion)
            .setAppChannel(channel)
            .setLicenseUri(licenseUri)
            .setLicenseCallback(mLicenseListener)
            .build()
        Env.init(config)
    }

    fun initLicence(context: Context, url: String, key: String) {
        //设置 premier server 观察者对象
        V2TXLivePremier.setObserver(PremierObserver())

        // setObserver runs first so the onLicenceLoaded result of this call can reach
        // PremierObserver.
        V2TXLivePremier.setLicence(context, url, key)
    }
}
