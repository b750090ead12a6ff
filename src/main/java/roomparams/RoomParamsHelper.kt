/*
 * Writes the manager's current room id into the given request params under whatever key the caller
 * names.
 */
package roomparams

import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * 请求参数里带上当前所在房间
 */
object RoomParamsHelper {

    fun addRoomParams(manager: LantaRenManager, params: JsonParams, key: String) {
        params.put(key, manager.lantaRenId)
    }
}
