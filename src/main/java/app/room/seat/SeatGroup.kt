/*
 * Holds a room's seats for one owner, keeping a read-only copy of the list passed in.
 */
package app.room.seat

import java.util.Collections

class SeatGroup(
    val roomId: Long,
    val ownerId: Long,
    seats: List<StutterSeat>
) {
    val seats: List<StutterSeat> = Collections.unmodifiableList(ArrayList(seats))

    fun matches(roomId: Long, ownerId: Long): Boolean {
        // Both stored ids must be positive, so a group built with roomId 0 returns false even for
        // matches(0, ownerId).
        return this.roomId > 0 && this.ownerId > 0 && this.roomId == roomId && this.ownerId == ownerId
    }
}
