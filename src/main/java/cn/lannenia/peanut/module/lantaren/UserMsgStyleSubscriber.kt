/*
 * Writes the reply's styleType into RoomState.onlineCount, or 0 when it is absent.
 */
package cn.lannenia.peanut.module.lantaren

import antispam.RoomState
import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.bean.room.LantaRenUserMsgStyleResp

class UserMsgStyleSubscriber(
    private val roomId: Long,
    private val manager: LantaRenManager,
) : NetErrorSubscriber<LantaRenUserMsgStyleResp>() {

    override fun onNext(resp: LantaRenUserMsgStyleResp?) {
        // Replies for a room the manager has since left are dropped.
        if (roomId != manager.lantaRenId) return
        RoomState.onlineCount = resp?.styleType ?: 0
    }
}
