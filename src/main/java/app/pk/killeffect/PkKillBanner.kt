/*
 * Plays a one-shot kill SVGA over a parent view. A full-size SVGAImageView is added, and the image
 * from kill.a is fetched at 100dp. The animation then plays with that bitmap in its "user" layer
 * and the text from kill.n in its "text" layer. The view removes itself from the parent when the
 * animation finishes.
 */
package app.pk.killeffect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import app.anim.SvgaAssets
import app.animation4.AvatarUrlUtils
import app.animation4.ImageLoader
import app.media.view.SimpleAnimationCallback
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.PKToolsADD
import lantaren.performance.loadLantaRenSvga

class PkKillBanner(val parentView: ViewGroup) {
    
    fun playKillEffect(kill: PKToolsADD) {
        val context = parentView.context
        // A dead context returns before any view is added, so nothing is left to remove.
        if (!SystemUtils.isContextAlive(context)) return
        
        val killView = SVGAImageView(context)
        killView.loops = 1
        killView.clearsAfterDetached = true
        killView.clearsAfterStop = true
        // -1 is MATCH_PARENT for both sides, so the animation covers the whole parent.
        parentView.addView(killView, ViewGroup.LayoutParams(-1, -1))
        
        // Success and failure both lead to playSvga. On failure the bitmap is null, so the
        // animation still plays, just without the user layer image.
        ImageLoader.loadBitmapDefault(context,
            AvatarUrlUtils.resizeUrl(kill.a, UiUtils.dp2px(100)),
            object : ImageLoader.ImageCallback<Bitmap> {
                override fun onSuccess(any: Bitmap?, any2: View?) {
                    playSvga(context, killView, any, kill)
                }
                
                override fun onFail() {
                    playSvga(context, killView, null, kill)
                }
            })
    }
    
    private fun playSvga(context: android.content.Context, killView: SVGAImageView, bitmap: Bitmap?, kill: PKToolsADD) {
        ImageManager.getInstance().loadLantaRenSvga(context, killView, SvgaAssets.PK_KILL_SVGA, null, null)
        killView.callback = object : SimpleAnimationCallback() {
            override fun onFinished() {
                // Each playKillEffect call adds a new view, so this removal keeps finished effects
                // from piling up. With loops = 1 it runs after the single pass.
                parentView.removeView(killView)
            }
            
            override fun onRepeat() {}
            
            override fun onFrameProgress(frame: Int, percentage: Double) {
                // Fill the avatar and text layers once, on the first frame
                if (frame == 0 && killView.drawable is SVGADrawable) {
                    val drawable = killView.drawable as SVGADrawable
                    bitmap?.let { drawable.dynamicItem.setDynamicImage(it, "user") }
                    // A null or empty kill.n leaves the text layer unset.
                    kill.n?.let {
                        if (it.isNotEmpty()) {
                            drawTextLayer(drawable.dynamicItem, it, "text")
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Renders text as a white, 12dp, centered StaticLayout and registers it on the entity under
     * layerName, which playSvga passes as "text".
     */
    private fun drawTextLayer(dynamicEntity: SVGADynamicEntity, text: String, layerName: String) {
        val textPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = UiUtils.dp2px(12).toFloat()
        }
        
        val staticLayout = StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, 0)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()
        
        dynamicEntity.setDynamicText(staticLayout, layerName)
    }
}
