package cn.lannenia.peanut.module.lantaren.interactive.mgss

/**
 * One seat of the game's room as the MGSS page reports it: whether the user hosts, the seat index
 * (-1 when not seated), the avatar image id, the nickname, the player type (0 or 1), whether the
 * player is ready (0 or 1), and the decrypted user id.
 */
data class RoomSeat(
    val host: Int,
    val idx: Int,
    val imageId: String,
    val nickname: String,
    val playerType: Int,
    val ready: Int,
    val userId: Long,
)

/** The game room's state (0 to 4) and, while playing or ended, the game's id. */
data class RoomState(
    val gameState: Int,
    val gameId: String?,
)
