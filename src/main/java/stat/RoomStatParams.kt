package stat

import app.util.JsonParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager

/**
 * Puts the id of the room that the manager holds into a report's parameters under [key], as the
 * manager's own putRoomId does.
 */
fun LantaRenManager.putRoomId(params: JsonParams, key: String) = putRoomId(params, key)
