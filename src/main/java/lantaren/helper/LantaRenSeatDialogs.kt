/*
 * Builds and shows the seat-related dialogs for a voice room: a leave-seat confirmation, a
 * seat-name editor and the background-music panel. Each public method creates a new dialog and
 * shows it on the given FragmentManager, using the dialog class name as the tag. The name editor's
 * confirm action goes through saveSeatName, which checks the text before passing it to the
 * LantaRenManager singleton.
 */
package lantaren.helper

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.dialog.comm.CommonEditDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.blind.dialog.CommBlindConfirmDialog
import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog.RoomBgMusicDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.fileutil.StringUtils

/**
 * 语音房麦位弹窗工具
 */
object LantaRenSeatDialogs {

    fun showDownSeatConfirm(fragmentManager: FragmentManager) {
        CommBlindConfirmDialog().apply {
            // The confirmation type goes in as fragment arguments, which are attached before show
            // is called.
            arguments = Bundle().apply {
                putAll(bundleOf(
                    "TYPE_DIALOG" to "TYPE_DOWN_SEAT"
                ))
            }
            show(fragmentManager, CommBlindConfirmDialog::class.java.name)
        }
    }

    fun showSeatNameEditor(
        context: Context,
        fragmentManager: FragmentManager,
        position: Int,
        seat: LantaRenSeat
    ) {
        val editDialog = CommonEditDialog()
        // Builds the title label, e.g. position 0 gives the host string, 10000 the boss title, and
        // 3 gives seat_num formatted with 3 followed by the name string.
        val seatNumber = when (position) {
            0 -> context.getString(R.string.seat_host)
            10000 ->
                context.getString(R.string.center_seat_title_boss)
            else -> context.getString(R.string.seat_num, position) + context.getString(R.string.name)
        }
        editDialog.title = context.getString(R.string.alter) + seatNumber
        editDialog.hint = context.getString(R.string.hint_max_more_six_chinese_character)
        editDialog.maxLength = 6
        editDialog.cancelCallback = { editDialog.dismiss() }
        // Confirm does not dismiss by itself; saveSeatName decides whether the dialog closes.
        editDialog.confirmCallback = { saveSeatName(editDialog, context, seat) }
        CommonEditDialog()
        editDialog.show(fragmentManager, CommonEditDialog::class.java.name)
    }

    private fun saveSeatName(
        editDialog: CommonEditDialog,
        context: Context,
        seat: LantaRenSeat
    ) {
        // Whitespace-only input counts as empty here, so it shows a toast and the dialog stays
        // open.
        if (TextUtils.isEmpty(
                StringUtils.trim(editDialog.mBinding.contentEdit.text.toString()).toString())
        ) {
            UiUtils.toastInFragment(editDialog, context.getString(R.string.toast_modify_seat_name))
        } else {
            LantaRenManager.getInstance()
                .updateSeatName(seat, editDialog.mBinding.contentEdit.text.toString())
            editDialog.dismiss()
        }
    }

    fun showBgMusicDialog(
        context: Context,
        fragmentManager: FragmentManager,
        info: LantaRenCombineInfo?
    ) {
        // Only the isOwner flag decides between opening the music dialog and showing the toast.
        if (LantaRenManager.getInstance().isOwner) {
            // The role is evaluated but does not restrict opening the dialog
            info != null && info.isAnchor() || (info != null && info.isManager())
            RoomBgMusicDialog()
                .show(fragmentManager, RoomBgMusicDialog::class.java.name)
        } else {
            UiUtils.showToast(context.getString(R.string.toast_must_onseat_play_bgmusic))
        }
    }
}
