package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 房间麦位类型数据
 */
@Parcelize
class RoomSeatTypeBean(
    @SerializedName("type")
    val seatType: String,
    @SerializedName("name")
    val typeName: String = "",
    @SerializedName("image")
    val bgImg: String? = "",
    @SerializedName("stage_flag")
    val stageFlag: Int? = 0,
    @SerializedName("selected")
    var selected: Int = 0
) : Parcelable
