/*
 * Keeps the app-wide remote config in memory and exposes switches read from it. The config starts
 * from the copy saved in shared preferences and is replaced by fetchRemoteConfig.
 * fetchRemoteConfig reads its URL from ConfigsDistributeHolder, so it can only reach the network
 * after that holder has been filled. A successful response goes through parseConfig, which stores
 * and saves the config, sets the BusinessReadRetry flag and sets the HttpClient HTTPDNS flags;
 * failure paths turn retry off and keep or reload the saved copy. The HTTPDNS and WebView cache
 * checks use the device ID's 36th character as a fingerprint.
 */
package app.config5

import android.annotation.SuppressLint
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.init.AppGlobalConfigBean
import cn.lannenia.peanut.util.ChannelUtils
import device.DeviceIdManager
import app.json.JsonUtils
import app.log.LoggerUtil
import app.net.BusinessReadRetry
import app.net.DebugFlags
import network.api.GenericType
import network.api.HttpClient
import prism.util.TextMatcher
import app.util.SpUtils

/**
 * 全局 CDN 配置管理器
 *
 * 从远端获取全局配置，并提供配置读取方法。
 *
 */
object AppGlobalCDNConfigManager {

    private const val TAG = "AppGlobalCDNConfigManager"

    /** 本地缓存key */
    private const val CONFIG_KEY = "key_app_global_config"

    /** 默认设备指纹 */
    private const val DEFAULT_FINGERPRINT = "0"

    /** 当前配置 */
    @Volatile
    private var config: AppGlobalConfigBean? = loadLocalConfig()

    /**
     * 获取 TRTC 黑流功能开关
     * @return false 表示禁用黑流功能（trtcBlackStreamEnable == 0），true 表示不禁用
     * 配置为 0 时禁用黑流，其他情况（包括配置为 1 或不存在）不禁用
     */
    fun isTrtcBlackStreamEnabled(): Boolean {
        // A missing config or a missing field gives null, which is not equal to 0, so only an
        // explicit 0 turns the stream off.
        val enable = config?.trtcBlackStreamEnable
        return !(enable == 0)
    }

    /**
     * 移动端配置接口域名
     */
    private fun getAppGlobalConfigUrl(): String? {
        // Returns null until ConfigsDistributeHolder has stored a response that carries this URL.
        return ConfigsDistributeHolder.getAppGlobalConfig()
    }

    /**
     * 从服务器获取远程配置
     */
    @SuppressLint("CheckResult")
    fun fetchRemoteConfig() {
        // 如果当前配置为空，先从本地缓存读取
        if (config == null) {
            // Reloads the saved copy (for example after clearConfig) so readers have values while
            // the request is in flight.
            config = loadLocalConfig()
        }

        val configUrl = getAppGlobalConfigUrl()

        // 如果 AppGlobalConfigUrl 为空，直接使用本地配置
        if (configUrl.isNullOrEmpty()) {
            // Without a URL there is no remote retry switch, so retry stays off.
            BusinessReadRetry.isRetryEnabled = false
            LoggerUtil.debug(TAG, "配置URL为空，使用本地配置")
            return
        }

        // The request is asynchronous, so this method returns before config changes; success goes
        // to parseConfig and errors go to fallbackToLocalConfig.
        HttpClient.getInstance().get(configUrl, emptyMap<String, Any>(), GenericType<String>(String::class.java))
            .subscribe({ result ->
                parseConfig(result)
            }, { throwable ->
                fallbackToLocalConfig(throwable)
            })
    }

    /**
     * 解析并应用远程配置
     */
    private fun parseConfig(result: String) {
        try {
            val parsedConfig = JsonUtils.fromJsonParameterized<AppGlobalConfigBean>(result, AppGlobalConfigBean::class.java)
            // Only the exact value 1 enables retry; a null parse result or any other value, such
            // as 2, disables it.
            val enabled = parsedConfig?.networkReadRetrySwitch == 1
            BusinessReadRetry.isRetryEnabled = enabled
            // A null parse result keeps the in-memory config (or reloads the saved copy), and the
            // saved copy stays untouched because null is never written.
            config = parsedConfig ?: config ?: loadLocalConfig()
            saveLocalConfig(parsedConfig)

            // This runs after the assignment above, so the decision uses the config that was just
            // parsed.
            val shouldInit = shouldInitHttpDns()
            if (shouldInit) {
                MainApplication.initHttpDNS()
                // An empty or missing scene list allows both scenes, so both flags become true in
                // that case.
                val enableHttpDnsForRequest = isHttpDnsSceneAllowed("HTTP_REQUEST")
                val enableHttpDnsForWebView = isHttpDnsSceneAllowed("WEB_VIEW")
                HttpClient.enableHttpDnsForHttpRequest = enableHttpDnsForRequest
                HttpClient.enableHttpDnsForWebView = enableHttpDnsForWebView
                LoggerUtil.debug(TAG, "HTTPDNS 已初始化, HTTP_REQUEST=$enableHttpDnsForRequest, WEB_VIEW=$enableHttpDnsForWebView")
            } else {
                // Both flags are reset here, so a state enabled by an earlier response does not
                // carry over.
                HttpClient.enableHttpDnsForHttpRequest = false
                HttpClient.enableHttpDnsForWebView = false
                LoggerUtil.debug(TAG, "HTTPDNS 开关关闭，不初始化 HTTPDNS")
            }

            LoggerUtil.debug(TAG, "远程配置加载成功: ${JsonUtils.toJson(config)}")
        } catch (e: Exception) {
            // This catch covers the parse, the save and the HTTPDNS setup. If the exception comes
            // after the assignment, config already holds the new value.
            BusinessReadRetry.isRetryEnabled = false
            LoggerUtil.debug(TAG, "解析远程配置失败，使用本地配置: ${e.message}")
            // 如果当前配置为空，从本地缓存读取
            if (config == null) {
                config = loadLocalConfig()
            }
        }
    }

    /**
     * 获取远程配置失败时的回退处理
     */
    private fun fallbackToLocalConfig(throwable: Throwable) {
        // The in-memory config is only filled if it is empty and is never cleared here, so a
        // config loaded earlier stays in use.
        BusinessReadRetry.isRetryEnabled = false
        LoggerUtil.debug(TAG, "获取远程配置失败，使用本地配置: ${throwable.message}")
        if (config == null) {
            config = loadLocalConfig()
        }
    }

    /**
     * 获取当前配置
     */
    fun getConfig(): AppGlobalConfigBean? {
        return config
    }

    /**
     * 获取 crashUnSelector 配置
     * 如果配置不存在则返回 false
     * @return false：关闭显示(默认值) true:显示
     */
    fun isCrashUnSelector(): Boolean {
        return config?.crashUnSelector ?: false
    }

    /**
     * 创建默认配置
     */
    fun createDefaultConfig(): AppGlobalConfigBean {
        // Builds a new instance from positional arguments and stores it neither in config nor in
        // the saved copy.
        return AppGlobalConfigBean(false, false, null, null, null)
    }


    /**
     * 获取 HTTPDNS 允许的渠道列表
     * @return 允许使用 HTTPDNS 的渠道列表，如果配置不存在则返回 null
     */
    fun getHttpDnsAllowChannels(): List<String>? {
        return config?.httpDnsAllowChannel
    }

    /**
     * 获取 HTTPDNS 允许的尾号列表
     * @return 允许使用 HTTPDNS 的尾号列表，如果配置不存在则返回 null
     */
    fun getHttpDnsAllowDigits(): List<String>? {
        return config?.httpDnsAllowDigits
    }

    /**
     * 获取是否应该初始化 HTTPDNS
     * 根据渠道和尾号判断是否允许初始化 HTTPDNS
     * 
     * @return true: 允许初始化 HTTPDNS, false: 不允许
     */
    fun shouldInitHttpDns(): Boolean {
        // Takes one read of the volatile field so that every check below uses the same object,
        // even if a fetch replaces it meanwhile.
        val cfg = config
        return if (cfg == null) {
            LoggerUtil.debug(TAG, "getHttpDnsSwitch: config is null, return false")
            false
        } else {
            // 从各类中获取渠道和指纹
            val channel = ChannelUtils.getUmengChannel(MainApplication.getAppContext())
            val deviceId = DeviceIdManager.getDeviceId()
            // 设备指纹取设备 ID 的第 36 个字符，不是字母或数字时使用默认值
            val lastCharacter = if (!deviceId.isNullOrEmpty() && deviceId.length >= 36) {
                val char = deviceId[35].toString()
                if (TextMatcher.matches("^[a-zA-Z0-9]$", char)) {
                    char.lowercase()
                } else {
                    DEFAULT_FINGERPRINT
                }
            } else {
                DEFAULT_FINGERPRINT
            }

            val allowChannels = cfg.httpDnsAllowChannel
            val allowDigits = cfg.httpDnsAllowDigits

            // A null channel list counts as not allowed.
            val channelAllowed = allowChannels?.contains(channel) == true
            // Entries are lowercased before an exact comparison, so an entry "B" matches
            // fingerprint "b".
            val digitAllowed = allowDigits?.any { it.lowercase() == lastCharacter } == true

            // Only the channel and fingerprint checks decide the result; the total switch and
            // scene list are read for logging alone.
            val result = channelAllowed && digitAllowed
            val totalSwitch = cfg.httpDnsSwitch
            val allowScene = cfg.httpDnsAllowScene
            LoggerUtil.debug(TAG, "getHttpDnsSwitch: 总开关=$totalSwitch, " +
                "当前渠道=$channel, 渠道允许=$channelAllowed, " +
                "当前设备指纹=$lastCharacter, 指纹允许=$digitAllowed, " +
                "allowChannels=$allowChannels, allowDigits=$allowDigits, allowScene=$allowScene, " +
                "最终结果=$result")
            result
        }
    }

    /**
     * 获取 HTTPDNS 总开关状态
     * @return true: 开启, false: 关闭
     */
    fun isHttpDnsSwitchOn(): Boolean {
        return config?.httpDnsSwitch ?: false
    }

    /**
     * 判断指定渠道是否允许使用 HTTPDNS
     * @param channel 渠道标识
     * @return true: 允许, false: 不允许
     */
    fun isHttpDnsChannelAllowed(channel: String?): Boolean {
        // A null or empty channel returns false without reading the config.
        if (channel.isNullOrEmpty()) {
            return false
        }
        return config?.httpDnsAllowChannel?.contains(channel) == true
    }


    /**
     * 判断当前是否有配置
     * @return true: 有配置, false: 没有配置
     */
    fun hasConfig(): Boolean {
        return config != null
    }

    /**
     * 判断指定尾号是否允许使用 HTTPDNS
     * @param digit 以允许列表中某项开头（忽略大小写）即视为允许
     * @return true: 允许, false: 不允许
     */
    fun isHttpDnsDigitAllowed(digit: String?): Boolean {
        if (digit.isNullOrEmpty()) {
            return false
        }
        // This is a prefix match, unlike the equality check in shouldInitHttpDns: digit "ab" is
        // allowed by entry "A".
        return config?.httpDnsAllowDigits?.any { d -> digit.startsWith(d, ignoreCase = true) } == true
    }

    /**
     * 判断场景是否允许使用 HTTPDNS（按具体场景控制）
     * 未配置场景列表时默认返回 true
     */
    fun isHttpDnsSceneAllowed(scene: String): Boolean {
        val allowScenes = config?.httpDnsAllowScene
        // A null config, a null list or an empty list all allow the scene; otherwise the match is
        // exact and case-sensitive.
        if (allowScenes.isNullOrEmpty()) {
            return true
        }
        return allowScenes.contains(scene)
    }

    /**
     * 获取 nePlayerChannel 配置
     * 判断渠道是否开启了 NEPlayer 播放器功能
     * @param channel 渠道标识
     * @return true: 开启了 NEPlayer（在列表中），false: 未开启（不在列表中）
     */
    fun isNePlayerChannelAllowed(channel: String): Boolean {
        // An empty or null channel list gives false, as does a missing config.
        return config?.nePlayerChannel?.takeIf { it.isNotEmpty() }?.contains(channel) ?: false
    }

    /**
     * 判断当前设备指纹是否允许 WebView 缓存
     * 读取 [AppGlobalConfigBean.webViewCacheAllowDigits]，判断设备指纹（设备 ID 第 36 个字符）是否在允许列表中
     * @return true: 允许缓存；false: 不允许或配置未开启
     */
    fun isWebViewCacheAllowed(): Boolean {
        val cfg = config ?: return false
        if (!cfg.webViewCacheSwitch) return false
        val allowDigits = cfg.webViewCacheAllowDigits?.takeIf { it.isNotEmpty() } ?: return false
        val deviceId = DeviceIdManager.getDeviceId() ?: return false
        // Unlike shouldInitHttpDns, there is no "0" default here. An ID shorter than 36
        // characters, or a non-alphanumeric character at index 35, returns false.
        val prefix = deviceId.getOrNull(35)
            ?.takeIf { it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z' }
            ?: return false
        return allowDigits.any { it.equals(prefix.toString(), ignoreCase = true) }
    }

    /**
     * 从本地缓存读取配置
     *
     * @return 缓存的配置，如果不存在则返回 null
     */
    private fun loadLocalConfig(): AppGlobalConfigBean? {
        var localConfig = SpUtils.getObject(CONFIG_KEY, AppGlobalConfigBean::class.java)
        LoggerUtil.debug(TAG, "从本地读取配置: $localConfig")
        return localConfig
    }

    /**
     * 保存配置到本地缓存
     *
     * @param config 要保存的配置
     */
    private fun saveLocalConfig(config: AppGlobalConfigBean?) {
        // A null config is skipped, so the previously saved copy stays in place.
        if (config != null) {
            SpUtils.putObject(CONFIG_KEY, config)
            if (DebugFlags.isDebugEnabled()) {
                LoggerUtil.debug(TAG, "配置已保存到本地: $config")
            }
        }
    }

    /**
     * 清除配置缓存（用于强制刷新）
     */
    fun clearConfig() {
        BusinessReadRetry.isRetryEnabled = false
        // Only the in-memory value is cleared. The saved copy remains, so the next
        // fetchRemoteConfig reloads it before making its request.
        config = null
    }
}
