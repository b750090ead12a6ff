package app.pk

/**
 * PK 开始: posted on the event bus when a voice room's PK starts
 * @param roomId the room's id
 */
class PkStartTime(@JvmField val roomId: Long)
