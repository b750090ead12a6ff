package cn.lannenia.peanut.module.seltedex.config.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发布派单的请求：派单类型、内容、可聊人数与时长（各为所选项的 id）以及所在房间。
 */
@Keep
data class SelteDexPublishRequestBean(
    @SerializedName("type")
    val type: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("chat_people")
    val chatPeople: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("voice_room_id")
    val lantaRenId: Long
)
