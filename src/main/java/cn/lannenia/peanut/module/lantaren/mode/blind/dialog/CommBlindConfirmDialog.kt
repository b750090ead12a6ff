/*
 * Shows one confirmation dialog for several seat-room actions and runs the chosen action on the
 * room manager. The caller passes a type string in the arguments, along with any extras: a seat
 * index, a progress value or a seat to jump to. onViewCreated reads these before initView, and
 * initView picks one of five setups by type. Each setup fills in the shared title, description and
 * two buttons. It also wires the buttons to its own cancel and confirm handlers. Every handler
 * dismisses the dialog, and the confirm handlers also call LantaRenManager.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import app.ui.binding.BlindCommConfirmDialogBinding
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import user.tags.Logger2
import target.DrawableViewTarget

class CommBlindConfirmDialog : BaseDialogFragment() {

    /**
     * Target seat index for the choose action. It is 0 when the argument is absent, because getInt
     * returns 0 by default.
     */
    private var seatIndex = 0
    /**
     * Seat passed as a Parcelable for the jump action; it is null for every other type.
     */
    private var jumpSeat: LantaRenSeat? = null
    /**
     * Chooses the layout in initView. onChooseConfirmClick checks it again.
     */
    private var dialogType = ""
    /**
     * Progress value that reportBlindProgress sends as given, in both the publish and reset flows.
     */
    private var progressChange = ""
    val mBinding by autoClearFrom {
        BlindCommConfirmDialogBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before initView, because the when in initView depends on
        // dialogType.
        arguments?.let {
            dialogType = it.getString("TYPE_DIALOG") ?: ""
            seatIndex = it.getInt("BUNDLE_CHOOSE_SEAT_INDEX")
            progressChange = it.getString("BUNDLE_BLIND_PROGRESS_CHANGE") ?: ""
            jumpSeat = it.getParcelable("BUNDLE_JUMP_SEAT")
        }
        initView()
    }

    /**
     * Sizes the window to five sixths of the screen width, for example 900 px on a 1080 px screen,
     * with wrap-content height and centred.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun initView() {
        when (dialogType) {
            "TYPE_JUMP_SEAT" -> showJumpSeatView()
            "TYPE_RESET" -> showResetView()
            "TYPE_CHOOSE_HE" -> showChooseView()
            "TYPE_DOWN_SEAT" -> showDownSeatView()
            "TYPE_PUBLIC" -> showPublicView()
        }
    }

    fun showPublicView() = with(mBinding) {
        commBlindDialogTitleTxt.setText(UiUtils.getString(R.string.txt_blind_dialog_public_title))
        commBlindDialogTitleTxt.visibility = View.VISIBLE
        commBlindDialogDescTxt.setTextColor(UiUtils.getColor(R.color.white_80))
        commBlindDialogDescTxt.setText(UiUtils.getString(R.string.txt_blind_dialog_public_desc))
        commBlindLeftTxt.setText(UiUtils.getString(R.string.txt_i_think_think))
        commBlindLeftTxt.setOnClickListener { onPublicCancelClick() }
        commBlindRightTxt.setText(UiUtils.getString(R.string.txt_confirm_publish))
        commBlindRightTxt.setOnClickListener { onPublishConfirmClick() }
    }

    /**
     * Unlike the public and reset views, this one leaves the title at its layout default and sets
     * only the description and buttons.
     */
    fun showChooseView() = with(mBinding) {
        commBlindDialogDescTxt.setText(UiUtils.getString(R.string.txt_blind_confirm_choose_ta))
        commBlindLeftTxt.setText(UiUtils.getString(R.string.txt_i_think_think))
        commBlindLeftTxt.setOnClickListener { onChooseCancelClick() }
        commBlindRightTxt.setText(UiUtils.getString(R.string.txt_confirm_selection))
        commBlindRightTxt.setOnClickListener { onChooseConfirmClick() }
    }

    fun showDownSeatView() = with(mBinding) {
        commBlindDialogDescTxt.setText(UiUtils.getString(R.string.txt_blind_dialog_down_seat_desc))
        commBlindLeftTxt.setText(UiUtils.getString(R.string.txt_i_think_think))
        commBlindLeftTxt.setOnClickListener { onDownSeatCancelClick() }
        commBlindRightTxt.setText(UiUtils.getString(R.string.txt_confirm_down_seat))
        commBlindRightTxt.setOnClickListener { onDownSeatConfirmClick() }
    }

    fun showJumpSeatView() = with(mBinding) {
        commBlindDialogDescTxt.setText(UiUtils.getString(R.string.txt_blind_dialog_jump_seat))
        commBlindLeftTxt.setText(UiUtils.getString(R.string.cancel))
        commBlindLeftTxt.setOnClickListener { onJumpCancelClick() }
        commBlindRightTxt.setText(UiUtils.getString(R.string.txt_confirm_jump_seat))
        commBlindRightTxt.setOnClickListener { onJumpConfirmClick() }
    }

    fun showResetView() = with(mBinding) {
        commBlindDialogTitleTxt.setText(UiUtils.getString(R.string.txt_blind_dialog_reset_title))
        commBlindDialogTitleTxt.visibility = View.VISIBLE
        commBlindDialogDescTxt.setTextColor(UiUtils.getColor(R.color.white_80))
        commBlindDialogDescTxt.setText(UiUtils.getString(R.string.txt_blind_dialog_reset_desc))
        commBlindLeftTxt.setText(UiUtils.getString(R.string.cancel))
        commBlindLeftTxt.setOnClickListener { onResetCancelClick() }
        commBlindRightTxt.setText(UiUtils.getString(R.string.txt_confirm_turn_on))
        // The manager is fetched once here and captured by the confirm listener.
        val roomManager = LantaRenManager.getInstance()
        commBlindRightTxt.setOnClickListener { onResetConfirmClick(roomManager) }
    }

    private fun onPublicCancelClick() {
        dismiss()
    }

    private fun onPublishConfirmClick() {
        reportBlindProgress()
        Logger2.log(DrawableViewTarget(0))
        dismiss()
    }

    private fun onChooseCancelClick() {
        dismiss()
    }

    /**
     * Queues the pick under a key built from the user's own seat index, such as "blind_seat_3" for
     * seat 3, with the own index and the chosen seatIndex. With no own seat, both fall back to 0.
     */
    private fun onChooseConfirmClick() {
        val roomManager = LantaRenManager.getInstance()
        val mySeat = roomManager.mySeat
        roomManager.setSeatQueue(
            "blind_seat_" + (mySeat?.index ?: 0),
            mySeat?.index ?: 0,
            seatIndex
        )
        if (TextUtils.equals(dialogType, "TYPE_CHOOSE_HE")) {
            // The picker dialog is not cancelable, so it is closed here by searching the
            // activity's fragments. That works because showConfirmDialog used the same activity
            // fragment manager.
            activity?.supportFragmentManager?.fragments?.forEach {
                if (it is ChooseHeartTaDialog) {
                    it.dismiss()
                }
            }
        }
        dismiss()
    }

    private fun onDownSeatCancelClick() {
        dismiss()
    }

    /**
     * Dismisses first, then asks to leave the seat with an empty callback, so the result is not
     * shown here.
     */
    private fun onDownSeatConfirmClick() {
        dismiss()
        LantaRenManager.getInstance().downSeat { }
    }

    private fun onJumpCancelClick() {
        dismiss()
    }

    /**
     * With no seat in the arguments, nothing is jumped to and the dialog just closes.
     */
    private fun onJumpConfirmClick() {
        jumpSeat?.let {
            LantaRenManager.getInstance().jumpToSeat(it)
        }
        dismiss()
    }

    private fun onResetCancelClick() {
        dismiss()
    }

    /**
     * Reports progress and gathers every current seat index. It then queries users who entered or
     * left over the session duration. The callback broadcasts the returned dynamic data to the
     * chat room, whose id falls back to 0L. Finally it re-queues seats 1 through 8 under their own
     * keys, using the overload with no chosen seat. The query callback may run after dismiss,
     * because it captures only the manager.
     */
    private fun onResetConfirmClick(roomManager: LantaRenManager) {
        reportBlindProgress()
        val seatList = arrayListOf<Int>()
        roomManager.seatList?.forEach {
            seatList.add(it.index)
        }
        roomManager.queryEnterOrLeaveUsers(
            roomManager.sessionDuration,
            seatList
        ) {
            val chatRoomId = roomManager.combineInfo?.chat_room?.chat_room_id ?: 0L
            roomManager.sendRoomData(it?.voice_room_dynamic_data, chatRoomId)
        }
        for (i in 1..8) {
            roomManager.setSeatQueue("blind_seat_" + i, i)
        }
        dismiss()
    }

    fun reportBlindProgress() {
        LantaRenManager.getInstance().sendQueueValue("blind_progress", progressChange)
    }

}
