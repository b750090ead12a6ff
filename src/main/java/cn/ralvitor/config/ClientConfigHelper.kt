/*
 * Singleton that loads the client config of a given type, "base" or "abtest", and hands it to a
 * ConfigListener; init must run first to store the SdkConfig and listener and to reset the shared
 * retry state. A remote check sends a signed GET to the config API, and ConfigCallback saves a
 * good reply to preferences and dispatches it through the handler. Failures walk the
 * URL_TINKER_HOST list through BackupHostCallback, which can swap in a new base host. A local
 * check reads the last saved reply from preferences and dispatches it at once.
 */
package cn.ralvitor.config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.annotation.Keep
import config.ConfigListener
import app.configconst.AppContext
import app.configconst.SdkConfig
import app.config3.AppConfigKeys
import app.log3.AppInfoUtil
import app.log3.ClientLog
import app.log3.HashUtils
import app.log3.HttpClient
import app.log3.PrefsUtil

@Keep
object ClientConfigHelper {
    private const val LOG_TAG = "CLIENT_CONFIG"

    internal var currentHostIndex = 0 // 当前 config 使用后备域名的index
    internal var retryCount = 0 // 保存 config 加载的重试次数
    /**
     * Handler() binds to the looper of the thread that first touches this object, and every
     * listener notice from a network callback is posted through it.
     */
    internal val mainHandler = Handler()

    internal var clientConfig: SdkConfig? = null
    internal var checkClientListener: ConfigListener? = null
    var hasInitConfig = false

    fun init(context: Context, clientConfig: SdkConfig, checkClientListener: ConfigListener) {
        // Only the first config passed is kept; later init calls still reset the counters and
        // replace the listener.
        if (this.clientConfig == null) this.clientConfig = clientConfig

        retryCount = 0
        currentHostIndex = 0
        initAndroidUtil(context)
        this.checkClientListener = checkClientListener
        this.clientConfig?.apply {
            if (appKey.isEmpty()) throw IllegalStateException("appKey can not be null!")
            if (secretKey.isEmpty()) throw IllegalStateException("secretKey can not be null!")
            val currentRetry = this.retryCount
            // The config's retry budget is raised to at least two tries per backup host: with
            // three hosts a value of 2 becomes 6, while 10 stays 10.
            val minRetries = URL_TINKER_HOST.size * 2
            this.retryCount = if (currentRetry < minRetries) minRetries else currentRetry
        }

        // Not reached when a key is empty, so hasInitConfig stays false after that exception.
        this.hasInitConfig = true
    }

    // 检查本地配置数据，和 checkRemoteClientConfig 对应
    fun checkLocalClientConfig(configType: String = "base") {
        try {
            // Any type other than "abtest" reads the base key, so an unknown type such as "foo"
            // still reads it and is then reported as unsupported by dealClientConfig.
            val serverConfigName = when (configType) {
                "abtest" -> AppConfigKeys.abTestConfigName
                else -> AppConfigKeys.appBaseConfigName
            }
            val configData = PrefsUtil.getValue<String?>(serverConfigName, "")
            if (configData != null && !TextUtils.isEmpty(configData)) {
                dealClientConfig(configType, configData)
            } else handleConfigFailed("check local client config data is null")
        } catch (e: Exception) {
            e.printStackTrace()
            handleConfigFailed("handle local client config has some exception")
        }
    }

    // 检查远端的客户端配置数据
    fun checkRemoteClientConfig(configType: String = "base") {
        // Without a network connection it returns with no listener call.
        if (!AppInfoUtil.isNetworkConnected(AppContext.getInstance())) return
        clientConfig?.apply {
            val requestParams = HashMap<String, String>().apply {
                // The sign is the MD5 hex of appKey followed by secretKey, with no separator.
                val signArg = getTheAppSign(appKey, secretKey)
                put("sign", signArg)
                if (timeout > 0) put("version_code", timeout.toString())
                if (channel.isNotEmpty()) put("channel", channel)
            }

            // httpBaseUrl may have been replaced by a backup host's reply before this runs.
            val realUrl = "https://$httpBaseUrl/tinker/api/app/config/v2"
            HttpClient.run {
                get(appendPath(realUrl, appKey, configType, env), requestParams, callback = ConfigCallback(this@apply, configType))
            }
        } ?: checkClientListener?.apply {
            mainHandler.post(NotInitNotifier(this))
        }
    }

    // 批量检查本地客户端的配置数据
    @SuppressLint("WrongConstant")
    fun checkLocalClientConfig(vararg configType: String) {
        configType.forEach {
            checkLocalClientConfig(configType = it)
        }
    }

    // 批量检查远端客户端配置数据
    @SuppressLint("WrongConstant")
    fun checkRemoteClientConfig(vararg configType: String) {
        configType.forEach {
            checkRemoteClientConfig(configType = it)
        }
    }

    internal fun dealClientConfig(configType: String, configData: String) {
        println("config data is$configData")
        // Runs on the caller's thread for local checks and on the handler's thread for remote
        // ones.
        when (configType) {
            "abtest" -> {
                checkClientListener?.onAbTestConfig(configData)
                return
            }
            "base" -> {
                checkClientListener?.onBaseConfig(configData)
                return
            }
        }

        handleConfigFailed("Do not support this config type, please check!")
    }

    // 把远端配置保存到本地，再在主线程分发
    internal fun dealRemoteClientConfig(configType: String, configData: String) {
        try {
            val serverConfigName = if (configType == "abtest") {
                AppConfigKeys.abTestConfigName
            } else {
                AppConfigKeys.appBaseConfigName
            }
            // The reply is stored before dispatch, so a later local check returns this data; an
            // exception here is dropped with no listener call.
            PrefsUtil.put(serverConfigName, configData)
            mainHandler.post(RemoteConfigDealer(configType, configData))
        } catch (e: Exception) {
            e.message
        }
    }

    private fun handleConfigFailed(msg: String) {
        checkClientListener?.onConfigFailed(msg)
    }

    private fun getTheAppSign(appKey: String, secretKey: String): String {
        val source = "$appKey${secretKey}"
        return HashUtils.md5Hex(source.toByteArray())
    }

    private fun initAndroidUtil(context: Context) {
        AppContext.init(context)
        ClientLog.enabled = clientConfig?.secure ?: false
    }

    internal fun retryRemoteClientRequest(configType: String = "base") {
        clientConfig ?: run {
            ClientLog.logError("client config must be init first!")
            return
        }

        // Stops once the helper's attempt count reaches the config's budget.
        if (retryCount >= clientConfig!!.retryCount || currentHostIndex >= URL_TINKER_HOST.size) return
        val backupCallback = BackupHostCallback(configType)
        HttpClient.run {
            val realUrl = URL_TINKER_HOST[currentHostIndex]
            get(url = realUrl, params = HashMap(), callback = backupCallback)
        }
    }

    internal val URL_TINKER_HOST = arrayOf(
        "https://host-one.example/tinkerhost.json",
        "https://host-two.example/tinkerhost.json",
        "https://host-three.example/tinkerhost.json"
    )
}
