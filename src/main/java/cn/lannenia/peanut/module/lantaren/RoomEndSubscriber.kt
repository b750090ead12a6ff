/*
 * Handles the room-end reply: errors are toasted, and a non-null result reaches the manager's
 * message handler only when notifyListener is set.
 */
package cn.lannenia.peanut.module.lantaren

import app.observer.NetErrorSubscriber
import cn.lannenia.peanut.bean.LantaRenEndBean
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException

class RoomEndSubscriber(
    private val notifyListener: Boolean,
    private val manager: LantaRenManager
) : NetErrorSubscriber<LantaRenEndBean>() {

    override fun onError(e: ApiException?) {
        super.onError(e)
        UiUtils.showError(e)
    }

    override fun onNext(dt: LantaRenEndBean?) {
        if (notifyListener && dt != null) {
            // With no handler registered, the result is dropped.
            manager.messageHandler ?: return
            manager.messageHandler?.onRoomEnded(dt)
        }
    }
}
