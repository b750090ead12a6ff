/*
 * Closed set of Mgss game events, so a when over them can be exhaustive; each case carries only
 * the data its event needs, such as a user ID, a status or an optional match record ID.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss

import lantaren.interactive.GameStatus
import lantaren.interactive.PlayerGameStatus

internal sealed interface MgssGameEvent {
    data class PlayerStatusChanged(
        val userId: String,
        val status: PlayerGameStatus
    ) : MgssGameEvent

    data class GameStatusChanged(val status: GameStatus) : MgssGameEvent
    data class RequestJoinSeat(val userId: String) : MgssGameEvent
    data class UploadEvent(
        val eventType: GameEventType,
        val matchRecordId: String? = null
    ) : MgssGameEvent
}
