package event

/**
 * 身份组修改成功：roleId 为该身份组，name 为保存后的名称
 */
class QChatIdentifyUpdateEvent(val roleId: Long, val name: String?)
