package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 推荐的PK房间
 */
@Parcelize
data class RecommendPKLantaRen(
        val voice_room_id: Long? = 0,//房间ID
        val voice_room_name: String? = "",//房间名称
        val voice_room_cover: String? = ""//房间封面
) : Parcelable
