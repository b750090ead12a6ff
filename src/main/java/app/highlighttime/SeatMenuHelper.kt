/*
 * Builds the list of actions for a tapped seat or user in a LantaRen room and shows them in a
 * bottom sheet. buildMenuList reads the shared LantaRenManager.instance state and decides which
 * items apply, from whether the target is the current account and from the room's role flags. Each
 * item carries a click listener that performs the action. Every listener except the costume toggle
 * also dismisses the parent dialog. showManageDialog then renders the list between a title row and
 * a cancel row, and kicking from the room goes through a confirm dialog whose listener sends
 * requestSeatAction with a flag that depends on the room type.
 */
package app.highlighttime

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsReporter
import app.chat.safe.AccountManager
import app.dialog.support.DefaultConfirmDialogCallback as CommonDialogListener
import app.sing.presenter.SingPickPresenter3
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.guard.dialog.OpenTellaLiaDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import presenter.user.UserSummaryPresenter
import lantaren.helper.LantaRenSeatDialogs

/**
 * 统一处理座位点击弹出菜单构建与坐位踢出流程。
 */
object SeatMenuHelper {

    /**
     * Tag given only to the costume show/hide item, so it can be told apart from the untagged
     * items when showManageDialog forwards each item's tag.
     */
    const val COSTUME_TAG = "tag_costume_btn"

    /**
     * Items are appended in a fixed order: the self items or the moderator items first, then the
     * costume item, then the singing invites. The result is an empty list when no target uid can
     * be found or when the manager has no combineInfo.
     */
    fun buildMenuList(
        activity: FragmentActivity,
        seat: LantaRenSeat?,
        uid: Long?,
        parentDialog: DialogFragment,
        userInfo: UserProfileBean? = null,
        presenter: UserSummaryPresenter? = null
    ): List<ActionItem> {
        val items = ArrayList<ActionItem>()
        // An explicit uid wins over the seat occupant's uid; when both are null the empty list is
        // returned at once.
        val targetUid = uid ?: seat?.user?.uid ?: return items
        val manager = LantaRenManager.instance
        // isRoomOwner refers to the target, not the caller, and it suppresses both kick items, so
        // the room owner is never offered for removal.
        val isRoomOwner = manager.roomOwnerUid == targetUid
        val info = manager.combineInfo ?: return items

        if (targetUid == AccountManager.getUid()) {
            // Self items need a seat; with a null seat this branch adds nothing.
            seat?.let { currentSeat ->
                val labelRes = if (currentSeat.isMuteBySelf) R.string.txt_open_seat else R.string.txt_close_seat
                // The label follows the current self-mute state and the click passes the inverse.
                // A self-muted seat therefore shows the open label and unmutes on click.
                addMenuItem(items, activity.getString(labelRes), { v ->
                    manager.setMicMuted(!currentSeat.isMuteBySelf, true)
                    parentDialog.dismiss()
                })

                // Example: in owner mode with index 0 there is no leave item; in owner mode with
                // index 3, or outside owner mode, the item is shown.
                if (!manager.isOwnerMode || currentSeat.index != 0) {
                    addMenuItem(items, UiUtils.getString(R.string.txt_down_seat), { v ->
                        onManageClick(parentDialog, manager, activity, v)
                    })
                }

                if (manager.isFiveSeat) {
                    // Worked values: index 0 gives a blank level and no guard item; index 1 gives
                    // GOLD with 0; index 2 and above give SILVER with 1.
                    val needLevel = when (currentSeat.index) {
                        0 -> Pair("", 0)
                        1 -> Pair("GOLD", 0)
                        else -> Pair("SILVER", 1)
                    }
                    if (!needLevel.first.isBlank()) {
                        // For GOLD, isGoldRoom chooses between the renew and open labels; for
                        // SILVER, isSilverGuard makes that choice.
                        var title = if (TextUtils.equals(needLevel.first, "GOLD")) {
                            if (manager.isGoldRoom) {
                                UiUtils.getString(R.string.txt_guard_renew_gold)
                            } else {
                                UiUtils.getString(R.string.txt_guard_open_gold)
                            }
                        } else {
                            if (manager.isSilverGuard) {
                                UiUtils.getString(R.string.txt_guard_renew_silver)
                            } else {
                                UiUtils.getString(R.string.txt_guard_open_silver)
                            }
                        }
                        addMenuItem(items, title, { v ->
                            openGuardDialog(parentDialog, activity, needLevel, v)
                        })
                    }
                }
            }
        } else {
            // Moderator items appear only when combineInfo reports isAnchor() or isManager().
            if (info.isAnchor() || info.isManager()) {
                seat?.let { currentSeat ->
                    val muteLabel = if (currentSeat.isMute) {
                        R.string.txt_rescind_close_mc
                    } else {
                        R.string.txt_close_mc
                    }
                    // Unlike the other items, the mute and seat-kick listeners are wrapped in
                    // DebouncedClickListener. The label comes from seat.isMute, so a muted seat
                    // shows the rescind label.
                    addMenuItem(items, activity.getString(muteLabel), DebouncedClickListener({ v ->
                        closeMicForSeat(manager, currentSeat, parentDialog, v)
                    }))

                    if (!isRoomOwner) {
                        addMenuItem(items, activity.getString(R.string.txt_others_down_seat), DebouncedClickListener({ v ->
                            kickFromSeat(manager, activity, currentSeat, parentDialog, v)
                        }))
                    }
                }
                // Kick-from-room needs no seat, so it is offered even when seat is null, provided
                // the target is not the room owner.
                if (!isRoomOwner) {
                    addMenuItem(items, activity.getString(R.string.kickout_room), { v ->
                        kickFromRoom(parentDialog, manager, activity, targetUid, v)
                    })
                }
            }

            // The takeIf guarantees presenter is non-null here, which is what makes presenter!!
            // inside the click hold. The item is added only when the user has a non-empty costume
            // image, and its label flips with isHideImageShow.
            userInfo?.takeIf { presenter != null }?.let { bean ->
                val partImageObj = bean.user_info?.usingPersonalImageShow
                if (partImageObj != null && partImageObj.getCostumeImage().isNotEmpty()) {
                    val imageIsHide = if (bean.isHideImageShow()) R.string.txt_show_others_image_show else R.string.txt_cancel_show_image_show
                    items.add(ActionItem(
                        activity.getString(imageIsHide),
                        { v -> toggleCostumeDisplay(presenter!!, bean, v) },
                        COSTUME_TAG
                    ))
                }
            }
        }

        // This block runs after both branches, for self and others alike, and needs a custom song
        // with the caller on seat 0. Invite singer also requires a non-null seat; invite boss does
        // not.
        if (info.song?.isCustom == true) {
            val mySeat = manager.mySeat
            if (mySeat?.index == 0) {
                if (seat != null) {
                    addMenuItem(items, activity.getString(R.string.invite_singer), { v ->
                        inviteSinger(manager, targetUid, parentDialog, v)
                    })
                }
                addMenuItem(items, activity.getString(R.string.invite_boss), { v ->
                    hostSeatPicker(manager, targetUid, parentDialog, v)
                })
            }
        }
        return items
    }

    /**
     * tag defaults to null; only the costume item passes one.
     */
    fun addMenuItem(
        items: MutableList<ActionItem>,
        title: String,
        listener: View.OnClickListener,
        tag: Any? = null
    ) {
        items.add(ActionItem(title, listener, tag))
    }

    private fun dismissAndLeave(manager: LantaRenManager, fragment: DialogFragment, view: View) {
        manager.exitRoom()
        fragment.dismiss()
    }

    /**
     * The sheet is dismissed first. Blind-date rooms show a confirmation dialog instead of
     * leaving; other rooms call downSeat with an empty callback.
     */
    private fun onManageClick(
        fragment: DialogFragment,
        manager: LantaRenManager,
        context: FragmentActivity,
        view: View
    ) {
        fragment.dismiss()
        if (manager.isBlindDate) {
            LantaRenSeatDialogs.showDownSeatConfirm(context.supportFragmentManager)
        } else {
            manager.downSeat { }
        }
    }

    /**
     * needLevel.second is sent as type_need_open_guard, so seat 1 sends 0 and any higher seat
     * sends 1. The dialog's class name is used as its fragment tag.
     */
    private fun openGuardDialog(
        fragment: DialogFragment,
        context: FragmentActivity,
        needLevel: Pair<String, Int>,
        view: View
    ) {
        fragment.dismiss()
        val bundle = bundleOf(Pair("type_need_open_guard", needLevel.second))
        val dialog = OpenTellaLiaDialog()
        dialog.arguments = bundle
        dialog.show(context.supportFragmentManager, OpenTellaLiaDialog::class.java.name)
    }

    /**
     * Builds a fresh SingPickPresenter3 for each click, sends the target uid, the constant 1 and
     * the current room id, and then dismisses the sheet.
     */
    private fun hostSeatPicker(manager: LantaRenManager, targetUid: Long, fragment: DialogFragment, view: View) {
        val roomId = manager.lantaRenId
        SingPickPresenter3(null).hostSeatPickerControl(targetUid, 1, roomId)
        fragment.dismiss()
    }

    /**
     * Same flow as hostSeatPicker, but it calls the singer control instead.
     */
    private fun inviteSinger(manager: LantaRenManager, targetUid: Long, fragment: DialogFragment, view: View) {
        val roomId = manager.lantaRenId
        SingPickPresenter3(null).hostSeatSingerControl(targetUid, 1, roomId)
        fragment.dismiss()
    }

    /**
     * The flag is the inverse of the current state: a hidden image sends 0 and a shown one sends
     * 1. This matches the label chosen in buildMenuList. The parent dialog is left open.
     */
    private fun toggleCostumeDisplay(presenter: UserSummaryPresenter, bean: UserProfileBean, view: View) {
        val flag = if (bean.isHideImageShow()) 0 else 1
        presenter.postCostumeSetting(flag)
    }

    /**
     * The menu label was chosen from seat.isMute when the menu was built, and toggleSeatMute
     * receives that same seat object.
     */
    private fun closeMicForSeat(manager: LantaRenManager, seat: LantaRenSeat, fragment: DialogFragment, view: View) {
        manager.toggleSeatMute(seat)
        fragment.dismiss()
    }

    private fun kickFromSeat(
        manager: LantaRenManager,
        context: FragmentActivity,
        seat: LantaRenSeat,
        fragment: DialogFragment,
        view: View
    ) {
        // The analytics event is reported only in owner mode, before the kick request.
        if (manager.isOwnerMode) {
            AnalyticsReporter.reportClickWithId(context, -6203L, 25)
        }
        manager.kickDownSeat(seat) {}
        fragment.dismiss()
    }

    /**
     * Dismisses the sheet before opening the confirm dialog. Alliance rooms get the single-button
     * union dialog, and the uid's decimal string is passed as the content text.
     */
    private fun kickFromRoom(
        fragment: DialogFragment,
        manager: LantaRenManager,
        context: FragmentActivity,
        targetUid: Long,
        view: View
    ) {
        fragment.dismiss()
        if (manager.isAllianceRoom) {
            showUnionKickDialog(context, targetUid, targetUid.toString())
        } else {
            showKickOutDialog(context, targetUid, targetUid.toString())
        }
    }

    /**
     * The positive button leads to KickOutDialogListener.onConfirmClick, which sends true; the
     * negative button leads to onCancelClick, which sends false.
     */
    fun showKickOutDialog(context: FragmentActivity, targetUid: Long, content: String) {
        val dialog: BaseDialog = CommonDialog(context)
        dialog.titleStyle.text = context.getString(R.string.txt_user_kick_out_room)
        dialog.messageStyle.text = context.getString(R.string.txt_user_kick_out_room_hint)
        dialog.positiveText = context.getString(R.string.txt_kick_out_and_black)
        dialog.negativeText = context.getString(R.string.txt_kick_out_10)
        dialog.listener = KickOutDialogListener(targetUid, content)
        dialog.showBottom = true
        dialog.show()
    }

    /**
     * The negative button is hidden, so the only request this dialog can send is the positive one,
     * with false.
     */
    fun showUnionKickDialog(context: FragmentActivity, targetUid: Long, content: String) {
        val dialog: BaseDialog = CommonDialog(context)
        dialog.titleStyle.text = context.getString(R.string.txt_union_kick_title)
        dialog.messageStyle.text = context.getString(R.string.txt_union_kick_content)
        dialog.positiveText = context.getString(R.string.txt_kick_out_10)
        dialog.showNegative = false
        dialog.listener = UnionKickDialogListener(targetUid, content)
        dialog.showBottom = true
        dialog.show()
    }

    /**
     * Returns null for an empty list or when show() throws; otherwise it returns the dialog
     * already shown. The header row uses 17f text and the item rows use 16f.
     */
    fun showManageDialog(activity: FragmentActivity, items: List<ActionItem>): Dialog? {
        if (items.isEmpty()) {
            return null
        }
        val dialog = BottomDialog(activity)
        dialog.addItem(
            activity.getString(R.string.txt_manage),
            null,
            null,
            0,
            cn.lannenia.im.R.color.color_181818,
            17f,
            true,
            false
        )
        items.forEach { item ->
            dialog.addItem(
                item.title,
                item.tag,
                item.listener,
                0,
                cn.lannenia.im.R.color.color_181818,
                16f,
                false,
                true
            )
        }
        dialog.setTitle(
            activity.getString(R.string.cancel),
            true,
            null,
            cn.dorlalin.rtc.R.color.color_181818_60,
            16f,
            false
        )
        return try {
            dialog.show()
            dialog
        } catch (throwable: Throwable) {
            null
        }
    }

    fun getEntranceScheme(userInfo: UserProfileBean?): String? {
        val entrance = userInfo?.theme
        return entrance?.entranceScheme
    }

    /**
     * Requires a theme, isShowEntrance() and a non-blank scheme. getEntranceScheme has no such
     * checks and may return a blank or null scheme.
     */
    fun hasEntrance(userInfo: UserProfileBean?): Boolean {
        val entrance = userInfo?.theme
        return entrance != null && entrance.isShowEntrance() && !entrance.entranceScheme.isNullOrBlank()
    }

    /**
     * Both buttons send requestSeatAction for the same user and differ only in the final flag:
     * true on confirm, false on cancel.
     */
    private class KickOutDialogListener(
        private val userId: Long,
        private val idText: String
    ) : CommonDialogListener() {
        override fun onConfirmClick() {
            val manager = LantaRenManager.instance
            // The room ids are read when the button is clicked, not when the dialog is built, and
            // each falls back to 0 when combineInfo or its sub-object is missing.
            val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
            val chatRoomId = manager.combineInfo?.chat_room?.chat_room_id ?: 0L
            manager.requestSeatAction(lantaRenId, chatRoomId, userId, idText, true)
        }

        override fun onCancelClick() {
            val manager = LantaRenManager.instance
            val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
            val chatRoomId = manager.combineInfo?.chat_room?.chat_room_id ?: 0L
            manager.requestSeatAction(lantaRenId, chatRoomId, userId, idText, false)
        }
    }

    /**
     * Confirm sends the same false flag as the normal kick dialog's cancel, with the ids read the
     * same way at click time.
     */
    private class UnionKickDialogListener(
        private val userId: Long,
        private val idText: String
    ) : CommonDialogListener() {
        override fun onConfirmClick() {
            val manager = LantaRenManager.instance
            val lantaRenId = manager.combineInfo?.voice_room?.voice_room_id ?: 0L
            val chatRoomId = manager.combineInfo?.chat_room?.chat_room_id ?: 0L
            manager.requestSeatAction(lantaRenId, chatRoomId, userId, idText, false)
        }

        override fun onCancelClick() {
            // 联盟踢人，取消不操作
        }
    }
}
