/*
 * Hides the given SVGA view when its animation finishes; onRepeat does nothing, so the view stays
 * shown across repeats.
 */
package cn.lannenia.peanut.module.lantaren

import android.view.View
import app.media.view.SimpleAnimationCallback as SimpleSVGACallback
import com.opensource.svgaplayer.SVGAImageView

class HideSvgaListener(private val view: SVGAImageView) : SimpleSVGACallback() {
    override fun onRepeat() {
    }

    override fun onFinished() {
        super.onFinished()
        view.visibility = View.GONE
    }
}
