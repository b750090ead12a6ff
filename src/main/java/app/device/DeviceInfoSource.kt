/*
 * Decides whether the device runs HarmonyOS from two markers: a system property read by reflection
 * on android.os.SystemProperties, and a runtime class that must load. detect() adds each marker it
 * finds to the keyword list, and any keyword makes the result Harmony. detectHarmony() returns the
 * same result.
 */
package app.device

import android.os.Build
import cn.lannenia.common.env.harmony.model.HarmonyDetectInfo
import cn.lannenia.common.env.harmony.model.HarmonyDetectResult

/**
 * Where the device's facts are read: the suppliers tell of each read of a Build field, and the
 * HarmonyOS check looks for the HarmonyOS version property and runtime class.
 */
object DeviceInfoSource {

    private const val HARMONY_VERSION_PROP = "hw_sc.build.platform.version"
    private const val HARMONY_RUNTIME_CLASS = "ohos.system.version.SystemVersion"

    @JvmStatic
    fun detect(): HarmonyDetectResult {
        val version = systemProperty(HARMONY_VERSION_PROP)
        // Class.forName throws when the class is absent, so isSuccess tells whether the HarmonyOS
        // runtime class is present.
        val runtimeFound = runCatching { Class.forName(HARMONY_RUNTIME_CLASS) }.isSuccess
        val keywords = ArrayList<String>()
        if (version.isNotEmpty()) keywords.add(HARMONY_VERSION_PROP)
        if (runtimeFound) keywords.add(HARMONY_RUNTIME_CLASS)
        val isHarmony = keywords.isNotEmpty()
        // detectSource prefers "class" over "prop" when both markers are found. With neither,
        // systemType is "android" and detectSource is empty.
        val info = HarmonyDetectInfo(
            systemType = if (isHarmony) "harmony" else "android",
            harmonyRuntime = version,
            detectSource = if (runtimeFound) "class" else if (version.isNotEmpty()) "prop" else "",
            matchedKeywords = keywords,
            reportRuleTypes = keywords,
            systemProps = mapOf(HARMONY_VERSION_PROP to version),
            containerClassFound = runtimeFound,
            manufacturer = Build.MANUFACTURER ?: "",
            brand = Build.BRAND ?: "",
            model = Build.MODEL ?: ""
        )
        // The second flag is true only when the property was found but the class was not. For
        // example, a set property with a missing class gives (true, true, false, info).
        return HarmonyDetectResult(isHarmony, isHarmony && !runtimeFound, false, info)
    }

    @JvmStatic
    fun detectHarmony(): HarmonyDetectResult = detect()

    @JvmStatic fun onBrandRead() {}
    @JvmStatic fun onBrandFallbackRead() {}
    @JvmStatic fun onDisplayRead() {}
    @JvmStatic fun onIncrementalRead() {}
    @JvmStatic fun onManufacturerRead() {}
    @JvmStatic fun onManufacturerFallbackRead() {}
    @JvmStatic fun onModelRead() {}
    @JvmStatic fun onModelFallbackRead() {}

    /**
     * Any failure of the reflective lookup, or a non-String result, yields "", which detect counts
     * as no property.
     */
    private fun systemProperty(key: String): String = runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
    }.getOrNull() ?: ""
}
