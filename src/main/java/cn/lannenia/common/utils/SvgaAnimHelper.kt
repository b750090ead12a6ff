/*
 * Loads an SVGA animation and a set of replacement bitmaps in parallel, then reports them together
 * once every load has settled. loadSvgaWithPlaceholders starts one Glide bitmap request per
 * placeholder and one SVGA load through ImageLoader. Each completion records its result in arrays
 * and flags local to that call, then calls checkAllReady. checkAllReady goes on only when every
 * placeholder is settled and the video entity is present. It then binds each loaded bitmap to its
 * key on one SVGADynamicEntity and passes both entities to the callback.
 */
package cn.lannenia.common.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import cn.ralvitor.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import glideapi.GlideRequests
import callback.SvgaLoadListener
import app.jalmevel.LogManager

object SvgaAnimHelper {
    /**
     * Receives either the combined result or an error. onError covers a failed SVGA load, or an
     * exception thrown while binding bitmaps or inside onAllReady.
     */
    interface SvgaWithPlaceholdersCallback {
        fun onAllReady(
            videoEntity: SVGAVideoEntity,
            dynamicEntity: SVGADynamicEntity
        )
        fun onError(error: Exception)
    }

    /**
     * key is the image key passed to setDynamicImage. A null targetWidth or targetHeight makes the
     * loader use the memory-based size for that dimension.
     */
    data class PlaceholderConfig(
        val url: String,
        val key: String,
        val targetWidth: Int? = null,
        val targetHeight: Int? = null
    )

    /**
     * 获取最优占位图尺寸
     */
    @JvmStatic
    fun getOptimalPlaceholderSize(context: android.content.Context): IntArray {
        return try {
            val runtime = Runtime.getRuntime()
            val maxMemory = runtime.maxMemory()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            // Free heap in whole MiB, truncated by long division; for example, a 512 MiB max with
            // 300 MiB used gives 212.
            val availableMemory = (maxMemory - usedMemory) / (1024 * 1024)

            // 212 MiB falls in the middle tier, so the size is 384 wide and (384 * 1.69).toInt() =
            // 648 high; the tiers give 256x432, 384x648 or 512x865.
            val size = when {
                availableMemory < 128 -> 256
                availableMemory < 256 -> 384
                else -> 512
            }

            intArrayOf(size, (size * 1.69f).toInt())
        } catch (e: Exception) {
            // Falls back to the smallest tier's dimensions.
            intArrayOf(256, 432)
        }
    }

    @JvmStatic
    fun loadSvgaWithPlaceholders(
        svgaImageView: com.opensource.svgaplayer.SVGAImageView,
        svgaUrl: String,
        placeholders: List<PlaceholderConfig>,
        callback: SvgaWithPlaceholdersCallback? = null
    ) {
        LogManager.setEnabled(false)
        val context = svgaImageView.context
        val dynamicEntity = SVGADynamicEntity()

        // These arrays and the two vars are captured by the callbacks below, so each checkAllReady
        // call reads their current values.
        val checkStates = BooleanArray(placeholders.size) { false }
        val bitmaps = arrayOfNulls<android.graphics.Bitmap>(placeholders.size)
        var svgaLoaded = false
        var videoEntity: SVGAVideoEntity? = null

        // 获取最优占位图尺寸
        val optimalSize = if (placeholders.isNotEmpty() && placeholders.any { it.targetWidth == null || it.targetHeight == null }) {
            // The memory estimate is computed only when some entry lacks a width or height.
            getOptimalPlaceholderSize(context)
        } else {
            // Here optimalSize is used only as a per-entry fallback; with an empty list it becomes
            // 256x432.
            intArrayOf(placeholders.firstOrNull()?.targetWidth ?: 256, placeholders.firstOrNull()?.targetHeight ?: 432)
        }

        // 异步加载占位图
        placeholders.forEachIndexed { index, config ->
            if (config.url.isNotEmpty()) {
                // Each missing dimension is filled separately, so an entry may mix its own width
                // with the estimated height.
                val width = config.targetWidth ?: optimalSize[0]
                val height = config.targetHeight ?: optimalSize[1]

                (Glide.with(context) as GlideRequests)
                    .asBitmap()
                    .load(config.url)
                    .apply(
                        com.bumptech.glide.request.RequestOptions()
                            .override(width, height)
                            .centerCrop()
                    )
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                        ) {
                            // The bitmap is stored before the flag is set, so checkAllReady never
                            // sees a settled slot whose bitmap is still missing.
                            bitmaps[index] = resource
                            checkStates[index] = true
                            checkAllReady(
                                checkStates,
                                svgaLoaded,
                                videoEntity,
                                placeholders,
                                callback,
                                dynamicEntity,
                                bitmaps
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // 不处理
                        }

                        // A failed image still counts as settled, so the SVGA can be delivered;
                        // its key simply gets no dynamic image.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            checkStates[index] = true
                            checkAllReady(
                                checkStates,
                                svgaLoaded,
                                videoEntity,
                                placeholders,
                                callback,
                                dynamicEntity,
                                bitmaps
                            )
                        }
                    })
            } else {
                // An empty URL is settled at once, without a request; svgaLoaded is still false
                // here, so this call cannot fire the callback.
                checkStates[index] = true
                checkAllReady(
                    checkStates,
                    svgaLoaded,
                    videoEntity,
                    placeholders,
                    callback,
                    dynamicEntity,
                    bitmaps
                )
            }
        }

        val imageLoader = ImageLoader.getInstance()
        imageLoader.loadSVGACompat(
            context,
            svgaImageView,
            svgaUrl,
            null,
            false,
            object : SvgaLoadListener(0) {
                // The entity is stored before the flag, so that the check below sees both.
                override fun onLoadReady(loadedVideoEntity: SVGAVideoEntity) {
                    videoEntity = loadedVideoEntity
                    svgaLoaded = true
                    checkAllReady(
                        checkStates,
                        svgaLoaded,
                        videoEntity,
                        placeholders,
                        callback,
                        dynamicEntity,
                        bitmaps
                    )
                }

                // Nothing else is reset here: svgaLoaded stays false, so later placeholder
                // completions never reach onAllReady.
                override fun onLoadFailed() {
                    callback?.onError(Exception("SVGA load failed"))
                }
            }
        )
    }

    private fun checkAllReady(
        checkStates: BooleanArray,
        svgaLoaded: Boolean,
        videoEntity: SVGAVideoEntity?,
        placeholders: List<PlaceholderConfig>,
        callback: SvgaWithPlaceholdersCallback?,
        dynamicEntity: SVGADynamicEntity,
        bitmaps: Array<android.graphics.Bitmap?>
    ) {
        // With no placeholders, all() is true and readiness depends only on the SVGA load.
        if (checkStates.all { it } && svgaLoaded && videoEntity != null) {
            try {
                // Indexes line up with the placeholder list; null slots, from failures or empty
                // URLs, are skipped.
                placeholders.forEachIndexed { index, config ->
                    bitmaps[index]?.let { bitmap ->
                        dynamicEntity.setDynamicImage(bitmap, config.key)
                    }
                }
                callback?.onAllReady(videoEntity, dynamicEntity)
            } catch (e: Exception) {
                Log.e("SvgaAnimHelper", "Error setting placeholders: ${e.message}")
                // Because the try also wraps onAllReady, an exception thrown by the callback
                // itself is reported back through onError.
                callback?.onError(e)
            }
        }
    }
}
