/*
 * Hides the SVGA view when its animation finishes; repeat callbacks do nothing.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import com.opensource.svgaplayer.SVGAImageView

import svga.SvgaCallbackAdapter

class SvgaCallback(
    private val svgaImageView: SVGAImageView
) : SvgaCallbackAdapter() {

    override fun onFinished() {
        svgaImageView.visibility = android.view.View.GONE
    }

    override fun onRepeat() {
    }
}
