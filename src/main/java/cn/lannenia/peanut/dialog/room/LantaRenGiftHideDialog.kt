/*
 * Shows a bottom dialog with three switches, each bound to a global flag on MainApplication:
 * playAnim, playEnterAnim and roomDanMu. A checked switch stands for the flag being false, so
 * every switch shows and writes the inverse of its flag. initView first syncs each switch from its
 * flag with its listener detached. It then attaches a listener that updates the flag and shows a
 * toast for the new state.
 */
package cn.lannenia.peanut.dialog.room

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics2.EventReporter
import app.ui.binding.LantaRenDialogGiftHideBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

class LantaRenGiftHideDialog : BaseDialogFragment() {
    /**
     * Inflated on first access, which happens in onCreateView, and kept for the rest of the
     * fragment's lifetime.
     */
    private val binding: LantaRenDialogGiftHideBinding by lazy {
        LantaRenDialogGiftHideBinding.inflate(layoutInflater)
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Wraps the content height instead of using a fixed share of the screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        binding.giftHideSetSwitch.apply {
            // Removing the listener first means setting isChecked from the flag does not write the
            // flag back, send a report or show a toast.
            setOnCheckedChangeListener(null)
            val isChecked = !MainApplication.playAnim
            if (isChecked != this.isChecked)
                this.isChecked = !MainApplication.playAnim
            setOnCheckedChangeListener { buttonView, isChecked ->
                MainApplication.playAnim = !isChecked
                val tipMsg = ", set MainApplication.playAnim to ${MainApplication.playAnim}"
                // Any reporting failure is swallowed, so the toast is still shown.
                try {
                    EventReporter.reportAutoTrack(
                        MainApplication.getAppContext(), "error",
                        "room", "gift",
                        "not_play_gift_effect$tipMsg"
                    )
                } catch (_: Exception) {
                }
                UiUtils.showToast(
                    this@LantaRenGiftHideDialog, getString(
                        if (MainApplication.playAnim) {
                            R.string.toast_room_more_anim_on
                        } else {
                            R.string.toast_room_more_anim_off
                        }
                    )
                )
            }
        }

        binding.enterGiftHideSetSwitch.apply {
            // Follows the same detach, sync and reattach order as the first switch, applied to
            // playEnterAnim.
            setOnCheckedChangeListener(null)
            val notPlaying = !MainApplication.playEnterAnim
            if (notPlaying != this.isChecked) {
                this.isChecked = !MainApplication.playEnterAnim
            }
            setOnCheckedChangeListener { buttonView, isChecked ->
                MainApplication.playEnterAnim = !isChecked
                UiUtils.showToast(
                    this@LantaRenGiftHideDialog, getString(
                        if (!isChecked) {
                            R.string.toast_room_enter_anim_on
                        } else {
                            R.string.toast_room_enter_anim_off
                        }
                    )
                )
            }
        }

        binding.danMuHideSetSwitch.apply {
            // Same pattern for roomDanMu: checked means roomDanMu is false, and the toast text is
            // chosen from isChecked directly.
            setOnCheckedChangeListener(null)
            val notOpen = !MainApplication.roomDanMu
            if (notOpen != isChecked)
                isChecked = !MainApplication.roomDanMu
            setOnCheckedChangeListener { buttonView, isChecked ->
                MainApplication.roomDanMu = !isChecked
                UiUtils.showToast(
                    this@LantaRenGiftHideDialog,
                    getString(
                        if (!isChecked) {
                            R.string.toast_room_dan_mu_on
                        } else {
                            R.string.toast_room_dan_mu_off
                        }
                    )
                )
            }
        }
    }

}
