package announcement.response

import cn.lannenia.peanut.module.lantaren.module.announcement.bean.Announcement
import com.google.gson.annotations.SerializedName

/**
 * 公告列表响应
 */
data class AnnouncementListResponse(
    @SerializedName("quota_used")
    val quotaUsed: Int = 0,
    @SerializedName("quota_limit")
    val quotaLimit: Int = 10,
    @SerializedName("current_announcement_id")
    val currentAnnouncementId: Long? = null,
    @SerializedName("list")
    val list: List<Announcement> = emptyList()
)
