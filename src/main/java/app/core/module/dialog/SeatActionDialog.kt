/*
 * Routes a tap on a seat. An occupied seat opens its user's profile card; an empty one gets a
 * LantaRenSeatMenuDialog filled by the helper functions and shown under the dialog's class name.
 * Entries are added in this order: title, guard or apply options, rename for managers, then
 * cancel.
 */
package app.core.module.dialog

import androidx.fragment.app.FragmentManager
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenSeatModel
import cn.lannenia.peanut.module.user.profile.ui.UserProfileDialogFragment
import lantaren.helper.addCancelButton
import lantaren.helper.addGoldGuardOptions
import lantaren.helper.addModifySeatNameButton
import lantaren.helper.addSeatTitle
import lantaren.helper.addSelfApplySeatButton
import lantaren.helper.addSilverGuardOptions

/**
 * 点麦位后的操作：麦上有人时打开 ta 的资料卡；空麦位弹出麦位菜单（麦位名、自己上麦，
 * 五麦房的守护麦位按金、银守护给出选项，房主和管理可改麦位名），最后是取消。
 */
object SeatActionDialog {

    @JvmStatic
    fun show(
        liveRecordId: Long,
        lantaRenId: Long,
        nimChatRoomId: String?,
        seat: LantaRenSeat?,
        type: Int,
        fragmentManager: FragmentManager
    ) {
        // A null seat shows nothing.
        seat ?: return
        val user = seat.user
        if (user != null) {
            UserProfileDialogFragment.show(fragmentManager, user.uid, seat)
            return
        }
        val manager = LantaRenManager.getInstance()
        val dialog = LantaRenSeatMenuDialog()
        addSeatTitle(seat.index, dialog)
        // Every self-apply entry gets this lambda, so each one applies for the same liveRecordId
        // through applySeat.
        val selfApplySeat: (LantaRenSeat) -> Unit = { applySeat(liveRecordId, it) }
        when {
            // Example: in a five-seat room, index 1 gets gold guard options and index 3 gets
            // silver ones. Index 0, and every seat in other rooms, gets the plain apply button.
            manager.isFiveSeat && seat.index == 1 -> addGoldGuardOptions(dialog, fragmentManager, seat, selfApplySeat)
            manager.isFiveSeat && seat.index != 0 -> addSilverGuardOptions(dialog, fragmentManager, seat, selfApplySeat)
            else -> addSelfApplySeatButton(dialog, seat, selfApplySeat)
        }
        if (manager.canManage()) {
            addModifySeatNameButton(fragmentManager, dialog, seat.index, seat)
        }
        addCancelButton(dialog)
        dialog.show(fragmentManager, LantaRenSeatMenuDialog::class.java.name)
    }

    /** 自己上这个麦位 */
    private fun applySeat(liveRecordId: Long, seat: LantaRenSeat) {
        val model = LantaRenSeatModel()
        model.applyMike(model.buildApplyParams(liveRecordId, false, seat.index), LantaRenManager.SeatApplySubscriber())
    }
}
