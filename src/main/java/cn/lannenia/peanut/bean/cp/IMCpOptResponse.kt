/*
 * Holds a JSON reply mapped by Gson, with status text, its color and two animation URLs; any
 * missing key leaves null.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCpOptResponse(
        @SerializedName("status_txt")
        var statusText: String? = null,
        @SerializedName("status_txt_color")
        var statusTextColor: String? = null,
        @SerializedName("gift_ani")
        var giftAnimUrl: String? = null,
        @SerializedName("cp_ani")
        var cpAnimUrl: String? = null
)
