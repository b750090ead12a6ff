/*
 * A Parcelable entry of the room active-status list, filled by Gson from snake_case keys. If a key
 * is absent, id and selected fall back to 0 and the strings to null.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 房间活跃状态类型列表
 */
@Parcelize
data class RoomActiveLaunchListBean(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("bg_color")
    val bgColor: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("selected")
    val selected: Int = 0
) : Parcelable {

    /**
     * Spells out every property in the same shape as the data class's generated text.
     */
    override fun toString(): String {
        return "RoomActiveLaunchListBean(id=$id, name=$name, bgColor=$bgColor, url=$url, selected=$selected)"
    }
}
