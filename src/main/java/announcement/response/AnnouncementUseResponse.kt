package announcement.response

import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import com.google.gson.annotations.SerializedName

/**
 * 使用公告响应
 */
data class AnnouncementUseResponse(
    @SerializedName("voice_room_id")
    val lantaRenId: Long? = null,
    @SerializedName("announcement")
    val announcement: Announcement? = null
)
