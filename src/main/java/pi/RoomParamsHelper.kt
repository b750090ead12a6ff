package pi

import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * Puts the current voice room into a request's params.
 */
object RoomParamsHelper {

    /** The room's id under [key]. */
    @JvmStatic
    fun putRoomId(manager: LantaRenManager, params: JsonParams, key: String) {
        params.put(key, manager.roomId)
    }
}
