package event

/**
 * 交友名片已保存，交友列表重新加载
 */
class RefreshMakeFriendsList @JvmOverloads constructor(val type: Int = 0)
