package announcement

/**
 * 取消使用公告请求体
 */
data class AnnouncementUnuseBody(
    val announcement_id: Long? = null,
    val voice_room_id: Long? = null
)
