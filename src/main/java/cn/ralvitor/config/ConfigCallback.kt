/*
 * Handles the reply to the main config request. A status of 1000 with a "data" object is saved and
 * dispatched through ClientConfigHelper. A network failure or a non-200 code falls back to the
 * backup host chain while the shared retry budget allows; otherwise a failure is posted to the
 * listener.
 */
package cn.ralvitor.config

import com.google.gson.JsonParser
import app.configconst.SdkConfig
import java.io.IOException
import java.util.Objects
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ConfigCallback(private val config: SdkConfig, private val configType: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.message
        val configHelper = ClientConfigHelper
        // This path does not raise retryCount itself; BackupHostCallback counts each backup
        // attempt.
        if (configHelper.retryCount < config.retryCount) {
            configHelper.retryRemoteClientRequest(configType)
        } else {
            configHelper.checkClientListener?.apply {
                configHelper.mainHandler.post(ConfigFailureNotifier(this, e))
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.code == 200) {
            try {
                response.body?.let {
                    // The body string can be read only once, so it is parsed here in a single
                    // pass.
                    val jsonBody = JsonParser().parse(it.string()).asJsonObject
                    // A missing "status" or a non-object body throws and is reported to the
                    // listener as a failure.
                    val status = jsonBody.get("status").asInt
                    val jsonData = jsonBody.getAsJsonObject("data")
                    Objects.toString(jsonData)
                    // Any other status, or a missing data object, ends here with no save and no
                    // listener call.
                    if (status == 1000 && jsonData != null) {
                        ClientConfigHelper.dealRemoteClientConfig(configType, jsonData.toString())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ClientConfigHelper.checkClientListener?.apply {
                    // Parse errors are wrapped in an IOException so ConfigFailureNotifier can
                    // report their message.
                    ClientConfigHelper.mainHandler.post(ConfigFailureNotifier(this, IOException(e)))
                }
            }
        } else {
            response.close()
            val configHelper = ClientConfigHelper
            // Once the budget is spent, a non-200 code is reported as a failure.
            if (configHelper.retryCount < config.retryCount) {
                configHelper.retryRemoteClientRequest(configType)
            } else {
                configHelper.checkClientListener?.apply {
                    configHelper.mainHandler.post(ConfigFailureNotifier(this, IOException("HTTP " + response.code)))
                }
            }
        }
    }

}
