package cn.lannenia.peanut.makefriends.adapter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Completes an SVGA parse for one view: success wraps the entity in a drawable, shows it and
 * starts playback, while failure leaves the view unchanged.
 */
class SvgaCallback(val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        view.setImageDrawable(drawable)
        view.startAnimation()
    }

    override fun onError() {
    }

}
