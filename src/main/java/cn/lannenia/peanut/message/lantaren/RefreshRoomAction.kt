/*
 * Function object that dismisses the GiftPopup it holds when invoked.
 */
package cn.lannenia.peanut.message.lantaren

import core.module.main.dialog.GiftPopup

class RefreshRoomAction(private val popup: GiftPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
