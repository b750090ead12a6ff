package cn.lannenia.peanut.module.lantaren

import chorus.ChorusSessionState
import listener.PermissionCallback
import ga.ActionDispatcher

/**
 * Releases the chorus session, rejoins the room and reports the action.
 */
class ReconnectTask(
    private val manager: LantaRenManager,
    private val activity: LantaRenActivity
) : PermissionCallback() {

    override fun onGranted() {
        // The chorus session is released before rejoining, so the rejoin starts without it.
        ChorusSessionState.release()
        manager.rejoinRoom(SilentBooleanCallback)
        ActionDispatcher.dispatchClick(activity, -4314, 25)
    }
}
