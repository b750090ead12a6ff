/*
 * Gson model pairing an icon string with a scheme string.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCallMatchEntrance(
   @SerializedName("icon") var icon :String? = null,
   @SerializedName("scheme") var scheme :String? = null
)
