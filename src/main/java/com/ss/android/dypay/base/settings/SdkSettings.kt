/*
 * Turns a settings JSON object into SdkSettings. parse reads the top-level timeouts and login flag
 * with defaults, builds the three optional nested configs, and keeps opt_settings as raw JSON.
 * That raw object is decoded into a SettingsConfig only when settingsConfig is first read.
 * cacheKey flattens the same raw object into a string, using the decoded guide overlay values, and
 * memoizes it on the instance. Reading cacheKey therefore also triggers the settingsConfig decode.
 */
package com.ss.android.dypay.base.settings

import org.json.JSONException
import org.json.JSONObject

/**
 * Only the constructor properties take part in equals, hashCode and copy. The lazy config and the
 * cached key do not, and a copy starts with neither computed.
 */
internal data class SdkSettings(
    val settingsCacheTimeout: Int,
    val localCacheTimeout: Int,
    val loginOpt: Int,
    val interceptConfig: PageSettings?,
    val loadingStyle: BannerInfo?,
    val appUninstallHandle: AppUninstallHandle?,
    val optSettings: JSONObject?
) {
    /**
     * Decoded once, on first access. A null optSettings or a JSONException anywhere inside falls
     * back to SettingsConfig() defaults.
     */
    val settingsConfigLazy =
        lazy {
            val data = this.optSettings
            val config = if (data != null) {
                // optBooleanOrDefault is called inside this with scope, so it is reached through
                // SettingsConfig.parser rather than JSONObject itself.
                with(SettingsConfig.parser) { try {
                    val useExplicitIntent = data.optBooleanOrDefault("ues_explicit_intent", true)
                    val disableBackPressed = data.optBooleanOrDefault("disable_back_pressed", false)
                    val enableOptCall =
                        if (data.has("enable_opt_call")) data.optString("enable_opt_call") else "1"
                    val tryContinuePay = data.optBooleanOrDefault("try_continue_pay", true)
                    val startActivityContinuePay =
                        data.optBooleanOrDefault("start_activity_continue_pay", true)
                    val enableNoResultRetry = data.optBooleanOrDefault("enable_no_result_retry", true)
                    val enableActivityMonitor = data.optBooleanOrDefault("enable_activity_monitor", false)
                    val enableFailCheck = data.optBooleanOrDefault("enable_fail_check", false)
                    // optString returns an empty string for missing keys, so both heartbeat values
                    // are never null here.
                    val heartBeatInterval = data.optString("heart_beat_interval")
                    val heartBeatDuration = data.optString("heart_beat_duration")
                    val useVersionControl = data.optBooleanOrDefault("use_version_control", true)
                    val applogRealTimeReport = data.optBooleanOrDefault("applog_real_time_report", false)
                    val invokeOrder = data.optString("invoke_order")
                    val enableInstallingCheck = data.optBooleanOrDefault("enable_installing_check", false)
                    val loadingStyleType =
                        if (data.has("loading_style_type")) data.optString("loading_style_type") else "0"
                    val guideOverlayConfig = GuideConfig.parser.parseGuideConfig(data.optString("guide_overlay_config"))
                    val pageConfig = data.optString("unexpected_page_config")
                    // 页面规则为空或解析失败时使用默认配置
                    val unexpectedPageConfig = if (!pageConfig.isNullOrEmpty()) {
                        try {
                            val pageRules =
                                PageClassifier.PARSER.parseRules(JSONObject(pageConfig).optJSONArray("page_rules"))
                            if (pageRules.isEmpty()) PageClassifier() else PageClassifier(pageRules)
                        } catch (e: JSONException) {
                            PageClassifier()
                        }
                    } else {
                        PageClassifier()
                    }
                    // Three states: null when the key is absent, true only for the exact string
                    // "1", and false for any other value.
                    val enableH5VideoCapturePermissionDialog =
                        if (data.has("enable_h5_video_capture_permission_dialog")) {
                            data.optString("enable_h5_video_capture_permission_dialog") == "1"
                        } else {
                            null
                        }
                    SettingsConfig(
                        useExplicitIntent,
                        disableBackPressed,
                        enableOptCall,
                        tryContinuePay,
                        startActivityContinuePay,
                        enableNoResultRetry,
                        enableActivityMonitor,
                        enableFailCheck,
                        heartBeatInterval,
                        heartBeatDuration,
                        useVersionControl,
                        applogRealTimeReport,
                        invokeOrder,
                        enableInstallingCheck,
                        loadingStyleType,
                        guideOverlayConfig,
                        unexpectedPageConfig,
                        enableH5VideoCapturePermissionDialog
                    )
                } catch (e: JSONException) {
                    // Only JSONException is caught here. Any other exception escapes the lazy
                    // initializer, which then runs again on the next access.
                    null
                } }
            } else {
                null
            }
            config ?: SettingsConfig()
        }
    /**
     * settingsConfigLazy stays public next to this delegate, so callers can check isInitialized
     * without forcing the decode.
     */
    val settingsConfig by settingsConfigLazy

    /**
     * Not synchronized. Concurrent first reads may each build the key before one of them stores
     * it.
     */
    private var cachedKey: String? = null

    /**
     * Builds a "key_value#key_value" string in the key order of the opt_settings object. For
     * example, {"a":1,"b":true} gives "a_1#b_true". An empty result is cached too, and returned on
     * every later read.
     */
    val cacheKey: String
        get() {
            // 已有缓存时直接返回
            cachedKey?.let {
                return it
            }
            val options = optSettings
            // Reading this forces the lazy decode, because the guide overlay branch needs the
            // parsed values.
            val settingsConfig = this.settingsConfig
            val builder = StringBuilder()
            options?.keys()?.forEach {
                when (it) {
                    "guide_overlay_config" -> {
                        val guideOverlayConfig = settingsConfig.guideOverlayConfig
                        // The raw JSON is replaced by its three parsed fields. Two inputs that
                        // decode to the same strategy, delay and interval therefore give the same
                        // key.
                        builder.append("guide_overlay_strategy_")
                            .append(guideOverlayConfig.strategy).append("#")
                            .append("guide_overlay_first_guide_delay_ms_")
                            .append(guideOverlayConfig.firstGuideDelayMs).append("#")
                            .append("guide_overlay_interval_seconds_")
                            .append(guideOverlayConfig.guideIntervalSeconds).append("#")
                    }

                    "unexpected_page_config" -> {

                    }

                    else -> {
                        val value = options.opt(it)
                        builder.append(it).append("_").append(value).append("#")
                    }
                }
            }
            if (builder.isNotEmpty()) {
                // Removes the trailing "#" left by the last entry appended.
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString().also { cachedKey = it }
        }

    companion object {
        fun parse(json: JSONObject?): SdkSettings? {
            // A null input yields null. Any non-null object yields settings, with missing fields
            // defaulted.
            json ?: return null
            // Missing or non-numeric values fall back to 3600 for both timeouts and 1 for
            // loginOpt.
            val settingsCacheTimeout = json.optInt("settings_cache_timeout", 3600)
            val localCacheTimeout = json.optInt("local_cache_timeout", 3600)
            val loginOpt = json.optInt("login_opt", 1)
            // 拦截配置
            val interceptConfigObject = json.optJSONObject("intercept_conf")
            val interceptConfig = interceptConfigObject?.run {
                try {
                    // When duplicated_order_time is missing, optInt yields 0.
                    val duplicatedOrderTime = this.optInt("duplicated_order_time")
                    PageSettings(duplicatedOrderTime)
                } catch (e: JSONException) {
                    null
                }
            }
            val loadingStyleObject = json.optJSONObject("sdk_loading_style")
            val bannerInfo = loadingStyleObject?.run {
                try {
                    // A missing loading_timeout becomes 0, and missing text fields become empty
                    // strings.
                    val loadingTimeout = this.optLong("loading_timeout")
                    val loadingIconUrl = this.optString("loading_icon_url")
                    val loadingIconGifUrl = this.optString("loading_icon_gif_url")
                    val loadingMainTitle = this.optString("loading_main_title")
                    val loadingSubTitle = this.optString("loading_sub_title")
                    BannerInfo(
                        loadingTimeout,
                        loadingIconUrl,
                        loadingIconGifUrl,
                        loadingMainTitle,
                        loadingSubTitle
                    )
                } catch (e: JSONException) {
                    null
                }
            }
            val appUninstalledHandleObject = json.optJSONObject("app_uninstalled_handle")
            val appUninstalledHandle = appUninstalledHandleObject?.run {
                try {
                    AppUninstallHandle(
                        this.optInt("need_handle", 1),
                        this.optString("h5_fallback_url")
                    )
                } catch (e: JSONException) {
                    null
                }
            }
            // Kept as raw JSON here. It is decoded only through settingsConfigLazy.
            val opt = json.optJSONObject("opt_settings")
            return SdkSettings(
                settingsCacheTimeout,
                localCacheTimeout,
                loginOpt,
                interceptConfig,
                bannerInfo,
                appUninstalledHandle,
                opt,
            )
        }
    }
}
