/*
 * Describes a family voice room entry with its cover, name, type icons, user counts, owner and
 * room ids, and live status, and can be passed between Android components as a Parcelable.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable with a default, so a no-argument constructor exists; only
 * switchSource is mutable and is read from the key switch_source.
 */
@Keep
@Parcelize
data class FamilyRoomBean(
    val cover: String? = "",
    val game_type: String? = "",
    val name: String? = "",
    val room_kind_icon: String? = "",
    val room_type: String? = "",
    val room_type_icon: String? = "",
    val room_user_cnt: Int? = 0,
    val uid: Long? = 0L,
    val voice_room_id: Long? = 0L,
    @SerializedName("switch_source") var switchSource: String? = "",
    val family_id: Long? = 0L,
    val room_family_user_cnt: Int? = 0,
    val live_status: Int? = 0
) : Parcelable
