/*
 * Applies seek-bar progress as the watermark alpha of WatermarkTestActivity by updating the label,
 * setting alpha on the activity's drawable and invalidating both the drawable and the overlay so
 * the change repaints at once.
 */
package cn.lannenia.peanut.module.debug

import android.widget.SeekBar
import android.widget.TextView

class AlphaSeekBarListener(private val tvAlpha: TextView, private val activity: WatermarkTestActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        tvAlpha.text = "当前透明度: $progress (0-255)"
        activity.watermarkDrawable?.setAlpha(progress)
        activity.watermarkDrawable?.invalidateSelf()
        activity.overlayView?.invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
