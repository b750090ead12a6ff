/*
 * Plays queued blind-match SVGA animations one after another in a full-room SVGAImageView and
 * overlays two users' avatars and names on each one. playBlindSvgaQueue removes one bean and loads
 * its SVGA. When playback starts, it draws the overlays onto the playing drawable's dynamic
 * entity; when playback finishes, it recurses for the next bean or hides the view once the queue
 * is empty. Avatars load asynchronously into the user1 and user2 layers, and names become centred
 * StaticLayouts in name1_1 and name2_1.
 */
package app.ui.click2

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import app.media.view.SimpleAnimationCallback
import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.blind.LocalBindSuccessBean
import cn.lannenia.peanut.util.UiUtils
import cn.dorlalin.rtc.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.e_2
import cn.ralvitor.image.ImageLoader
import performance.loadLantaRenSvga
import app.player5.AnimatedImage
import callback.SvgaLoadListener
import java.util.LinkedList

/**
 * Voice Room Blind SVGA Helper
 *
 * Handles queue-driven SVGA playback with avatar & name overlay drawing.
 */

/** Draw avatar bitmaps and name text onto an [SVGADynamicEntity]. */
fun applyBlindSvga(bean: LocalBindSuccessBean, entity: SVGADynamicEntity) {
    drawBlindAvatarsAndNames(bean, entity)
}

/** Load avatars via ImageLoader and draw them + names onto the SVGA entity. */
fun drawBlindAvatarsAndNames(bean: LocalBindSuccessBean, entity: SVGADynamicEntity) {
    val mica = MainApplication.getAppContext()

    // Avatars
    ImageLoader.loadBitmapDefault(mica, UiUtils.formatAvatarUrl(bean.leftAvatar),
        object : ImageLoader.ImageCallback<Bitmap?> {
            override fun onSuccess(bitmap: Bitmap?, obj: View?) {
                // A null bitmap or a failed load sets nothing, so the layer keeps what the
                // animation already shows.
                if (bitmap != null) entity.setDynamicImage(bitmap, "user1")
            }
            override fun onFail() {}
        })
    ImageLoader.loadBitmapDefault(mica, UiUtils.formatAvatarUrl(bean.rightAvatar),
        object : ImageLoader.ImageCallback<Bitmap?> {
            override fun onSuccess(bitmap: Bitmap?, obj: View?) {
                if (bitmap != null) entity.setDynamicImage(bitmap, "user2")
            }
            override fun onFail() {}
        })

    // Names
    drawNameText(entity, bean.leftName, "name1_1")
    drawNameText(entity, bean.rightName, "name2_1")
}

/** Process the blind SVGA queue — plays one at a time, callback advances to next. */
fun playBlindSvgaQueue(blindSvgaList: LinkedList<LocalBindSuccessBean>, roomFullSvga: SVGAImageView) {
    try {
        // An empty queue returns before the view is made visible.
        if (blindSvgaList.isEmpty()) return
        if (roomFullSvga.visibility != View.VISIBLE) {
            roomFullSvga.visibility = View.VISIBLE
        }
        // poll removes the head, so each bean is taken from the queue exactly once, even if its
        // playback later fails.
        val bean = blindSvgaList.poll() ?: return
        val imageLoader = ImageManager.getInstance()
        loadLantaRenSvga(imageLoader, roomFullSvga.context, roomFullSvga, bean.blindSvgaUrl, UiUtils.getSvgaConfig(), object : SvgaLoadListener() {
            override fun onLoadReady(drawable: e_2) {
                // The callback is installed only after the SVGA has loaded, and it captures this
                // bean for drawing the overlays.
                roomFullSvga.setCallback(object : SimpleAnimationCallback() {
                    override fun onRepeat() {}
                    override fun onFinished() {
                        roomFullSvga.animation?.setAnimationListener(null)
                        if (!blindSvgaList.isEmpty()) {
                            // The view stays visible between items and is hidden only after the
                            // last queued animation finishes.
                            playBlindSvgaQueue(blindSvgaList, roomFullSvga)
                        } else {
                            roomFullSvga.visibility = View.GONE
                        }
                    }
                    override fun onStart() {
                        if (roomFullSvga.drawable is AnimatedImage) {
                            // Overlays are drawn when playback starts, onto the drawable that is
                            // actually playing, and only if it is an AnimatedImage.
                            drawBlindAvatarsAndNames(bean, (roomFullSvga.drawable as AnimatedImage).svgaDrawable)
                        }
                    }
                })
            }
        })
    } catch (t: Exception) {
        // A throw after the poll means the failed bean is already removed, so this retry moves on
        // to the next item. The isEmpty check ends the recursion when nothing is left.
        playBlindSvgaQueue(blindSvgaList, roomFullSvga)
    }
}

/** Render a name string (at most 5 characters) as StaticLayout text onto the SVGA blind entity. */
fun drawNameText(entity: SVGADynamicEntity, text: String, layerName: String) {
    val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = 24f
    }
    // Names of five or more characters keep only the first five; a seven-character name keeps
    // characters 0 to 4.
    val displayText = if (text.length >= 5) text.substring(0, 5) else text
    val context = MainApplication.getAppContext()
    val highLightTextBean = HighLightTextBean().apply { this.text = displayText }
    // The text is wrapped by highlightText with the white colour resource and laid out below with
    // a white 24px paint.
    val spannableString = CommonUtils2.highlightText(context, highLightTextBean, R.color.white)
    val staticLayout = StaticLayout.Builder.obtain(spannableString, 0, spannableString.length, textPaint, 0)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .build()
    entity.setDynamicText(staticLayout, layerName)
}
