/*
 * A Parcelable wrapper for the launch_list array. The list stays null when the key is missing.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 房间活跃状态类型列表数据
 */
@Parcelize
data class RoomActiveLaunchListResp(
    @SerializedName("launch_list")
    var launchList: ArrayList<RoomActiveLaunchListBean>? = null
) : Parcelable {

    /**
     * Each nested entry prints through its own toString.
     */
    override fun toString(): String {
        return "RoomActiveLaunchListResp(launchList=$launchList)"
    }
}
