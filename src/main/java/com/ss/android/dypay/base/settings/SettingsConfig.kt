/*
 * Holds the parsed settings switches: preload, retry, invoke order, loading style, guide overlay
 * and unexpected-page configs, and opt-call and heartbeat flags. Every constructor parameter has a
 * default, so a config built from partial data keeps the defaults for the rest. The parser adds a
 * JSONObject extension for reading "1"-style flags, and isOptCallEnabled turns the text field
 * enableOptCall into a boolean.
 */
package com.ss.android.dypay.base.settings

import org.json.JSONObject

internal class SettingsConfig {
    val preloadEnabled: Boolean
    val retryEnabled: Boolean
    val invokeOrder: String
    val loadingEnabled: Boolean
    val loadingStyleType: String
    val guideOverlayConfig: GuideConfig
    val unexpectedPageConfig: PageClassifier
    val extra: Boolean?

    val enabled: Boolean
    val showGuide: Boolean
    /**
     * Kept as text; isOptCallEnabled decides whether its value counts as on.
     */
    val enableOptCall: String
    val enableOptCallOnStart: Boolean
    val enableOptCallOnResume: Boolean
    val enableHeartBeat: Boolean
    val heartBeatInterval: String
    val heartBeatDuration: String

    companion object {
        val parser = SettingsConfigParser()
    }

    class SettingsConfigParser {
        // A present key is true only when its value is "1"
        fun JSONObject.optBooleanOrDefault(key: String, default: Boolean): Boolean {
            // A missing key returns the default; present values "0" or "true" give false, while 1
            // or "1" give true.
            return if (this.has(key)) this.optString(key) == "1" else default
        }
    }

    // reserved1 and reserved2 are accepted but not stored
    constructor(
        enabled: Boolean = true,
        showGuide: Boolean = false,
        enableOptCall: String = "1",
        enableOptCallOnStart: Boolean = true,
        enableOptCallOnResume: Boolean = true,
        enableHeartBeat: Boolean = true,
        reserved1: Boolean = false,
        reserved2: Boolean = false,
        heartBeatInterval: String = "",
        heartBeatDuration: String = "",
        preloadEnabled: Boolean = true,
        retryEnabled: Boolean = false,
        invokeOrder: String = "",
        loadingEnabled: Boolean = false,
        loadingStyleType: String = "0",
        guideOverlayConfig: GuideConfig = GuideConfig(),
        unexpectedPageConfig: PageClassifier = PageClassifier(),
        extra: Boolean? = null
    ) {
        this.enabled = enabled
        this.showGuide = showGuide
        this.enableOptCall = enableOptCall
        this.enableOptCallOnStart = enableOptCallOnStart
        this.enableOptCallOnResume = enableOptCallOnResume
        this.enableHeartBeat = enableHeartBeat
        this.heartBeatInterval = heartBeatInterval
        this.heartBeatDuration = heartBeatDuration
        this.preloadEnabled = preloadEnabled
        this.retryEnabled = retryEnabled
        this.invokeOrder = invokeOrder
        this.loadingEnabled = loadingEnabled
        this.loadingStyleType = loadingStyleType
        // The default GuideConfig() carries the same values the guide parser falls back to.
        this.guideOverlayConfig = guideOverlayConfig
        this.unexpectedPageConfig = unexpectedPageConfig
        this.extra = extra
    }

    /**
     * True only for "1", "2" or "3"; the default "1" passes, while "0" or an empty string does
     * not.
     */
    fun isOptCallEnabled(): Boolean {
        val validVals = arrayOf("1", "2", "3")
        return validVals.contains(this.enableOptCall)
    }
}
