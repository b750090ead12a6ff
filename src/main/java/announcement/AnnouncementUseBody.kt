package announcement

/**
 * 使用公告请求体
 */
data class AnnouncementUseBody(
    val voice_room_id: Long? = null
)
