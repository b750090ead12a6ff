package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.view.View
import android.view.ViewGroup

/**
 * Ends the gift combos that a host page (a single chat, a chat room) shows in its container.
 */
object GiftComboHostManager {

    /**
     * Resets every running combo found in the owner's container, so no combo outlives the page
     * that showed it. A host without a container has nothing to stop.
     */
    @JvmStatic
    fun stopForOwner(owner: GiftComboHost, reason: GiftComboStopReason) {
        val container = owner.getContainer() ?: return
        stopIn(container)
    }

    private fun stopIn(view: View) {
        if (view is ComboController && view.isComboRunning()) {
            view.resetCombo()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                stopIn(view.getChildAt(i))
            }
        }
    }
}
