/*
 * Shows the room's seats and a button that switches the room between normal and blind-date mode.
 * On creation, initView loads the rule animation and description, builds seat previews from
 * LantaRenManager's seat list, labels the toggle and only then attaches the click listener. A
 * click while blind-date is on opens a confirmation first; otherwise the switch is sent at once.
 * switchBlindMode requests the opposite mode from the server. On success it stores the returned
 * settings, posts a chat tip and a reset progress value, then dismisses; on error it shows a toast
 * and dismisses.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.SvgaAssets
import app.clear.autoClearFrom
import lorderio.BlindCdnConfig
import app.dialog.support.ConfirmDialogCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.blind.BlindProgressBean
import cn.lannenia.im.bean.keep.LantaRenInfoSetting
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import app.ui.binding.LorsaLorPreviewItemBinding
import app.ui.binding.OperatorModeBlindDialogBinding as DialogOperatorModeBlindBinding
import app.ui.binding.LantaRenSeatBlindPreviewBinding
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.json.JsonUtils
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import svga.loadVoiceRoomSvga

/**
 * Bottom dialog that lets the room operator switch blind-date mode on or off.
 */
class OperatorBlindDialog : BaseDialogFragment() {

    /**
     * The binding is inflated from layoutInflater on first access, and getView hands its root to
     * the fragment, so every view below is reached through this one instance.
     */
    val mBinding by autoClearFrom { DialogOperatorModeBlindBinding.inflate(layoutInflater) }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Bottom gravity anchors the window to the lower edge of the screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initListener() {
        mBinding.blindOperatorTxt.setOnClickListener {
            // Turning the mode off goes through a confirmation dialog, but turning it on needs no
            // confirmation and switches straight away.
            if (LantaRenManager.instance.isBlindDate) {
                showCloseBlindDialog(it)
            } else {
                switchBlindMode()
            }
        }
    }

    private fun initView() {
        loadVoiceRoomSvga(
            ImageLoader.getInstance(), context, mBinding.blindRuleIv,
            SvgaAssets.SvgaUrls.blindModeSvgaUrl, null, null,
        )
        // The layout's default description text is replaced only when the config returns a
        // non-null, non-empty string.
        BlindCdnConfig.getBlindDesc()?.let {
            if (it.isNotEmpty()) {
                mBinding.blindDescTxt.text = it
            }
        }

        // Seats and the button label are filled before the listener is attached, so a click always
        // acts on a fully built dialog.
        refreshSeatViews()
        updateToggleButton()
        initListener()
    }

    fun switchBlindMode() {
        val vm = LantaRenManager.instance
        // The request carries the opposite of the current mode: if isBlindDate is true, it sends
        // "NORMAL"; otherwise it sends "BLIND_DATE". Session duration and room id are copied
        // unchanged.
        val info = VRInfoUpdate(
            vm.sessionDuration,
            vm.lantaRenId,
            if (vm.isBlindDate) "NORMAL" else "BLIND_DATE",
        )
        LantaRenModel().updateRoomV2(info, object : NetErrorSubscriber<VRBaseInfo>() {
            override fun onNext(t: VRBaseInfo) {
                // The order matters: the settings reach the manager before sendBlindModeMessage
                // reads isBlindDate to choose the tip text.
                saveRoomInfo(t)
                sendBlindModeMessage()
                dismiss()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                // The exception may be null, so the toast text can be null too; the dialog closes
                // either way.
                UiUtils.showToast(this@OperatorBlindDialog, e?.message)
                dismiss()
            }
        })
    }

    fun saveRoomInfo(baseInfo: VRBaseInfo?) {
        baseInfo ?: return
        // Maps the server response field by field into a room setting; the two null positions
        // carry no value from this response.
        val providerSetting = LantaRenInfoSetting(
            baseInfo.voice_room_id,
            baseInfo.room_name,
            baseInfo.room_announcement,
            baseInfo.welcome_msg,
            baseInfo.room_bg_img,
            baseInfo.dynamic_bg_img,
            baseInfo.serving_type,
            baseInfo.authority_type,
            baseInfo.password,
            baseInfo.topic,
            baseInfo.game_type,
            null,
            null,
            baseInfo.voice_room_dynamic_data,
        )
        LantaRenManager.instance.onRoomSettingChanged(providerSetting)
    }

    /**
     * The selected state drives the button's look, and the label names the action a click will
     * perform, which is the opposite of the current mode.
     */
    fun updateToggleButton() = with(mBinding.blindOperatorTxt) {
        val vm = LantaRenManager.instance
        if (vm.isBlindDate) {
            isSelected = true
            text = UiUtils.getResString(R.string.txt_blind_mode_close)
        } else {
            isSelected = false
            text = UiUtils.getResString(R.string.txt_blind_mode_open)
        }
    }

    fun showCloseBlindDialog(view: View) {
        CommonDialog(view.context).apply {
            titleStyle.text = getString(R.string.hint)
            titleStyle.bold = true
            messageStyle.text = getString(R.string.hint_close_blind_mode)
            messageStyle.center = false
            negativeText = getString(R.string.cancel)
            positiveText = getString(R.string.txt_confirm_close)
            listener = object : ConfirmDialogCallback() {
                // Only confirming triggers the switch; cancelling just closes the prompt and
                // leaves the mode unchanged.
                override fun onConfirmClick() {
                    switchBlindMode()
                }
            }
        }.show()
    }

    /**
     * Posts a chat tip announcing the new mode and resets the blind-date progress.
     */
    fun sendBlindModeMessage() {
        val vm = LantaRenManager.instance
        val content = if (vm.isBlindDate) UiUtils.getResString(R.string.att_current_already_open_blind)
        else UiUtils.getResString(R.string.att_current_already_close_blind)
        vm.sendMessage(
            ChatRoomMultiTipAttachment(content, null),
            messageCode = "COMMON_TEXT_BLIND_DATE_MODE_TOGGLE",
        )

        // The progress is reset to stage 0, stamped with the current time in milliseconds,
        // serialised to JSON and published under the "blind_progress" queue key.
        val blindBean = BlindProgressBean(0, System.currentTimeMillis())
        val value = JsonUtils.objToJsonString(blindBean)
        vm.sendQueueValue("blind_progress", value)
    }

    // region — seat-layout helpers

    fun refreshSeatViews() {
        val vm = LantaRenManager.instance
        val showCenterSeat = vm.isBossSeatEnabled
        val seatList = vm.seatList
        // This is null when there is no seat list, so the width check below compares it with true
        // and does not treat null as false.
        val hasBossSeat = seatList?.any { it.index == 10000 }
        (mBinding.blindMcLayout.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // The centre row is widened to hold two seats. With boss seats enabled and seat
                // 10000 present it takes 42% of the parent width; otherwise it takes 22% and holds
                // the host alone.
                matchConstraintPercentWidth = if (showCenterSeat && hasBossSeat == true) 0.42f else 0.22f
            }.let { mBinding.blindMcLayout.layoutParams = it }

        seatList?.forEach {
            var seatView: View? = null
            // Seat 0 is the host and 10000 the boss seat; both sit in the centre row.
            if (it.index == 0 || it.index == 10000) {
                LantaRenSeatBlindPreviewBinding.inflate(layoutInflater).let { seatBinding ->
                    seatView = seatBinding.root
                    loadSeatAvatar(seatBinding.previewSeatIv, it)
                    setSeatNickname(seatBinding.previewSeatNameTxt, it)
                    updateSeatBezel(seatBinding.seatBezel, seatBinding.previewSeatIv, it)
                }
            } else {
                LorsaLorPreviewItemBinding.inflate(layoutInflater).let { seatBinding ->
                    seatView = seatBinding.root
                    loadSeatAvatar(seatBinding.previewSeatIv, it)
                    setSeatNickname(seatBinding.previewSeatNameTxt, it)
                }
            }
            // Weight 1 gives each seat in a row an equal share of that row's width.
            seatView?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { weight = 1f }

            // Indexes 1–8 fill four rows of two, left and right, top and bottom. Any index outside
            // 0, 1–8 and 10000 is inflated but added to no container.
            when (it.index) {
                0, 10000 -> {
                    if (it.index == 10000) {
                        // A 30dp spacer goes in before the boss seat so it sits apart from the
                        // host in the centre row; this assumes the host is added first.
                        val spaceView = Space(context)
                        spaceView.minimumWidth = UiUtils.dp2px(30)
                        mBinding.blindMcLayout.addView(spaceView)
                    }
                    mBinding.blindMcLayout.addView(seatView)
                }
                in 1..2 -> mBinding.blindLeftTopSeatLl.addView(seatView)
                in 3..4 -> mBinding.blindLeftBottomSeatLl.addView(seatView)
                in 5..6 -> mBinding.blindRightTopSeatLl.addView(seatView)
                in 7..8 -> mBinding.blindRightBottomSeatLl.addView(seatView)
            }
        }
    }

    /**
     * A missing avatar leaves the empty-seat drawable, which is passed in both ImageOptions
     * positions.
     */
    fun loadSeatAvatar(view: RoundedImageView, seat: LantaRenSeat) {
        ImageLoader.getInstance().loadInto(
            requireContext(),
            view,
            seat.user?.avatar,
            ImageOptions(R.drawable.empty_seat_blind_bg, R.drawable.empty_seat_blind_bg),
        )
    }

    fun updateSeatBezel(bezel: ImageView, avatar: RoundedImageView, seat: LantaRenSeat) {
        // Zero means no bezel. It stays zero when boss seats are disabled and for every seat other
        // than 0 and 10000.
        var bezelResult = 0
        if (LantaRenManager.instance.isBossSeatEnabled) {
            val avatarResult: Int
            when {
                seat.index == 0 -> {
                    avatarResult = R.drawable.c_show_zw
                    bezelResult = R.drawable.icon_seat_bezel_zc
                }
                seat.index == 10000 -> {
                    avatarResult = R.drawable.c_boss_zw
                    bezelResult = R.drawable.icon_seat_bezel_boss
                }
                else -> avatarResult = R.drawable.empty_seat_blind_bg
            }
            // This runs after loadSeatAvatar in refreshSeatViews and replaces the image with the
            // role placeholder only when the occupant has no avatar URL.
            if (seat.user?.avatar.isNullOrEmpty()) avatar.setImageResource(avatarResult)
        }

        // An invisible bezel still keeps its space, so centre seats stay aligned whether or not a
        // frame is shown.
        if (bezelResult == 0) {
            bezel.setImageResource(0)
            bezel.visibility = View.INVISIBLE
        } else {
            bezel.visibility = View.VISIBLE
            bezel.setImageResource(bezelResult)
        }
    }

    fun setSeatNickname(name: TextView, seat: LantaRenSeat) {
        // An occupant's nick takes priority, even when it is null. Empty seats fall back to the
        // host title, the boss title or a numbered label; for example, index 3 is passed to
        // seat_num.
        name.text = when {
            seat.user != null -> seat.user?.nick
            seat.index == 0 -> UiUtils.getResString(R.string.seat_host)
            seat.index == 10000 -> getString(R.string.center_seat_title_boss)
            else -> getString(R.string.seat_num, seat.index)
        }
    }

    // endregion
}
