/*
 * Writes the manager's current lantaRenId into tracking params under the caller's key.
 */
package tracking

import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * 打点参数里带上当前所在房间
 */
object RoomTrackHelper {

    fun appendRoomId(manager: LantaRenManager, params: JsonParams, key: String) {
        params.put(key, manager.lantaRenId)
    }
}
