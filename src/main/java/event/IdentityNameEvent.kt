package event

/**
 * 身份组改名：roleId 为该身份组，name 为新名称
 */
class IdentityNameEvent(val roleId: Long, val name: String)
