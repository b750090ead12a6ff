/*
 * Top-level builders fill a LantaRenSeatMenuDialog for one seat with a title, a cancel action, a
 * rename item and guard items. addGoldGuardOptions and addSilverGuardOptions both go through
 * addGuardOptions. It may add a take-seat item and then the guard open or renew item, which opens
 * OpenTellaLiaDialog with the guard type as an argument. Labels come from the application context
 * and from the room state in LantaRenManager.instance, read when each item is added.
 */
package lantaren.helper

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.guard.dialog.OpenTellaLiaDialog
import cn.lannenia.sweet.R

fun addCancelButton(dialog: LantaRenSeatMenuDialog) {
    // The cancel action fills the dialog's confirm slot and only dismisses the dialog.
    dialog.setConfirm(MainApplication.getAppContext().getString(R.string.cancel), View.OnClickListener {
        dialog.dismiss()
    })
}

fun addModifySeatNameButton(
    fragmentManager: FragmentManager,
    dialog: LantaRenSeatMenuDialog,
    index: Int,
    seat: LantaRenSeat
) {
    // The clicked view is passed along, but showSeatEditor ignores it and gives the editor the
    // application context.
    dialog.addDefaultItem(MainApplication.getAppContext().getString(R.string.txt_modify_seat_name)) { v: View? ->
        showSeatEditor(fragmentManager, index, seat, v)
    }
}

private fun addGuardOptions(
    type: String,
    dialog: LantaRenSeatMenuDialog,
    fragmentManager: FragmentManager,
    seat: LantaRenSeat,
    callback: (LantaRenSeat) -> Unit
) {
    // Either the gold room flag or the silver guard flag allows taking the seat, whichever guard
    // type the menu is for, and this item is added before the guard item.
    if (LantaRenManager.instance.isGoldRoom || LantaRenManager.instance.isSilverGuard) {
        // 守护身份，可抢
        addSelfApplySeatButton(dialog, seat, callback)
    }
    // Any type other than "GOLD" is treated as silver: "GOLD" maps to argument 0, and everything
    // else maps to 1.
    addGuardOpenButton(
        if (TextUtils.equals(type, "GOLD")) "GOLD" else "SILVER",
        dialog, fragmentManager,
        if (TextUtils.equals(type, "GOLD")) 0 else 1
    )
}

fun addGuardOpenButton(
    guardType: String,
    dialog: LantaRenSeatMenuDialog,
    fragmentManager: FragmentManager,
    type_need_open_guard: Int = 0
) {
    // Guard items exist only in five-seat rooms; in other rooms nothing is added.
    if (!LantaRenManager.instance.isFiveSeat) return
    val context = MainApplication.getAppContext()
    // Renew is offered when the matching flag is already set, isGoldRoom for gold and
    // isSilverGuard for silver; otherwise the open label is used.
    val title: String = when {
        TextUtils.equals(guardType, "GOLD") -> {
            if (LantaRenManager.instance.isGoldRoom) {
                context.getString(R.string.txt_guard_renew_gold)
            } else {
                context.getString(R.string.txt_guard_open_gold)
            }
        }
        else -> {
            if (LantaRenManager.instance.isSilverGuard) {
                context.getString(R.string.txt_guard_renew_silver)
            } else {
                context.getString(R.string.txt_guard_open_silver)
            }
        }
    }
    dialog.addDefaultItem(title) {
        openGuardDialog(fragmentManager, type_need_open_guard, it)
    }
}

fun addSelfApplySeatButton(
    dialog: LantaRenSeatMenuDialog,
    seat: LantaRenSeat,
    selfApplySeat: (LantaRenSeat) -> Unit
) {
    // The seat and callback are handed to SeatClickListener, which receives the click.
    dialog.addDefaultItem(MainApplication.getAppContext().getString(R.string.txt_mine_up_seat), SeatClickListener(selfApplySeat, seat))
}

fun addSeatTitle(index: Int, dialog: LantaRenSeatMenuDialog) {
    val context = MainApplication.getAppContext()
    // Branch order decides the label. In a KTV room every seat is numbered index + 1, so index 0
    // reads as seat 1 rather than host. Otherwise 0 is the host, 10000 is the boss center seat,
    // and in five-seat rooms index 1 is the gold guard seat while any other index is silver. Other
    // rooms show the index unchanged, so index 3 reads as seat 3.
    val title: String = when {
        LantaRenManager.instance.isKtvRoom -> {
            context.getString(R.string.seat_num, (index + 1))
        }
        
        index == 0 -> context.getString(R.string.seat_host)

        index == 10000 -> context.getString(R.string.center_seat_title_boss)

        LantaRenManager.instance.isFiveSeat -> {
            if (index == 1) context.getString(R.string.txt_golden_guardian_seat)
            else context.getString(R.string.txt_silver_guardian_seat)
        }

        else -> context.getString(R.string.seat_num, index)
    }
    dialog.setMessage(title)
}

fun addSilverGuardOptions(
    dialog: LantaRenSeatMenuDialog,
    fragmentManager: FragmentManager,
    seat: LantaRenSeat,
    selfApplySeat: (LantaRenSeat) -> Unit
) {
    addGuardOptions("SILVER", dialog, fragmentManager, seat, selfApplySeat)
}

fun addGoldGuardOptions(
    dialog: LantaRenSeatMenuDialog,
    fragmentManager: FragmentManager,
    seat: LantaRenSeat,
    selfApplySeat: (LantaRenSeat) -> Unit
) {
    addGuardOptions("GOLD", dialog, fragmentManager, seat, selfApplySeat)
}

private fun showSeatEditor(
    manager: FragmentManager,
    index: Int,
    seat: LantaRenSeat,
    v: View?
) {
    LantaRenSeatDialogs.showSeatNameEditor(MainApplication.getAppContext(), manager, index, seat)
}

private fun openGuardDialog(fragmentManager: FragmentManager, type_need_open_guard: Int, v: View?) {
    OpenTellaLiaDialog().run {
        // Each click creates a new dialog and passes the guard type (0 for gold and 1 for silver
        // when it comes from addGuardOptions) under "type_need_open_guard"; the class name serves
        // as the fragment tag.
        arguments = bundleOf("type_need_open_guard" to type_need_open_guard)
        show(fragmentManager, OpenTellaLiaDialog::class.java.name)
    }
}
