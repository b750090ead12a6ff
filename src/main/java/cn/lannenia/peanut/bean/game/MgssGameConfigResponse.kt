/*
 * Gson model of a config response: four nullable strings plus an optional nested MgssGameConfig,
 * each of which defaults to null when its key is absent.
 */
package cn.lannenia.peanut.bean.game

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MgssGameConfigResponse(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("room_id") val roomId: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("game_config") val gameConfig: MgssGameConfig? = null
)
