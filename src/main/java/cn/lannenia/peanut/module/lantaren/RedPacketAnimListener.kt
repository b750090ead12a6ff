/*
 * Ends the red-packet opening animation: when it finishes, hides the SVGA view and the activity's
 * mask, glow and open views, then passes the red-packet info on. Repeat events are ignored.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.View
import cn.lannenia.peanut.bean.RedPacketInfoBean
import app.media.view.SimpleAnimationCallback as SimpleSVGACallback
import com.opensource.svgaplayer.SVGAImageView
import redpacket.RedPacketInfoDialog

class RedPacketAnimListener(
    private val view: SVGAImageView,
    private val activity: LantaRenActivity,
    private val redPacketInfo: RedPacketInfoBean?
) :
    SimpleSVGACallback() {
    override fun onRepeat() {
    }

    override fun onFinished() {
        super.onFinished()
        view.visibility = View.GONE
        activity.mBinding.redPacketMaskView.visibility = View.GONE
        activity.mBinding.redPacketGlowView.visibility = View.GONE
        activity.mBinding.redPacketOpenView.visibility = View.GONE
        // Info whose p equals 1 opens an info dialog; any other p, or null info, goes to the
        // activity's open handler with the same value.
        if (redPacketInfo != null && redPacketInfo.p == 1) {
            RedPacketInfoDialog.show(redPacketInfo, activity.supportFragmentManager)
        } else {
            activity.handleRedPacketOpen(redPacketInfo)
        }

    }
}
