package event

/**
 * 成员列表刷新，带上当前操作者在家族里的身份
 */
class MemberListRefreshEvent(val role: String?)
