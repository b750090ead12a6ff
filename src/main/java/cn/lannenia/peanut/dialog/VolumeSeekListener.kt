/*
 * Forwards every seek-bar progress change, whether made by the user or by code, to BgMusicManager
 * as the new volume.
 */
package cn.lannenia.peanut.dialog

import android.widget.SeekBar
import app.message.BgMusicManager

/**
 * 背景音滑动条监听
 */
class VolumeSeekListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        BgMusicManager.instance.setVolume(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
