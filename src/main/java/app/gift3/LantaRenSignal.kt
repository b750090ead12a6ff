/*
 * Logs a PK start time entry for a positive room id, but only when type is exactly VOICE_ROOM.
 */
package app.gift3

import markers.ApiMarker
import app.pk.PkStartTime
import user.tags.Logger2

object LantaRenSignal {


    @ApiMarker
        fun sendRoomSignal(roomId: Long,
                           type: String?) {
            if (roomId > 0 && type == "VOICE_ROOM") {
                Logger2.log(PkStartTime(roomId))
            }

        }


}
