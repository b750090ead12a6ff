/*
 * Handles the outcome of entering a chat room by updating FeatureManager's joined and joining
 * flags; only the exception path leaves the room and asks chatRoomManager to schedule another
 * attempt.
 */
package app.chat.state

import cn.lannenia.im.IMManager
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import app.log.LoggerUtil

class ChatRoomJoinCallback : RequestCallback<EnterChatRoomResultData> {
    override fun onSuccess(resultData: EnterChatRoomResultData?) {
        FeatureManager.joined = true
        FeatureManager.joining = false

        // A null token makes the handler drop every queued callback and message, not just one.
        FeatureManager.handler?.removeCallbacksAndMessages(null)
    }

    override fun onFailed(i: Int) {
        LoggerUtil.error("GlobalChatRoomManager", "joinGlobalChatRoom failed, code=$i")
        FeatureManager.joining = false
    }

    override fun onException(exception: Throwable) {
        IMManager.exitChatRoom()
        FeatureManager.joined = false
        FeatureManager.joining = false
        FeatureManager.chatRoomManager.scheduleRejoin()
    }
}
