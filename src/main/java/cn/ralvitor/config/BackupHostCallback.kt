/*
 * Handles the reply from a backup host file: a 200 body becomes the client config's new base host,
 * and the main config request is sent again through checkRemoteClientConfig. A failure or any
 * other code moves to the next host and retries until the shared retry budget is spent, then posts
 * a failure notice to the listener. Every reply, good or bad, counts one attempt against
 * ClientConfigHelper.retryCount.
 */
package cn.ralvitor.config

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class BackupHostCallback(private val configType: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.message
        val configHelper = ClientConfigHelper
        synchronized(configHelper) {
        if (configHelper.retryCount < configHelper.clientConfig!!.retryCount) {
            // The index stops at the last host, so with three hosts it goes 0, 1, 2 and later
            // retries keep using host 2.
            if (configHelper.currentHostIndex < configHelper.URL_TINKER_HOST.size - 1) {
                configHelper.currentHostIndex++
            }
            configHelper.retryRemoteClientRequest(configType)
        } else {
            configHelper.checkClientListener?.apply {
                configHelper.mainHandler.post(BackupFailureNotifier(this, e))
            }
        }
        configHelper.retryCount++
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.code == 200) {
            response.body?.run {
                val configHelper = ClientConfigHelper
                configHelper.clientConfig?.apply {
                    this.httpBaseUrl = this@run.string()
                }
                configHelper.checkRemoteClientConfig(configType)
            }
        } else {
            response.close()
            val configHelper = ClientConfigHelper
            if (configHelper.retryCount < configHelper.clientConfig!!.retryCount) {
                if (configHelper.currentHostIndex < configHelper.URL_TINKER_HOST.size - 1) {
                    configHelper.currentHostIndex++
                }
                configHelper.retryRemoteClientRequest(configType)
            } else {
                configHelper.checkClientListener?.apply {
                    configHelper.mainHandler.post(BackupResponseNotifier(this, response))
                }
            }
        }
        ClientConfigHelper.retryCount++
    }
}
