/*
 * Gson model holding a title, a numeric build_cp_type value and a scheme.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCpEntrance(
    @SerializedName("title") var title: String? = null,
    @SerializedName("build_cp_type") val buildCpType: Int? = 0,
    @SerializedName("scheme") var scheme: String? = null
)
