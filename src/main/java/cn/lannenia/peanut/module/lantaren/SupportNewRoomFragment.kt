/*
 * Handles NewRoom events from the EventBus and decides whether, and how, to move the user into
 * another voice room. toNewRoom drops requests while a switch or a call is active, or when the
 * target is the current room. It may first ask to leave an H5 game, then checkEntry picks a
 * confirm dialog (anchor room, on seat) or joins at once. joinRoom calls JumpLantaRen.enterRoom
 * and reacts through RoomInfoCallback by retrying, asking for a password or opening
 * LantaRenActivity. The roomPending flag is shared by all these steps: it blocks a second
 * confirmable request until a dialog is cancelled or joinRoom runs.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.dialog.support.DefaultConfirmDialogCallback
import app.h5game.H5GameMode
import app.keys2.RouteArgs
import app.util.ActivityStack
import app.util.CacheKeyUtils
import app.lantaren.guide.SwitchRoomManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.dialog.NewPassRoomInputDialog
import cn.lannenia.peanut.dialog.RoomPasswordDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import syvavik.ui.CallUiOperationsManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils
import lantaren.helper.handleOnSeat

class SupportNewRoomFragment : BaseFragment() {
    /**
     * Passed as the last argument to every JumpLantaRen.enterRoom call made by joinRoom.
     */
    private val presenter = LantaRenModel(null, this)

    //进房请求处理中
    private var roomPending = false

    /**
     * Delivered on the main thread because the handler shows toasts and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toNewRoom(event: NewRoom) {
        // A request arriving while SwitchRoomManager reports a switch in progress is dropped with
        // no feedback.
        if (SwitchRoomManager.isSwitching()) {
            return
        }
        // When the call status equals 1 the request is refused with a toast and nothing else runs.
        if (CallUiOperationsManager.callState.status == 1) {
            ToastUtils.showAppResToast(R.string.txt_room_calling_tip)
            return
        }
        // With check_same_id false, the same-room check, the pending flag, the H5 game prompt and
        // the checkEntry dialogs are all skipped.
        if (!event.check_same_id) {
            joinRoom(event.room_id, event.bundle)
        } else {
            val combineInfo = (LantaRenManager.getInstance() as LantaRenManager).combineInfo
            if (combineInfo != null) {
                val lantaRen = combineInfo.voice_room
                // For example, if the current voice_room_id is 100 and event.room_id is 100, only
                // the "already in room" toast is shown.
                if (lantaRen != null && event.room_id == lantaRen.voice_room_id) {
                    UiUtils.showToast(this, R.string.txt_in_room_hint)
                    return
                }
            }

            // Only one confirmable request is handled at a time; later events are ignored until a
            // cancel or joinRoom clears the flag.
            if (roomPending) {
                return
            }
            roomPending = true
            // This callback is shared with checkEntry's dialogs: confirm joins the target room and
            // cancel frees the pending flag.
            val callback = object : DefaultConfirmDialogCallback(0) {
                override fun onConfirmClick() {
                    joinRoom(event.room_id, event.bundle)
                }

                override fun onCancelClick() {
                    roomPending = false
                }
            }
            // When H5 game mode is set and LantaRenActivity is on top, a first dialog asks to
            // leave; confirming exits the room and then runs checkEntry, which can show a second
            // dialog.
            if (H5GameMode.isModeSet()) {
                val activity = ActivityStack.getInstance().topActivity
                if (activity is LantaRenActivity) {
                    val dialog = CommonDialog(
                        requireContext(),
                        object : DefaultConfirmDialogCallback(0) {
                            override fun onConfirmClick() {
                                activity.exitRoom()
                                checkEntry(event, callback)
                            }

                            override fun onCancelClick() {
                                roomPending = false
                            }
                        },
                        0
                    )
                    dialog.titleStyle.text = UiUtils.getResString(R.string.dialog_title_is_exit_room_on_h5_game)
                    dialog.messageStyle.text = UiUtils.getResString(R.string.dialog_msg_you_are_on_h5_game)
                    dialog.messageStyle.bold = false
                    dialog.show()
                    // The return stops checkEntry from running now; it runs only after the H5
                    // dialog is confirmed.
                    return
                }
            }
            checkEntry(event, callback)
        }
    }


    /**
     * Registration spans attach to detach, so requireContext in the handler has a context whenever
     * an event arrives.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    //切换房间
    private fun joinRoom(
        roomId: Long,
        bundle: Bundle?,
        check: String? = null,
        newPassword: String? = null,
        enterType: Int = 0
    ) {
        // Cleared first so the next NewRoom event is accepted, even when the activity check below
        // skips the entry.
        roomPending = false
        activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let { context ->
            JumpLantaRen.enterRoom(context, roomId, bundle, bundle?.getString("from") ?: "", bundle?.getString("source") ?: "", "",check, newPassword, enterType,
                object : RoomInfoCallback {
                    override fun onRoomInfo(info: LantaRenCombineInfo) {
                    }

                    override fun onEnterRoom(info: LantaRenCombineInfo, needPassword: Boolean) {
                        // The host activity is checked again when the callback fires; if it is
                        // gone or finishing, nothing opens.
                        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
                            return
                        }
                        // A room that needs a password is verified locally against
                        // voice_room.password before the activity opens.
                        if (needPassword) {
                            showPasswordDialog(info, roomId, bundle)
                            return
                        }
                        openRoomActivity(info, roomId, bundle)
                    }

                    // The retry keeps the same room, bundle and newPassword but uses the check and
                    // enterType supplied by the callback.
                    override fun onRetry(check: String?, enterType: Int) {
                        joinRoom(roomId, bundle, check, newPassword, enterType)
                    }

                    override fun onPasswordRequired(type: Int) {
                        activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let {
                            NewPassRoomInputDialog.show(it.supportFragmentManager,
                                object : NewPassRoomInputDialog.Callback2 {
                                    override fun onInputComplete(pass: String) {
                                        // The typed password is hashed with CacheKeyUtils.hash and
                                        // sent in a fresh joinRoom call; cancel does nothing more
                                        // because roomPending is already false.
                                        joinRoom(roomId, bundle, check, CacheKeyUtils.hash(pass), enterType)
                                    }

                                    override fun onCancel() {
                                    }
                                })
                        }
                    }
                }, presenter)
        }
    }

    private fun showPasswordDialog(
        combineInfo: LantaRenCombineInfo,
        roomId: Long,
        bundle: Bundle?
    ) {
        RoomPasswordDialog.show(
            requireActivity().supportFragmentManager,
            getString(R.string.input_pass_word),
            getString(R.string.enter_room), object : DefaultConfirmDialogCallback(0) {
                // The plain typed string must equal voice_room.password. If that password is null,
                // no String matches, so the error toast is shown and false is returned.
                override fun onConfirmWithData(data: Any?): Boolean {
                    super.onConfirmWithData(data)
                    if (data is String && data == combineInfo.voice_room?.password) {
                        openRoomActivity(combineInfo, roomId, bundle)
                        return true
                    }
                    UiUtils.showToast(this@SupportNewRoomFragment, R.string.pass_word_error)
                    return false
                }
            })
    }

    /**
     * In offline mode no dialog appears: a user on a seat gets handleOnSeat with force and no
     * join, otherwise the room is joined directly.
     */
    private fun checkEntry(
        room: NewRoom,
        callback: DefaultConfirmDialogCallback
    ) {
        if ((LantaRenManager.getInstance() as LantaRenManager).isOfflineMode) {
            if ((LantaRenManager.getInstance() as LantaRenManager).isOnSeat()) {
                handleOnSeat(requireContext(), force = true)
                roomPending = false
            } else {
                joinRoom(room.room_id, room.bundle)
            }
            return
        }
        //弹窗流程
        if ((LantaRenManager.getInstance() as LantaRenManager).isAnchorRoom && !(LantaRenManager.getInstance() as LantaRenManager).isAllianceRoom) {
            // An anchor room that is not an alliance room asks to close it first, and confirming
            // triggers callback.onConfirmClick and so joinRoom.
            val dialog = CommonDialog(requireContext())
            dialog.titleStyle.text = UiUtils.getResString(R.string.dialog_title_is_close_room)
            dialog.messageStyle.text = UiUtils.getResString(R.string.dialog_msg_you_are_author)
            dialog.listener = callback
            dialog.show()
        } else if ((LantaRenManager.getInstance() as LantaRenManager).isOnSeat()) {
            //弹窗流程
            val dialog = CommonDialog(requireContext(), callback, 0)
            // A user on a seat is asked to leave first. Users with neither role fall through to a
            // direct joinRoom.
            dialog.titleStyle.text = UiUtils.getResString(R.string.dialog_title_is_exit_room)
            dialog.messageStyle.text = UiUtils.getResString(R.string.dialog_msg_you_are_on_seat)
            dialog.setMessageBold(true)
            dialog.showAndReturn()
        } else {
            joinRoom(room.room_id, room.bundle)
        }
    }

    private fun openRoomActivity(combineInfo: LantaRenCombineInfo, roomId: Long, bundle: Bundle?) {
        // The flag is set before the activity starts. The extras combine the room info, room id
        // and original bundle through RouteArgs.lantaRenBundle.
        JumpLantaRen.SWITCH_ROOM = true
        startActivity(
            Intent(activity, LantaRenActivity::class.java)
                .putExtras(RouteArgs.lantaRenBundle(combineInfo, roomId, bundle))
        )
    }
}
