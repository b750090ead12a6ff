package cn.lannenia.peanut.bean.pk

import com.google.gson.annotations.SerializedName

/**
 * @Description: 提交开启PK请求
 */
class PostOpenRoomPKBean(
    val live_record_id: Long?,
    val voice_room_id: Long?,
    val punishment: String?,
    val duration_minute: Int?,
    @SerializedName("arena_contest")
    val arenaContest: Int? = 0,
)
