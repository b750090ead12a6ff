/*
 * Receives the result of parsing an SVGA file and shows it on the activity's major image view.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import cn.lannenia.peanut.bean.BannerBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import core.module.main.route.LinkRouter

class VideoPlayCallback(
    private val list: ArrayList<BannerBean>,
    private val activity: LantaRenActivity
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        getBindingOf(activity).majorImg.visibility = View.VISIBLE
        getBindingOf(activity).majorImg.setImageDrawable(SVGADrawable(videoItem))
        getBindingOf(activity).majorImg.startAnimation()
        // The click reads the first banner's link at click time, not at parse time.
        getBindingOf(activity).majorImg.setOnClickListener { LinkRouter.open(list[0].link, null) }
    }

    override fun onError() {
        // A failed parse hides the view entirely, leaving no space for it in the layout.
        getBindingOf(activity).majorImg.visibility = View.GONE
    }
}
