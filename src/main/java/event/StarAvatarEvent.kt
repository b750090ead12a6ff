package event

/**
 * 频道页标题更新：avatarUrl 为频道页要显示的新标题
 */
class StarAvatarEvent(val avatarUrl: String)
