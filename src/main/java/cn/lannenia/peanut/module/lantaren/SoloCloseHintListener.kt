/*
 * Confirming the close hint reloads the room data; on timeout the manager switches rooms with a
 * fixed set of flags.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.module.lantaren.solo.SoloCloseRoomHintDialog

class SoloCloseHintListener(private val manager: LantaRenManager) : SoloCloseRoomHintDialog.Listener2 {

    override fun onConfirm() {
        manager.reloadRoomData()
    }

    override fun onTimeout() {
        manager.switchRoomWithIndex(true, false, false, false, true, true)
    }
}
