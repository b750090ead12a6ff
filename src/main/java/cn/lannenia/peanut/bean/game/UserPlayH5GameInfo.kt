/*
 * Maps keys to UserStatus entries. Gson reads either userStatusMap or user_status_map.
 */
package cn.lannenia.peanut.bean.game

import com.google.gson.annotations.SerializedName

data class UserPlayH5GameInfo(
    @SerializedName(value = "userStatusMap", alternate = ["user_status_map"]) val userStatusMap: Map<String, UserStatus>
)
