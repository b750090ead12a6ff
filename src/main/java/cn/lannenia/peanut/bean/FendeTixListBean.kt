/*
 * Parcelable record of one circle the user has joined, with its level, member count, join and
 * expiry days, and a FansClubTag; every field is nullable and defaults to empty, zero or null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import cn.lannenia.peanut.bean.room.fans.FansClubTag

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * switchSource is the only var, so its value can be set after construction; Gson maps it to the
 * switch_source JSON key.
 */
@Parcelize
data class FendeTixListBean(
    val activate_status: Int? = 0,
    val expire_days: Int? = 0,
    val icon: String? = "",
    //圈子头像
    val join_days: Int? = 0,
    val join_time: Long? = 0,
    //用户加入圈子的时间
    val level: Int? = 0,
    val member_count: Int? = 0,
    val name: String? = "",
    val point: String? = "",
    val tag: FansClubTag? = null,
    val voice_room_id: Long? = 0,
    val voice_room_living: Int? = 0,
    @SerializedName("switch_source")
    var switchSource: String? = ""// 切换圈子的来源
                       ) : Parcelable
