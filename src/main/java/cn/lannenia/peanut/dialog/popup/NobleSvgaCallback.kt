/*
 * Forwards SVGA playback to the popup: every frame goes to fillFrameTexts, and the end hides the
 * image, then dismisses; repeats are ignored.
 */
package cn.lannenia.peanut.dialog.popup

import android.view.View
import app.media.view.SimpleAnimationCallback

internal class NobleSvgaCallback(
  private val popup: LeftWelcomeEnterRoomPopup,
) : SimpleAnimationCallback() {

  override fun onFrameProgress(frameIndex: Int, percentage: Double) {
    popup.fillFrameTexts(frameIndex)
  }

  override fun onFinished() {
    popup.vpImageView?.setVisibility(View.INVISIBLE)
    popup.dismiss()
  }

  override fun onRepeat() {}
}
