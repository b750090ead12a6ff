/*
 * Shows a bottom dialog for opening PK mode in a room, or for changing its settings once
 * isHeartRateOpened() is true. It holds a seat preview, a timer list, a penalty switch with a text
 * field, and an arena contest switch. onViewCreated runs three steps in order: it loads timers,
 * from the PkTimerManager cache or from the presenter; it fills the views from LantaRenManager;
 * then it binds the listeners. The selected timer state lives in selectedTime, selectedTimerIndex
 * and selectedTimer, which initTimerList and row taps keep in step. Requests go out through the
 * presenter, and its callbacks close the dialog.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import app.clear.autoClearFrom
import click.setClickListener
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pk.PKInfoBean
import cn.lannenia.peanut.bean.pk.PostOpenRoomPKBean
import cn.lannenia.peanut.bean.pk.PostQuitRoomPKBean
import cn.lannenia.peanut.databinding.DialogOpenPkModeBinding
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimerBean
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimersBean
import cn.lannenia.peanut.module.lantaren.mode.pk.ui.adapter.PKCommOperatorTimerAdapter
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import user.tags.Logger2
import match.PKOpenedEvent
import match.PKPunishSetEvent
import app.lantaren.pk3.PkModeController
import app.lantaren.pk3.PkTimerManager
import lantaren.pk2.RoomPKPresenter
import app.lantaren.pkseat.PKSeatLayoutImpl
import pkview.PKModeView
import popup.PopupBuilder
import app.animation3.PopupAnimation
import lantaren.interact.SeatActionListener
import app.dialog.support.ConfirmDialogCallback
import support.getTrimmedText

class OpenPKModeDialog : MVPBaseDialogFragment<RoomPKPresenter, PKModeView>(), PKModeView {

    /**
     * The binding is built on first access from the fragment's layoutInflater, and onCreateView
     * only returns its root.
     */
    private val mBinding by autoClearFrom { DialogOpenPkModeBinding.inflate(layoutInflater) }
    /**
     * Kept so that onOpenSucceeded can close the quit confirmation if it is still showing.
     */
    private var confirmDialog: CommonDialog? = null
    private var timerAdapter: PKCommOperatorTimerAdapter? = null
    /**
     * Stays -1 when no timer list is loaded, for example while the mode is already open, and
     * submitOpenPk then sends -1 as the time.
     */
    private var selectedTime: Int? = -1
    /**
     * Starts at 0 to match initTimerList, which marks the first timer as selected.
     */
    private var selectedTimerIndex = 0
    private var pkCallback: PkModeController? = null
    private var seatAreaManager: PKSeatLayoutImpl? = null
    /**
     * The arena switch writes its state into this object, so the choice stays with the timer when
     * that row is picked again.
     */
    private var selectedTimer: PKTimerBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData can call onTimersLoaded at once from the cache, and so run initTimerList before
        // initView. Listeners are bound last, so setting the switches during setup does not fire
        // them.
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    private fun initData() {
        // Reuses a controller that already exists.
        pkCallback = pkCallback ?: PkModeController()
        // Timers are needed only when opening. In settings mode the timer section stays hidden.
        if (!LantaRenManager.instance.isHeartRateOpened()) {
            // 检查是否有预缓存数据
            if (PkTimerManager.timersBean == null) {
                // Nothing is cached here, so the list stays empty until onTimersLoaded runs.
                presenter.getPKTimers()
            } else {
                // 使用预缓存数据
                onTimersLoaded(PkTimerManager.timersBean)
            }
        }
    }

    private fun initView() {
        initSeatArea()
        val manager = LantaRenManager.instance
        val timerVisible = !manager.isHeartRateOpened()
        // 在开启 PK 面板上显示退出 PK 模式
        mBinding.pkQuitModeTxt.visibility = if (manager.isHeartRateOpened()) View.VISIBLE else View.GONE
        // The penalty switch starts on only when a saved punishment is non-empty. The text is not
        // cleared here, and fillPunishText then writes the saved value into the field.
        mBinding.openPkPenaltySwitcher.isChecked = !TextUtils.isEmpty(manager.getPunishment())
        setPunishEnabled(mBinding.openPkPenaltySwitcher.isChecked, shouldResetText = false)
        fillPunishText()
        mBinding.openPkTxt.text = if (manager.isHeartRateOpened()) {
            getString(R.string.txt_save_setting)
        } else {
            getString(R.string.txt_pk_mode_open)
        }
        mBinding.pkChooseTimerGroup.visibility = if (timerVisible) View.VISIBLE else View.GONE
        // If the cache already chose a timer, its arena row stays as initTimerList set it. If not,
        // the row follows timerVisible, and the switch is unchecked because selectedTimer is null.
        if (selectedTimer == null) setArenaContestVisible(timerVisible)
    }

    private fun bindListeners() {
        with(mBinding) {
            // This overlay is visible only while the penalty is disabled (see setPunishEnabled),
            // so it catches taps on the locked field.
            pkSpacePenaltyView.setOnClickListener {
                // 罚时输入框被禁用时，可以显示提示 Toast
                UiUtils.showToast(this@OpenPKModeDialog, getString(R.string.hint_pk_please_open_penalty_switch))
            }
            openPkPenaltySwitcher.setOnCheckedChangeListener { _, checked ->
                setPunishEnabled(checked)
            }
            explainImg.setClickListener {
                // The tip comes only from the cached bean. A null bean or an empty tip means the
                // tap does nothing.
                val timerEntity = PkTimerManager.timersBean
                val contestTip = if (timerEntity != null) {
                    timerEntity.arenaContestTip
                } else {
                    null
                }
                if (contestTip.isNullOrEmpty()) {
                    return@setClickListener
                }
                val tip = context
                tip?.let { ctx ->
                    val builder = PopupBuilder.Builder(this@OpenPKModeDialog.context)
                    builder.layout.anchorView = it
                    builder.layout.focusable = false
                    builder.setShadowEnabled(false)
                    builder.layout.listener = PopupAnimation.NoAnimation
                    builder.layout.offsetX = UiUtils.dpToPx(205)
                    val popTip = ArenaContestTipPopup(ctx, contestTip)
                    popTip.popupInfo = builder.layout
                    popTip.show()
                }
            }
            openPkTxt.setOnClickListener {
                // Opening is refused unless each team has at least one occupied seat.
                if (!hasBothTeamsSeated()) {
                    UiUtils.showToastRes(this@OpenPKModeDialog, R.string.toast_open_pk_fail)
                    return@setOnClickListener
                }
                submitOpenPk()
            }
            pkQuitModeTxt.setOnClickListener {
                showQuitConfirmDialog(it)
            }

            // Updates the seat preview with the new arena state and the current timer.
            arenaContestSwitcher.setOnCheckedChangeListener { buttonView, isChecked ->
                selectedTimer?.let {
                    it.arenaContestEnabled = isChecked
                }
                seatAreaManager?.showPkMode(isChecked,selectedTimer)
            }
            // Syncs the seat preview with the switch state once, after setup.
            if(arenaContestSwitcher.isVisible) {
                seatAreaManager?.showPkMode(mBinding.arenaContestSwitcher.isChecked,selectedTimer)
            }
        }
    }

    /**
     * 判断两队是否都有座位已入座。
     */
    private fun hasBothTeamsSeated(): Boolean {
        // Index 0 is never counted. Indexes 1, 2, 5, 6 are red and 3, 4, 7, 8 are blue. With seats
        // 1 and 4 occupied the result is true; with only 1 and 2 it is false. A null list gives
        // false.
        val seats = LantaRenManager.instance.getSeatList()
        var redOnTeamSeats = 0
        var blueOnTeamSeats = 0
        seats?.forEachIndexed { index, seat ->
            if (seat.isOn) {
                when (index) {
                    1, 2, 5, 6 -> redOnTeamSeats++
                    3, 4, 7, 8 -> blueOnTeamSeats++
                }
            }
        }
        return redOnTeamSeats >= 1 && blueOnTeamSeats >= 1
    }

    /**
     * By default, disabling also clears the typed text. initView passes false so that a saved
     * punishment is kept.
     */
    private fun setPunishEnabled(enabled: Boolean, shouldResetText: Boolean = true) {
        mBinding.apply {
            openPkPenaltySwitcher.isChecked = enabled
            pkPenaltyEdt.isFocusableInTouchMode = enabled
            pkPenaltyEdt.isFocusable = enabled
            // While enabled the overlay is removed so the field can take input. While disabled the
            // overlay blocks it.
            pkSpacePenaltyView.visibility = if (enabled) View.GONE else View.VISIBLE
            if (!enabled) {
                pkPenaltyEdt.clearFocus()
                if (shouldResetText) {
                    pkPenaltyEdt.setText("")
                }
                // Hides the keyboard that may still be open for the field.
                CommonUtils2.hideSoftInput(pkPenaltyEdt)
            }
        }
    }

    private fun initSeatArea() {
        // The seat layout exists only when the host is a LantaRenActivity. Otherwise the seat area
        // stays empty and every showPkMode call is skipped.
        val roomActivity = activity as? LantaRenActivity
        seatAreaManager = roomActivity?.let {
            PKSeatLayoutImpl(it, LantaRenManager.instance.combineInfo?.voice_room, true)
        }
        mBinding.seatAreaFl.removeAllViews()
        // If the seat list is null or empty, nine placeholder seats with indexes 0 to 8 are used,
        // matching the team mapping in hasBothTeamsSeated.
        val seatList = LantaRenManager.instance.getSeatList()?.takeIf { it.isNotEmpty() }
            ?: List(9) { LantaRenSeat(it) }
        // The listener ignores every action, so the seats here are display only.
        seatAreaManager?.bindSeatViews(mBinding.seatAreaFl, seatList, SeatListener())
    }


    private fun initTimerList() {
        val manager = LantaRenManager.instance
        // Also guards the onTimersLoaded path, in case timers arrive while the mode is open.
        if (manager.isHeartRateOpened()) {
            mBinding.pkChooseTimerGroup.visibility = View.GONE
            return
        }
        // The adapter and spacing decoration are set up once. Later calls only reload the data, so
        // decorations do not stack.
        if (timerAdapter == null) {
            timerAdapter = PKCommOperatorTimerAdapter().apply {
                setOnItemClickListener { _, _, pos ->
                    if (selectedTimerIndex != pos) {
                        setTimerSelected(selectedTimerIndex, false)
                        setTimerSelected(pos, true)
                        val selectedItem = timerAdapter?.data?.get(pos) as PKTimerBean?
                        selectedTime = selectedItem?.time
                        selectedTimerIndex = pos
                        selectedTimer = selectedItem
                        val supportArenaContest = selectedItem != null && selectedItem.isSupportArenaContest
                        setArenaContestVisible(supportArenaContest)
                        // A timer that supports arena contests but has a null flag counts as
                        // enabled (true). A timer without support always gives false.
                        val arenaContestEnabled = if (supportArenaContest) {
                            selectedItem?.isArenaContestEnabled ?: true
                        } else {
                            false
                        }
                        seatAreaManager?.showPkMode(arenaContestEnabled,selectedTimer)
                    }
                }
            }
            mBinding.pkChooseTimerRv.apply {
                adapter = timerAdapter
                addItemDecoration(
                    UiUtils.createSpaceDecoration(
                        context, 10, false
                    )
                )
            }
        }
        // Each load resets the selection to the first timer. Its arena support decides whether the
        // arena row is shown.
        PkTimerManager.timersBean?.pk_times?.let { pkTimes ->
            pkTimes.forEachIndexed { index, pkTimerBean ->
                pkTimerBean.select = index == 0
                if (index == 0) {
                    selectedTimer = pkTimerBean
                    setArenaContestVisible(pkTimerBean.isSupportArenaContest)
                }
            }
            // An empty list leaves selectedTime unchanged, which is -1 at first.
            if (pkTimes.isNotEmpty()) selectedTime = pkTimes[0].time
        }
        timerAdapter?.setNewData(PkTimerManager.timersBean?.pk_times)
        mBinding.pkChooseTimerGroup.visibility = View.VISIBLE
        // Overrides the icon state set by setArenaContestVisible. The icon shows only if the first
        // timer supports arena contests and the cached tip has text.
        mBinding.explainImg.visibility = if (selectedTimer?.isSupportArenaContest() == true && UiUtils.hasText(PkTimerManager.timersBean?.arenaContestTip)){
            View.VISIBLE
        }else {
            View.GONE
        }
    }

    private fun submitOpenPk() {
        // With the switch off, an empty punishment is sent even if the field still has text.
        val punishText = if (mBinding.openPkPenaltySwitcher.isChecked) {
            mBinding.pkPenaltyEdt.getTrimmedText()
        } else {
            ""
        }
        presenter.postRoomPKOperator(
            PostOpenRoomPKBean(
                LantaRenManager.instance.getSessionDuration(),
                LantaRenManager.instance.getLantaRenId(),
                punishText,
                selectedTime,
                if(mBinding.arenaContestSwitcher.isChecked && mBinding.arenaContestSwitcher.isVisible){1}else{0}
            )
        )
    }

    private fun quitPkMode() {
        // The quit request carries only the session duration.
        presenter.postQuitRoomPKMode(PostQuitRoomPKBean(LantaRenManager.instance.getSessionDuration()))
    }

    private fun fillPunishText() {
        // A null punishment leaves the field as it was.
        LantaRenManager.instance.getPunishment()?.let { punishment ->
            mBinding.pkPenaltyEdt.setText(punishment)
        }
    }

    class SeatListener : SeatActionListener {
        override fun onSeatAction(actionKey: String, payload: Any?) = Unit

        override fun onSeatClicked(seat: LantaRenSeat, index: Int) = Unit

        override fun onSeatLongClicked(seat: LantaRenSeat, index: Int) = Unit
    }


    override fun onTimersLoaded(entity: PKTimersBean?) {
        // The entity is cached even when null. A null entity gives an empty list with no selected
        // timer.
        PkTimerManager.timersBean = entity
        initTimerList()
    }

    private fun showQuitConfirmDialog(anchor: View) {
        // A new confirmation is built on each tap and replaces the one held before.
        confirmDialog = CommonDialog(anchor.context).apply {
            titleStyle.apply {
                text = getString(R.string.dialog_pk_confirm_quit)
                bold = true
            }
            messageStyle.text = getString(R.string.dialog_pk_quit_message)
            negativeText = getString(R.string.cancel)
            positiveText = getString(R.string.confirm)
            listener = object : ConfirmDialogCallback() {
                override fun onConfirmClick() {
                    quitPkMode()
                }
            }
        }
        confirmDialog?.show()
    }

    override fun onOpenSucceeded(result: PKInfoBean?) {
        // Closes the confirmation, passes the result to the controller, then dismisses without
        // failing if state is already saved.
        confirmDialog?.dismiss()
        pkCallback?.endPkMode(activity, result)
        dismissAllowingStateLoss()
    }

    /**
     * Syncs the existing PK info, logs the event, shows an in-room tip, and closes.
     */
    override fun onPkAlreadyOpen(result: PKInfoBean?) {
        pkCallback?.syncPkInfo(result)
        Logger2.impl.log(PKOpenedEvent(null))
        pkCallback?.sendTipMessage(R.string.im_pk_mode_already_open)
        dismiss()
    }

    private fun setTimerSelected(position: Int, selected: Boolean? = true) {
        timerAdapter?.apply {
            // The "timer_select" payload lets the adapter rebind only the selection state of that
            // row.
            data[position]?.select = selected

            notifyItemChanged(position, "timer_select")
        }
    }

    private fun setArenaContestVisible(visible: Boolean){
        mBinding.apply {
            arenaContextIndexTv.isVisible = visible
            explainImg.isVisible = visible
            arenaContestSwitcher.isVisible = visible
            // The switch takes its checked state from the current timer's flag, and is false when
            // there is no timer or no flag. After bindListeners, a change here also runs the arena
            // listener.
            arenaContestSwitcher.isChecked = selectedTimer?.isArenaContestEnabled?:false
        }
    }

    override fun onPunishAlreadySet(result: PKInfoBean?) {
        pkCallback?.syncPkInfo(result)
        Logger2.impl.log(PKPunishSetEvent())
        UiUtils.showToast(
            this,
            if (TextUtils.isEmpty(mBinding.pkPenaltyEdt.text.toString().trim())) {
                getString(R.string.toast_pk_already_set_punishment_cancel)
            } else {
                getString(R.string.toast_pk_already_set_punishment)
            }
        )
        dismiss()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The dialog spans the full width and wraps its height.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onDestroyView() {
        // Clears the controller. The callbacks use safe calls, so any later result skips it.
        pkCallback = null
        super.onDestroyView()
    }

    /**
     * The base fragment uses these class tokens for its presenter and view types.
     */
    override fun getPresenterClass(): Class<RoomPKPresenter> {
        return RoomPKPresenter::class.java
    }

    override fun getViewClass(): Class<PKModeView> {
        return PKModeView::class.java
    }


}
