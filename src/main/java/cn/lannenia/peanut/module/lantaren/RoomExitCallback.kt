package cn.lannenia.peanut.module.lantaren

import callbacks.SimpleCallback

/**
 * Clears the manager's room callback and notifies the activity.
 */
class RoomExitCallback(
    private val manager: LantaRenManager,
    private val activity: LantaRenActivity
) : SimpleCallback() {
    override fun onComplete() {
        // The room callback is cleared before onRoomReady runs.
        manager.setRoomCallback(null)
        activity.onRoomReady()
    }
}
