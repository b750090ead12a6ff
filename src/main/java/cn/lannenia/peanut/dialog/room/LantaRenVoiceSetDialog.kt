/*
 * Offers two switches for the room: one toggles room audio through toggleRoomAudio, the other
 * mutes gift sound effects. The room switch starts from LantaRenManager.audioSynced and snaps back
 * when toggleRoomAudio refuses the change; an accepted change is reported to analytics. The effect
 * switch starts from a stored preference, and each change is saved, pushed to the manager, toasted
 * and reported. The companion show replaces any instance already shown under TAG.
 */
package cn.lannenia.peanut.dialog.room

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ToastUtils
import app.ui.binding.VoiceSetDialogBinding
import app.util.JsonParams
import app.util.SpUtils
import app.h5game.H5GameMode
import app.player4.PodcastManager
import app.chat.safe.KeyValueManager
import lantaren.game.sud.SudGameHelper

class LantaRenVoiceSetDialog : BaseDialogFragment() {

    private val binding by lazy { VoiceSetDialogBinding.inflate(layoutInflater) }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        binding.contentLayout.background = GradientDrawable().apply {
            cornerRadius = DialogBackgroundHelper.applyColorAndGetRadius(
                R.color.color_191724,
                this,
                R.dimen.dimen_20_dp
            )
        }
        val roomManager = LantaRenManager.getInstance()
        binding.roomMuteSwitch.run {
            isChecked = roomManager.audioSynced
            // An object listener is used instead of a lambda so it can reattach itself after a
            // refused toggle.
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Update room audio state
                    if (!toggleRoomAudio()) {
                        // Detaching first keeps the revert from re-entering this listener and
                        // toggling audio a second time.
                        setOnCheckedChangeListener(null)
                        // isChecked is the attempted state, so its negation is the state before
                        // the tap.
                        this@run.isChecked = !isChecked
                        setOnCheckedChangeListener(this)
                    } else {
                        val params = JsonParams()
                        // No revert happened in this branch, so the switch already holds the new
                        // state and the label follows it.
                        params.put("name", if (this@run.isChecked) "房间静音on" else "房间静音off")
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(),
                            -501,
                            25,
                            params.map.toString()
                        )
                    }
                }

            })
        }
        binding.effectMuteSwitch.run {
            isChecked = SpUtils.getBoolean("KEY_ROOM_EFFECT_VOICE_MUTE")
            setOnCheckedChangeListener { _, isChecked ->
                //设置礼物音效静音
                KeyValueManager.setRoomEffectVoiceMute(isChecked)
                //更新礼物音效静音
                roomManager.notifyMicChanged()
                ToastUtils.showToastRes(
                    this@LantaRenVoiceSetDialog,
                    if (isChecked) R.string.txt_gift_voice_opened else R.string.txt_gift_voice_closed
                )
                AnalyticsReporter.reportClickWithExtra(
                    requireContext(),
                    -501,
                    25,
                    JsonParams().run {
                        put("name", if (isChecked) "音效静音on" else "音效静音off")
                        map.toString()
                    }
                )
            }
        }
    }

    /**
     * 切换房间麦状态
     */
    fun toggleRoomAudio(): Boolean {
        val roomManager = LantaRenManager.getInstance()
        // In a werewolf game the toggle is refused with a tip when the game state value is 2, room
        // audio is currently synced and the game's mute value is false. Every other case falls
        // through to the toggle.
        if (roomManager.isWerewolfGame) {
            if (SudGameHelper.integerLiveData != null) {
                val currentState = SudGameHelper.integerLiveData!!.value
                if (currentState == 2 && roomManager.audioSynced && SudGameHelper.muteLiveData != null) {
                    if (SudGameHelper.muteLiveData!!.value == false) {
                        ToastUtils.showToastRes(
                            this@LantaRenVoiceSetDialog,
                            R.string.sud_werewolf_killing_open_headphone_tip
                        )
                        return false
                    }
                }
            }
        }
        val firstAudioSynced = roomManager.audioSynced
        // The target is the inverse of the current value: false becomes true with the audio-on
        // tip, and true becomes false with the audio-off tip.
        val (audioSynced, tip) = if (!firstAudioSynced) {
            true to ToastUtils.getResString(R.string.toast_room_more_audio_on)
        } else {
            false to ToastUtils.getResString(R.string.toast_room_more_audio_off)
        }
        roomManager.setRoomAudioMuted(audioSynced, true)
        // Reads audioSynced again after setRoomAudioMuted, so the podcast player follows whatever
        // value the manager now holds.
        PodcastManager.holder.getInstance().setMuted(roomManager.audioSynced)
        ToastUtils.showToast(this, tip)
        if (H5GameMode.isModeSet()) {
            (activity as? LantaRenActivity)?.apply {
                // Passes the value from before the toggle, not the new one.
                notifyMicState(firstAudioSynced)
            }
        }
        // Returning true tells the switch listener to keep its new state and report the click.
        return true
    }

    companion object {
        const val TAG = "LantaRenVoiceSetDialog"

        fun show(fragmentManager: FragmentManager) {
            // Any dialog already registered under TAG is dismissed, allowing state loss, before a
            // fresh instance is shown, so repeated calls replace it.
            var dialog = fragmentManager.findFragmentByTag(TAG) as? LantaRenVoiceSetDialog
            dialog?.dismissAllowingStateLoss()
            dialog = LantaRenVoiceSetDialog()
            dialog.show(fragmentManager, TAG)
        }
    }

}
