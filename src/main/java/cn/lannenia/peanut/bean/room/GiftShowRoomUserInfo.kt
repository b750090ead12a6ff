/*
 * One user entry inside GiftShowRoomInfo.micUsers, parsed by Gson and Parcelable; every field is
 * nullable, so JSON keys that are absent leave nulls.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * uid is a String read from anchor_uid, unlike the Long uid in PayLogParam.
 */
@Keep
@Parcelize
data class GiftShowRoomUserInfo(
    @SerializedName("anchor_uid")
    val uid: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("nickname")
    val nickName: String?,
    @SerializedName("level_name")
    val levelName: String?,
    @SerializedName("lit_count")
    val litCount: Int?,
    @SerializedName("total_count")
    val totalCount: Int?
) : Parcelable
