/*
 * Plays a one-shot PK effect SVGA. addAndPlay adds a full-size SVGAImageView to the parent and
 * loads the asset into it, and the view removes itself once the animation finishes. Unlike
 * PkKillBanner, it checks no context state and fills no dynamic layers.
 */
package app.pk.killeffect

import android.content.Context
import android.view.ViewGroup
import app.anim.SvgaAssets
import app.media.view.SimpleAnimationCallback
import cn.ralvitor.image.ImageLoader as ImageManager
import com.opensource.svgaplayer.SVGAImageView
import lantaren.performance.loadLantaRenSvga

class PkSvgaPlayer(val parentView: ViewGroup) {
    
    fun addAndPlay() {
        val context = parentView.context
        val svgaImage = SVGAImageView(context)
        svgaImage.loops = 1
        svgaImage.clearsAfterDetached = true
        svgaImage.clearsAfterStop = true
        parentView.addView(svgaImage, ViewGroup.LayoutParams(-1, -1))
        
        playSvga(context, svgaImage)
    }
    
    private fun playSvga(context: Context, svgaImage: SVGAImageView) {
        ImageManager.getInstance().loadLantaRenSvga(context, svgaImage, SvgaAssets.PK_EFFECT_SVGA, null, null)
        svgaImage.callback = object : SimpleAnimationCallback() {
            override fun onFinished() {
                // Each addAndPlay call adds its own view, so this removal is what keeps finished
                // effects from piling up in the parent.
                parentView.removeView(svgaImage)
            }
            
            override fun onRepeat() {}
            
            override fun onFrameProgress(frame: Int, percentage: Double) {}
        }
    }
}
