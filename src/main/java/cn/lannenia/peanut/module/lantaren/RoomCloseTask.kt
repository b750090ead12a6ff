package cn.lannenia.peanut.module.lantaren

import chorus.ChorusSessionState
import listener.PermissionCallback

/**
 * Releases an active chorus session when the owner is in a chorus room,
 * otherwise exits the voice room.
 */
class RoomCloseTask(
    private val manager: LantaRenManager
) : PermissionCallback() {

    override fun onGranted() {
        if (manager.isRoomOwner() && manager.isChorusRoom()) {
            val instance = ChorusSessionState
            if (instance.isActive()) {
                instance.setCloseReason("close_room")
                instance.release()
                // With an active chorus session, only the release happens and exitRoom is skipped.
                return
            }
        }
        // Every other case exits the room and closes the page.
        manager.exitRoom(manager.isRoomOwner(), true, closePage = true)
    }
}
