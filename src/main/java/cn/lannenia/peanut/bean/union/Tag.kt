package cn.lannenia.peanut.bean.union

import com.google.gson.annotations.SerializedName

/**
 * A user's tag image: its icon and the icon's size in px (0 when not given).
 */
data class Tag(
    val icon: String? = null,
    @SerializedName("tag_w")
    val tagW: Int = 0,
    @SerializedName("tag_h")
    val tagH: Int = 0,
)
