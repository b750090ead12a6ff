/*
 * Shows a small centred dialog holding one seek bar for the background-music volume. The seek bar
 * starts at BgMusicManager's current volume. After that, VolumeSeekListener sends every progress
 * change back to BgMusicManager as the new volume.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.DialogMusicVolueBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import app.message.BgMusicManager

class MusicVolumeDialog : BaseDialogFragment() {

    /**
     * Lazy, so the first access in onCreateView inflates the layout, and every later access
     * returns that same binding.
     */
    private val binding: DialogMusicVolueBinding by lazy {
        DialogMusicVolueBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress is set before the listener is attached, so loading the current volume does
        // not trigger a setVolume call.
        binding.volumeSeek.progress = BgMusicManager.instance.getVolume()
        binding.volumeSeek.setOnSeekBarChangeListener(VolumeSeekListener())
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.run {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }
}
