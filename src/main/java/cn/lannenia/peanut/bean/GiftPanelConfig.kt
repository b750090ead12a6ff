/*
 * Holds gift panel settings that Gson parses from snake_case keys, and turns the nullable raw
 * values into defaults for callers.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

// 礼物面板配置
data class GiftPanelConfig(
    val version: Int? = null,
    @SerializedName("double_click_interval") val doubleClickInterval: Long? = null,
    @SerializedName("all_mike_exemption") val allMikeExemption: Int? = null
) {
    /**
     * Only version 1 selects the new UI, so a null or any other version gives false.
     */
    fun useNewUi(): Boolean = version == NEW_UI_VERSION

    val doubleClickIntervalMs: Long
        get() {
            val interval = doubleClickInterval
            // A null or negative interval falls back to 300 ms, so -1 gives 300 while 0 is kept.
            return if (interval != null && interval >= 0) interval else DEFAULT_DOUBLE_CLICK_INTERVAL_MS
        }

    val isAllMikeExemptionEnabled: Boolean
        get() = allMikeExemption == null || allMikeExemption != ALL_MIKE_EXEMPTION_DISABLED

    private companion object {
        const val NEW_UI_VERSION = 1

        const val DEFAULT_DOUBLE_CLICK_INTERVAL_MS = 300L

        const val ALL_MIKE_EXEMPTION_DISABLED = 0
    }
}
