/*
 * Decides the app's UI locale and maps it to language codes and locale-aware contexts.
 * getCurrentLocale resolves the locale once from the stored language choice, falling back to the
 * system locale or Chinese defaults, and caches it; the language checks and context helpers all
 * read through that cache. setCurrentLocale replaces the cached value, so only contexts created or
 * updated afterwards see the change. When no language matches, the app channel picks Traditional
 * or Simplified Chinese.
 */
package app.locale

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import cn.lannenia.peanut.util.ChannelUtils
import app.util.AppContextHolder
import java.util.LinkedHashMap
import java.util.Locale

object LocaleManager {

    /**
     * Picks an entry from supportedLocales; a locale whose tag marks Traditional Chinese, such as
     * zh-TW, yields the "zh-hk" entry, and a key absent from the map gives null.
     */
    val supportedLocale: LocaleEntry?
        get() {
            val currentLocale = getCurrentLocale()
            return when (currentLocale?.language) {
                "zh" -> {
                    if (isTraditionalChineseLocale(currentLocale)) {
                        supportedLocales["zh-hk"]
                    } else {
                        supportedLocales["zh-cn"]
                    }
                }
                "zh-TW" -> supportedLocales["zh-hk"]
                "in", "id" -> supportedLocales["in"]
                "ar" -> supportedLocales["ar"]
                else -> {
                    if (isGooglePlayChannel) {
                        supportedLocales["zh-hk"]
                    } else {
                        supportedLocales["zh-cn"]
                    }
                }
            }
        }

    val locale: Locale?
        get() = getCurrentLocale()

    /**
     * Resolves only while the cache is null, so a null from resolveLocale is tried again on the
     * next call.
     */
    fun getCurrentLocale(): Locale? {
        if (currentLocale == null) {
            currentLocale = resolveLocale()
        }
        return currentLocale
    }

    fun getSupportedLocales(): LinkedHashMap<String, LocaleEntry> {
        return supportedLocales
    }

    /**
     * Example: a Traditional Chinese locale gives "zh-tw" after lowercasing, Simplified gives
     * "zh-cn", and an unlisted language falls back to "zh-cn".
     */
    val preferredLanguageTag: String
        get() = when (getCurrentLocale()?.language) {
            "zh" -> {
                if (isTraditionalChineseLocale(getCurrentLocale())) {
                    "zh-TW".lowercase(Locale.ROOT)
                } else {
                    "zh-cn"
                }
            }
            "zh-TW" -> "zh-TW"
            "id", "in" -> "id"
            "en" -> "en"
            "ar" -> "ar"
            else -> "zh-cn"
        }

    /**
     * Unlike preferredLanguageTag, an unlisted language, English included, uses the channel to
     * pick "zh-tw" or "zh-cn".
     */
    val apiLanguageCode: String
        get() = when (getCurrentLocale()?.language) {
            "zh" -> {
                if (isTraditionalChineseLocale(getCurrentLocale())) {
                    "zh-tw"
                } else {
                    "zh-cn"
                }
            }
            "zh-TW" -> "zh-tw"
            "in", "id" -> "id"
            "ar" -> "ar"
            else -> {
                if (isGooglePlayChannel) "zh-tw"
                else "zh-cn"
            }
        }

    /**
     * Keeps the system's first locale only when it is Chinese; an en-US device instead gets
     * TRADITIONAL_CHINESE on the GooglePlay channel and SIMPLIFIED_CHINESE elsewhere.
     */
    fun getSystemLocale(): Locale {
        val configuration = Resources.getSystem().configuration
        val systemLocale = ConfigurationCompat.getLocales(configuration).get(0)
        val languageCode = systemLocale?.language ?: ""
        return when {
            languageCode == "zh" || languageCode == "zh-TW" -> systemLocale!!
            else -> if (isGooglePlayChannel) Locale.TRADITIONAL_CHINESE else Locale.SIMPLIFIED_CHINESE
        }
    }

    /**
     * A null stored language returns null and leaves the cache unset, an empty one defers to
     * getSystemLocale, and a key not in supportedLocales, such as "fr", becomes
     * SIMPLIFIED_CHINESE.
     */
    fun resolveLocale(): Locale? {
        val localLanguage = LanguageManager.instance.localLanguage ?: return null
        if (localLanguage.isEmpty()) {
            return getSystemLocale()
        }
        return supportedLocales[localLanguage]?.locale
            ?: Locale.SIMPLIFIED_CHINESE
    }

    val isArabic: Boolean
        get() = "ar" == getCurrentLocale()?.language

    val isSimplifiedChinese: Boolean
        get() = getCurrentLocale()?.language == "zh" && !isTraditionalChineseLocale(getCurrentLocale())

    val isEnglish: Boolean
        get() = "en" == getCurrentLocale()?.language

    /**
     * Read on every access, not cached; the channel must equal "GooglePlay" exactly, and any
     * exception counts as another channel.
     */
    val isGooglePlayChannel: Boolean
        get() = try {
            val channel = ChannelUtils.getChannel(AppContextHolder.getApp())
            !TextUtils.isEmpty(channel) && channel == "GooglePlay"
        } catch (e: Exception) {
            false
        }

    val isIndonesian: Boolean
        get() = "in" == getCurrentLocale()?.language || "id" == getCurrentLocale()?.language

    /**
     * Compares lan with the lowercase code of the current language, e.g. "zh-tw" for Traditional
     * Chinese, so lan must already be lowercase; an empty lan or unlisted language gives false.
     */
    fun matchesLanguage(lan: String): Boolean {
        if (TextUtils.isEmpty(lan)) {
            return false
        }
        return when (getCurrentLocale()?.language) {
            "ar" -> "ar".lowercase(Locale.ROOT) == lan
            "id", "in" -> "id".lowercase(Locale.ROOT) == lan
            "en" -> "en".lowercase(Locale.ROOT) == lan
            "zh" -> {
                if (isTraditionalChineseLocale(getCurrentLocale())) {
                    "zh-TW".lowercase(Locale.ROOT) == lan
                } else {
                    "zh-cn".lowercase(Locale.ROOT) == lan
                }
            }
            else -> false
        }
    }

    val isTraditionalChinese: Boolean
        get() = getCurrentLocale()?.language == "zh" && isTraditionalChineseLocale(getCurrentLocale())

    /**
     * Matches on substrings of the language tag: zh-Hant-HK and zh-TW count as Traditional, zh-CN
     * and plain zh do not.
     */
    fun isTraditionalChineseLocale(locale: Locale?): Boolean {
        if (locale == null) {
            return false
        }
        val languageTag = locale.toLanguageTag()
        return languageTag.contains("zh-Hant") || languageTag.contains("zh-TW") || languageTag.contains("zh-HK")
    }

    /**
     * Exceptions are swallowed, and the context passed in is then the one returned.
     */
    fun attachBaseContext(context: Context): Context {
        try {
            return createLocaleContext(context)
        } catch (e: Exception) {
        }
        return context
    }

    /**
     * Writes the current locale into the context's existing Configuration and applies it with
     * updateConfiguration, changing those Resources in place; with no resources or no locale it
     * does nothing.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun applyLocale(context: Context) {
        val resources = context.resources
        if (resources != null) {
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            val locale = getCurrentLocale()
            if (locale != null) {
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, displayMetrics)
            }
        }
    }

    /**
     * Sets the primary locale and a one-entry LocaleList, which needs API 24, then returns a new
     * context built from that configuration.
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun createLocaleContext(context: Context): Context {
        val locale = getCurrentLocale() ?: return context
        val resources = context.resources ?: return context
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }

    /**
     * Existing contexts keep their configuration until applyLocale runs on them or they are
     * rebuilt.
     */
    fun setCurrentLocale(newLocale: Locale) {
        currentLocale = newLocale
    }

    /**
     * Null means not yet resolved; as a public field it can also be written directly, bypassing
     * setCurrentLocale.
     */
    @JvmField
    var currentLocale: Locale? = null

    /**
     * Keeps insertion order; its keys are the stored language values that resolveLocale looks up.
     */
    @JvmField
    val supportedLocales: LinkedHashMap<String, LocaleEntry> = linkedMapOf(
        "zh-cn" to LocaleEntry("zh-cn", "简体中文", Locale.SIMPLIFIED_CHINESE),
        "zh-hk" to LocaleEntry("zh-hk", "繁体中文", Locale.TRADITIONAL_CHINESE)
    )
}
