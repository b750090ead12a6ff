package event

/**
 * 当前用户成了 starId 星球的成员
 */
class StarMemberEvent(val starId: Long)
