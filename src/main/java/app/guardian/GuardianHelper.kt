/*
 * Decides whether a guardian call can appear over the current top activity, and shows the receipt
 * dialog when it can. showCallReceipt first drops the call inside the union group chat. It also
 * drops it while LantaRenManager reports an allowed type, a Soofun or ghost game, or while an H5
 * game mode is set. It then defers to canShowCall with an exclusion list that leaves out
 * GroupChatActivity, so other group chats can still show the dialog. The companion holds one
 * shared, stateless instance.
 */
package app.guardian

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.chat.ui4.GroupChatHelper
import app.h5game.H5GameMode
import app.statusbar.StatusBarHelper
import cn.lannenia.im.custom.group.guardian.DravoTraNotificationAttachment
import cn.lannenia.peanut.module.union.chat.ui.GroupChatActivity
import cn.lannenia.peanut.module.user.SettingsActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog.DravoTraReceiptDialog
import cn.lannenia.peanut.module.lantaren.module.search.NewLantaRenSearchActivity

class GuardianHelper {

    companion object {
        val instance = GuardianHelper()
    }

    /**
     * Any one rule rejects the call: a non-FragmentActivity, landscape while lantaRenGame is set,
     * an excluded activity (subclasses match too), or a call for the room already joined. A null
     * roomId skips only the room check.
     */
    fun canShowCall(
        topActivity: Activity, roomId: Long?,
        lantaRenGame: Boolean = true,
        excludedActivities: List<Class<out Activity>> = listOf(
            GroupChatActivity::class.java,
            SettingsActivity::class.java,
            NewLantaRenSearchActivity::class.java
        )
    ): Boolean {
        // The receipt dialog is shown through supportFragmentManager, which only a
        // FragmentActivity provides.
        if (topActivity !is FragmentActivity)
            return false
        // lantaRenGame defaults to true, so landscape blocks the call unless a caller passes
        // false.
        if (lantaRenGame && StatusBarHelper.isContextLandscape(topActivity))
            return false
        excludedActivities.forEach {
            if (it.isInstance(topActivity))
                return false
        }
        val lantaRenId = LantaRenManager.getInstance().lantaRenId
        // Example: roomId 88 while the current lantaRenId is 88 returns false. roomId 88 with
        // lantaRenId 90, or a null roomId, passes this check.
        if (roomId != null && roomId == lantaRenId) {
            return false
        }
        return true
    }

    fun showCallReceipt(topActivity: Activity, attachment: DravoTraNotificationAttachment) {
        // Inside GroupChatActivity only the union group blocks here; other groups go on to the
        // remaining checks.
        if (topActivity is GroupChatActivity && GroupChatHelper.groupId == "CHAT_GROUP_UNION")
            return
        if (LantaRenManager.getInstance().isCurrentTypeAllowed || LantaRenManager.getInstance()
                .isSoofunGame || LantaRenManager.getInstance().isGhostGame || H5GameMode.isModeSet()
        )
            return
        val exclude = listOf(
            SettingsActivity::class.java,
            NewLantaRenSearchActivity::class.java
        )
        // lantaRenGame keeps its default of true, so landscape still suppresses the dialog here.
        if (canShowCall(topActivity, attachment.voice_room_id, excludedActivities = exclude)) {
            // The as? cast cannot give null here, because canShowCall has already returned false
            // for any top activity that is not a FragmentActivity.
            DravoTraReceiptDialog.show((topActivity as? FragmentActivity)?.supportFragmentManager, attachment)
        }
    }

}
