/*
 * Chat-room attachment prompting the user to follow the room owner, with type 204 and key
 * FOLLOW_ANCHOR_GUIDE. Only isFollowed can change.
 */
package cn.lannenia.im.custom.command

/**
 * <p>关注房主引导的消息
 */
class FollowAnchorGuideAttachment(
    val anchorUid: Long,
    val anchorAvatar: String?,
    val anchorName: String?,
    var isFollowed: Boolean = false
) : ChatRoomBaseAttachment() {

    override fun getDesc(isSelf: Boolean) = "关注房主引导"

    override fun getType() = 204

    override fun getMsgType() = "FOLLOW_ANCHOR_GUIDE"
}
