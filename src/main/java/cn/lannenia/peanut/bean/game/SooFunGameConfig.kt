package cn.lannenia.peanut.bean.game

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SooFun 游戏配置
 */
@Keep
data class SooFunGameConfig(
    @SerializedName("app_channel") val appChannel: String? = null,
    @SerializedName("app_id") val appId: Long? = 0,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("room_id") val roomId: String? = null,
    @SerializedName("game_room_id") val gameRoomId: String? = null,
    @SerializedName("game_mode") val gameMode: String? = "3",
    @SerializedName("language") val language: String? = null,
    @SerializedName("game_config") val gameConfig: GameConfig? = null,
    @SerializedName("gsp") val gsp: Int? = -1,
    @SerializedName("role") val role: Int? = -1
)
