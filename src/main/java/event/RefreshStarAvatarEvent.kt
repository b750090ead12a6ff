package event

/**
 * 邀请好友页勾选人数变化：count 为当前勾选的好友数
 */
class RefreshStarAvatarEvent(val count: Int)
