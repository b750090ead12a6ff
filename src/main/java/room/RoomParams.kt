package room

import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * Puts the id of the room that [manager] holds into request parameters.
 */
object RoomParams {

    @JvmStatic
    fun putRoomId(manager: LantaRenManager, params: JsonParams, key: String) {
        manager.putRoomId(params, key)
    }
}
