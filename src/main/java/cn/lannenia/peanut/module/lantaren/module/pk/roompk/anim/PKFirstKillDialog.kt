/*
 * Shows a centred popup that plays a single-loop SVGA first-kill animation with the killer's
 * avatar and name filled in. E() sets up the view and calls startShow. startShow posts a
 * main-looper timeout, then queues the avatar load. Both load success and failure lead to
 * playSvgaWithBitmap, where a null bitmap means no image is replaced. When playback finishes,
 * animFinished is set, which stops the timeout from acting, and a separate call to o() is posted
 * for 2000 ms later. o() clears the shared handler and callback before delegating to the
 * superclass.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.anim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import app.media.view.SimpleAnimationCallback
import app.anim.SvgaAssets
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.view.xpopup.core.CenterPopupView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.animation4.AvatarUrlUtils
import cn.ralvitor.image.ImageLoader

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.PKToolsADD

import svga.loadVoiceRoomSvga
import app.util.SystemUtils

class PKFirstKillDialog(context: Context, private val killBean: PKToolsADD) :
    CenterPopupView(context) {

    private var svgaView: SVGAImageView? = null
    private var handler: Handler? = null
    /**
     * This value is read only when startShow posts the timeout, so setMaxShowTime must run before
     * E() for a new value to take effect.
     */
    private var maxShowTime = 6000L
    /**
     * Once this is true, the timeout skips o(), and closing is left to the delayed post from
     * onFinished.
     */
    private var animFinished = false
    private var delayStarted = false

    override fun getImplLayoutId(): Int = R.layout.view_transparent_popup

    override fun E() {
        svgaView = findViewById<SVGAImageView>(R.id.svga_image_view)?.also {
            it.loops = 1
            it.clearsAfterDetached = true
            it.clearsAfterStop = true
        }
        startShow()
    }

    private fun playSvgaWithBitmap(bitmap: Bitmap?) {
        svgaView?.let {
            // The callback is attached after this call, so it only receives events from this point
            // on.
            loadVoiceRoomSvga(ImageManager.getInstance(), context, it, SvgaAssets.PK_FIRST_KILL, null, null)
            val callback = object : SimpleAnimationCallback(0) {
                override fun onFinished() {
                    animFinished = true
                    startDelay()
                    // If o() already ran, handler is null here and no second close is posted.
                    handler?.postDelayed({
                        if (C()) {
                            o()
                        }
                    }, 2000)
                }

                override fun onRepeat() {
                }

                override fun onFrameProgress(frameIndex: Int, percentage: Double) {
                    // 首帧时替换动画里的头像和文字
                    if (frameIndex != 0) return
                    val animImage = it.drawable
                    if (animImage !is SVGADrawable) return
                    // A failed avatar load passes null, so only the name text is replaced.
                    bitmap?.let { bmp ->
                        animImage.dynamicItem.setDynamicImage(bmp, "user")
                    }
                    val name = killBean.n
                    if (!name.isNullOrEmpty()) {
                        drawText(animImage.dynamicItem, killBean.n!!, "text")
                    }
                }
            }
            it.callback = callback
        }
    }

    private fun loadImage() {
        // The avatar URL is resized to 100 dp converted to pixels before loading.
        ImageLoader.loadBitmapDefault(context, AvatarUrlUtils.resizeUrl(killBean.a, UiUtils.dp2px(100)), object : ImageLoader.ImageCallback<Bitmap> {
            override fun onSuccess(bitmap: Bitmap?, view: View?) {
                playSvgaWithBitmap(bitmap)
            }

            override fun onFail() {
                playSvgaWithBitmap(null)
            }
        })
    }

    /**
     * Builds a white, centre-aligned StaticLayout covering the whole text at 12 dp and binds it to
     * the given dynamic key.
     */
    private fun drawText(dynamicEntity: SVGADynamicEntity, text: String, key: String) {
        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textSize = UiUtils.dp2px(12).toFloat()
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, 0).setAlignment(Layout.Alignment.ALIGN_CENTER).build()
        dynamicEntity.setDynamicText(staticLayout, key)
    }

    private fun startDelay() {
        if (delayStarted) return
        delayStarted = true
    }

    private fun startShow() {
        // If the context is not alive, it returns before any timeout or load is scheduled, so
        // nothing plays.
        if (!SystemUtils.isContextAlive(context)) return
        animFinished = false
        delayStarted = false
        // 超过最长展示时间且动画未播完时自动关闭
        handler = Handler(Looper.getMainLooper()).also {
            it.postDelayed({
                if (C() && !animFinished) {
                    o()
                }
            }, maxShowTime)
        }
        // Posting to the view's queue makes the avatar load start after E() has returned.
        svgaView?.post { loadImage() }
    }

    override fun o() {
        // Removing every pending message cancels both the timeout and the 2000 ms post, so neither
        // one can call o() again.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Dropping the callback stops any further frame or finish events from reaching this
        // dialog.
        svgaView?.callback = null
        super.o()
    }

    fun setMaxShowTime(time: Long) {
        maxShowTime = time
    }
}
