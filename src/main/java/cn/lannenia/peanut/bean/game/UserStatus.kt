/*
 * Holds a game icon and id. Gson reads the id from gameId, game_id or gameid.
 */
package cn.lannenia.peanut.bean.game

import com.google.gson.annotations.SerializedName

data class UserStatus(
    @SerializedName("game_icon") val gameIcon: String? = null,
    @SerializedName(value = "gameId", alternate = ["game_id", "gameid"]) val gameId: String? = null
)
