/*
 * Loads an SVGA animation from a URL into an SVGAImageView through Glide, but hands whitelisted
 * URLs to ImageLoader once privacy consent is stored. On first use it registers the stream and
 * file decoders in Glide's animation bucket. It then requests a PrinoLiaSvgaResource that is sized
 * to the target, keyed by that size, never memory-cached, and disk-cached only as source data. The
 * custom target wraps the decoded movie in an AnimatedImage and calls the view's own methods on
 * set, clear, start and stop.
 */
package app.prinolia

import android.graphics.drawable.Drawable
import app.player5.AnimatedImage
import app.util.SpUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.DomainWhitelistManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.signature.ObjectKey
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import java.io.File
import java.io.InputStream

object PrinoLiaSvgaLoader {

    /**
     * Memory-only option; loadSvga sets a fresh Any() per call, so no two requests carry equal
     * options.
     */
    private val playbackIdentity = Option.memory<Any>("prinoLia.svga.playbackIdentity")

    /**
     * Once set, later calls skip registration, so the decoders are appended only once.
     */
    private var registered = false

    /**
     * 加载礼物墙 SVGA，宽高无效时返回 false。
     *
     * 已同意隐私协议且命中白名单的 URL 交给通用图片库加载。
     */
    fun loadSvga(targetView: SVGAImageView, url: String, width: Int, height: Int): Boolean {
        // Returns false only for a non-positive size; both other paths return true without waiting
        // for the load.
        if (width <= 0 || height <= 0) return false
        if (SpUtils.getBoolean("AGREE_PRIVACY") && DomainWhitelistManager.getInstance().shouldInterceptUrl(url)) {
            ImageLoader.getInstance().display(targetView.context, targetView, url)
            return true
        }

        val glide = Glide.get(targetView.context)
        // Stream-decoded movies use the app's cache/svga directory as their base directory.
        registerDecoders(glide, File(targetView.context.applicationContext.cacheDir, "svga"))
        Glide.with(targetView.context)
            .`as`(PrinoLiaSvgaResource::class.java)
            .load(url)
            .override(width, height)
            .signature(ObjectKey("prinoLia.svga.size.v1:$width:$height"))
            .set(playbackIdentity, Any())
            .skipMemoryCache(true)
            // 只缓存原始 SVGA 数据
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .dontTransform()
            .dontAnimate()
            .into(object : ImageViewTarget<PrinoLiaSvgaResource>(targetView) {
                override fun setResource(resource: PrinoLiaSvgaResource?) {
                    targetView.A(false)
                    // A null resource clears the drawable; otherwise the movie is wrapped with an
                    // empty SVGADynamicEntity.
                    targetView.setImageDrawable(resource?.let {
                        AnimatedImage(it.data.videoItem, SVGADynamicEntity())
                    })
                    if (resource != null) {
                        targetView.s()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    targetView.A(false)
                    super.onLoadCleared(placeholder)
                }

                override fun onStart() {
                    super.onStart()
                    // The drawable type is checked so nothing is called before an AnimatedImage
                    // has been set.
                    if (targetView.drawable is AnimatedImage) {
                        targetView.s()
                    }
                }

                override fun onStop() {
                    targetView.A(false)
                    super.onStop()
                }
            })
        return true
    }

    private fun registerDecoders(glide: Glide, svgaCacheDir: File) {
        if (registered) return
        glide.registry
            .append(Registry.BUCKET_ANIMATION, InputStream::class.java, PrinoLiaSvgaResource::class.java, PrinoLiaSvgaStreamDecoder(svgaCacheDir))
            .append(Registry.BUCKET_ANIMATION, File::class.java, PrinoLiaSvgaResource::class.java, PrinoLiaSvgaFileDecoder())
        registered = true
    }
}
