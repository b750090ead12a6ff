/*
 * Bottom sheet that shows whether the system restricts the app's background activity, which
 * decides whether room audio keeps playing in the background. Tapping the switch or the card opens
 * the app's system settings page. The switch is read again in onResume, so it shows any change
 * made there when the user comes back.
 */
package cn.lannenia.peanut.module.lantaren.backgroundaudio

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ui.binding.LantaRenBackgroundAudioBinding
import app.util.DeviceUtils
import app.util.PermissionUtils
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

/**
 * 后台语音：房间的声音在应用退到后台后是否还能播放。系统限制了应用的后台活动时开关是关的，
 * 点开关或权限卡片去系统的应用设置里改，回来时按系统的设置重新显示。
 */
class LantaRenBackgroundAudioDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; the click listeners and onResume use it only after that.
     */
    private lateinit var binding: LantaRenBackgroundAudioBinding

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LantaRenBackgroundAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTxt.setText(R.string.txt_background_audio_switch)
        binding.permissionTitleTxt.setText(R.string.txt_background_audio_switch)
        binding.backIv.setOnClickListener { dismissAllowingStateLoss() }
        binding.permissionSwitchIv.setOnClickListener { openSettings() }
        binding.permissionCardView.setOnClickListener { openSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Read fresh on every resume instead of being stored, because the value is changed in
        // system settings and not in this dialog.
        val allowed = !DeviceUtils.isBackgroundAudioRestricted(requireContext())
        binding.permissionSwitchIv.setImageResource(if (allowed) R.drawable.ic_tree_hole_switch_on else R.drawable.ic_tree_hole_switch_off)
        // The selected state follows the icon, so both show allowed or restricted together.
        binding.permissionSwitchIv.isSelected = allowed
    }

    private fun openSettings() {
        PermissionUtils.openAppDetailsSettings(requireContext())
    }

    /**
     * Full width, content height and pinned to the bottom, to match the bottom animation style
     * returned by getStyle.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        fun show(activity: FragmentActivity) {
            LantaRenBackgroundAudioDialog().show(activity.supportFragmentManager, LantaRenBackgroundAudioDialog::class.java.name)
        }
    }
}
