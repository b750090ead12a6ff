/*
 * Gson model that maps snake_case JSON keys onto properties; @Keep preserves the names that
 * reflection relies on.
 */
package cn.lannenia.peanut.bean.game

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MgssGameConfig(
    @SerializedName("scene_mode") val sceneMode: Int = 0,
    @SerializedName("currency_icon") val currencyIcon: String? = null
)
