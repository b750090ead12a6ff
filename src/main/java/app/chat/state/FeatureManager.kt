package app.chat.state

import android.os.Handler
import android.os.Looper
import app.homecontrol.HomeControlManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData

/**
 * The global square room: joined once the home control config names it, rejoined after an
 * exception (see ChatRoomJoinCallback).
 */
object FeatureManager {

    private const val REJOIN_DELAY_MILLIS = 5_000L

    var joined: Boolean = false
    var joining: Boolean = false
    var handler: Handler? = null
    val chatRoomManager = GlobalChatRoomManager()

    /**
     * Joins the room whose id the home control config holds, unless it is joined or joining.
     */
    fun initGlobalChatRoom() {
        if (joined || joining) return
        val roomId = HomeControlManager.getGlobalChatRoomId()
        if (roomId.isNullOrBlank()) return
        joining = true
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        NIMClient.getService(ChatRoomService::class.java)
            .enterChatRoomEx(EnterChatRoomData(roomId), 1)
            .setCallback(ChatRoomJoinCallback())
    }

    class GlobalChatRoomManager {
        fun scheduleRejoin() {
            handler?.postDelayed({ initGlobalChatRoom() }, REJOIN_DELAY_MILLIS)
        }
    }
}
