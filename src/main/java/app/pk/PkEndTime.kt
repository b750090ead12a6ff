package app.pk

/**
 * Posted on the event bus when the user has joined a fans group (LantaRenWelviLioDialog)
 * @param groupId the fans group's id
 */
class PkEndTime(@JvmField val groupId: Long)
