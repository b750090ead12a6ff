/*
 * Supplies OAID and Android ID to DeviceInfoProvider callers. loadOaid looks in three places in
 * order: the in-memory oaid field, the value saved under OAID_KEY in SpUtils, then an asynchronous
 * UMConfigure.getOaid request. A non-blank result from that request goes through saveOaid, so
 * later calls find it.
 */
package app.init

import android.annotation.SuppressLint
import android.content.Context
import app.util.SpUtils
import cn.lannenia.peanut.util.AndroidUtils
import cn.lannenia.peanut.util.DeviceInfoProvider
import com.umeng.commonsdk.UMConfigure

/**
 * Device information provider
 * Provides OAID and Android ID
 */
class DeviceInfoHelper : DeviceInfoProvider {

    @JvmField
    var oaid: String? = null

    override fun getOaid(context: Context): String {
        return loadOaid(context)
    }

    override fun getAndroidId(context: Context): String {
        return AndroidUtils.getAndroidId(context)
    }

    /**
     * Unlike loadOaid, this always asks UMConfigure, even when a value is already cached.
     */
    override fun fetchOaid(context: Context) {
        UMConfigure.getOaid(context) { oaid: String? ->
            onOaidReceived(this, oaid)
        }
    }

    @SuppressLint("HardwareIds")
    fun loadOaid(context: Context): String {
        oaid?.let {
            return it
        }
        val cachedOaid = SpUtils.getString(OAID_KEY)
        if (!cachedOaid.isNullOrEmpty()) {
            return cachedOaid
        }
        UMConfigure.getOaid(context) { oaid: String? ->
            onOaidCallback(this, oaid)
        }
        // On a first call with nothing cached this returns an empty string. Only a later call sees
        // the value the callback saved.
        return cachedOaid.orEmpty()
    }

    fun saveOaid(oaid: String): String {
        this.oaid = oaid
        SpUtils.putString(OAID_KEY, oaid)
        return oaid
    }

    companion object {
        const val TAG = "device_info_helper_tag"
        const val OAID_KEY = "key_peanut_device_oaid"

        private fun onOaidReceived(helper: DeviceInfoHelper, oaid: String?) {
            oaid?.let {
                if (!it.isBlank()) {
                    helper.saveOaid(it)
                }
            }
        }

        private fun onOaidCallback(helper: DeviceInfoHelper, oaid: String?) {
            oaid?.let {
                if (!it.isBlank()) {
                    helper.saveOaid(it)
                }
            }
        }
    }
}
