package event

/**
 * CP 关系邀请已处理（接受、拒绝或已失效），inviteId 为该邀请
 */
class CPInviteHandledEvent(val inviteId: Long)
