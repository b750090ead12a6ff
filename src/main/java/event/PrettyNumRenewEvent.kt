package event

/**
 * 靓号已续费：我的靓号列表重新加载；position 没有用到
 */
class PrettyNumRenewEvent(val position: Int)
