package app.pk

/**
 * Posted when the room's background music stops; status is the player's state after it (0, idle).
 */
class PkHelperE(val status: Int)
