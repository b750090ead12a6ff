/*
 * Loads images through Glide into view backgrounds, SVGA players, ratio-aware image views and
 * fixed-size drawable callbacks. Remote backgrounds are first downloaded to a file, which is
 * reported as nine-patch or not. A nine-patch file is decoded with the system API; any other file
 * goes back through Glide, and every result reaches the view through setSafeBackground or its
 * UI-thread variant. dealOptions turns ImageOptions into Glide RequestOptions for the priority and
 * SVGA loaders, and safeUrl normalises URLs before most loads. Fixed-size loads keep their live
 * target in a view tag, so a newer load clears the older one and its late callbacks are ignored.
 */
package cn.lannenia.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import util.CloseClickListener
import cn.lannenia.common.R
import cn.lannenia.common.view.RatioImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import glideapi.GlideRequests
import app.image2.GlideImageLoader
import app.image2.ImageLoader
import app.image2.ImageLoader.ImageOptions
import callback.SvgaLoadListener
import java.io.File
import java.net.URI

/**
 * Width and height of -1 mean no override. A size is forced only when both values are given, so
 * passing just one of them has no effect.
 */
@SuppressLint("CheckResult")
fun ImageLoader.loadBackground(view: View, @DrawableRes resId: Int, width: Int = -1, height: Int = -1) {
    try {
        // An IllegalArgumentException from this chain, which Glide.with throws for a destroyed
        // activity, is caught and ignored without any callback.
        val glideRequest = (Glide.with(view.context) as GlideRequests)
            .load(resId)

        if (width != -1 && height != -1) {
            // Glide option methods change the builder in place, so the unused return value is
            // harmless and the CheckResult lint is suppressed.
            glideRequest.override(width, height)
        }

        glideRequest.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.setSafeBackground(resource)
            }

            // The target must stop using the released resource here, so the background is replaced
            // with the cleared placeholder, which may be null.
            override fun onLoadCleared(drawable: Drawable?) {
                view.setSafeBackground(drawable)
            }
        })
    } catch (re: IllegalArgumentException) {
        // 忽略加载异常
    }
}
/**
 * The SVGA file is downloaded as raw bytes by Glide and then parsed by SVGAParser. Exactly one of
 * callback.onLoadReady or callback.onLoadFailed is reached per outcome, including an
 * IllegalArgumentException thrown while the request is set up.
 */
@JvmOverloads
fun ImageLoader.loadSVGACompat(
    context: Context,
    svgaImageView: SVGAImageView,
    url: String,
    options: ImageOptions?,
    isAutoPlay: Boolean = false,
    callback: SvgaLoadListener? = null,
    priority: Priority = Priority.NORMAL
) {
    try {
        (Glide.with(context) as GlideRequests)
            .downloadOnly()
            .load(url)
            .apply(dealOptions(options, true, priority))
            .into(object : CustomTarget<File>() {
                // Nothing is held from the downloaded file, so there is nothing to release when
                // the load is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    SVGAParser(context).decodeFromInputStream(
                        resource.inputStream(),
                        url,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // The player is prepared with these calls before the new video
                                // item is attached. Looping and playback are started only when
                                // isAutoPlay is set.
                                svgaImageView.z()
                                svgaImageView.f()
                                svgaImageView.setVideoItem(videoItem)
                                if (isAutoPlay) {
                                    svgaImageView.setLoops(0)
                                    svgaImageView.s()
                                }
                                callback?.onLoadReady(videoItem)
                            }

                            override fun onError() {
                                callback?.onLoadFailed()
                            }
                        }, true
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback?.onLoadFailed()
                }
            })
    } catch (re: IllegalArgumentException) {
        CloseClickListener.log(re.message)
        callback?.onLoadFailed()
    }
}

@JvmOverloads
fun ImageLoader.loadSequential(
    context: Context,
    imageView: ImageView,
    url: String? = null,
    options: cn.ralvitor.image.ImageLoader.ImageOptions? = null,
    priority: Priority = Priority.NORMAL,
    lifecycleOwner: LifecycleOwner? = null,
    callback: ((Boolean) -> Unit)? = null
) {
    // 使用优先级队列管理器
    ImageLoadPriorityQueue.getInstance().loadSequential(
        context, imageView, url, options, priority, lifecycleOwner, callback
    )
}

/**
 * 带优先级的图片加载
 */
@JvmOverloads
fun ImageLoader.loadWithPriority(
    context: Context,
    imageView: ImageView,
    url: String?,
    options: ImageOptions? = null,
    priority: Priority = Priority.NORMAL
) {
    // A null or empty url returns at once: the image view is left untouched and nothing is logged.
    if (url.isNullOrEmpty()) return
    try {
        val safeImageUrl = url.safeUrl()
        // fade=true makes dealOptions map the scale type: CENTER_CROP or no options give
        // centerCrop, and FIT_CENTER gives fitCenter.
        val requestOptions = dealOptions(options, true, priority)
        (Glide.with(context) as GlideRequests)
            .load(safeImageUrl)
            .apply(requestOptions)
            .into(imageView)
    } catch (e: Exception) {
        // Every exception, for example from safeUrl or Glide.with, is logged and swallowed.
        CloseClickListener.log("loadWithPriority failed: ${e.message}")
    }
}

/**
 * 带优先级的图片预加载
 */
@JvmOverloads
fun preloadWithPriority(
    context: Context,
    url: String?,
    priority: Priority = Priority.LOW,
    lifecycleOwner: LifecycleOwner? = null,
    callback: ((Boolean) -> Unit)? = null
) = ImageLoadPriorityQueue.getInstance().preloadSequential(
    context, url, priority, lifecycleOwner, callback
)

/**
 * The download helper reports whether the file is a nine-patch. Nine-patch files bypass Glide
 * because the chunk is read from the system-decoded bitmap. Other files are loaded by Glide
 * through submit(), with the background set from the listener.
 */
@SuppressLint("CheckResult")
fun ImageLoader.loadBackground(view: View, url: String, failCallback: (() -> Unit)? = null) {
    try {
        val safeImageUrl = url.safeUrl()
        val context = view.context

        downloadImageWithAutoName(context, safeImageUrl, object : DownloadCallback {
            override fun onDownloadComplete(isNinePatch: Boolean, file: File) {
                if (isNinePatch) {
                    val ninePatchDrawable = loadNinePatchDrawableFromFileBySysApi(context, file)
                    if (ninePatchDrawable != null) {
                        view.setSafeBackgroundOnUi(ninePatchDrawable)
                    } else {
                        failCallback?.invoke()
                    }
                } else {
                    (Glide.with(context) as GlideRequests)
                        .load(file)
                        .listener(object : RequestListener<Drawable> {
                            // The fail callback runs first, and false is returned so Glide still
                            // carries out its own failure handling.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false.also { failCallback?.invoke() }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The listener of a submit() request may run off the main thread,
                                // so the UI-safe setter is used.
                                view.setSafeBackgroundOnUi(resource)
                                // Returning true marks the resource as consumed by this listener.
                                return true
                            }
                        }).submit()
                }
            }

            override fun onDownloadFailed(error: Throwable) {
                failCallback?.invoke()
            }
        })
    } catch (e: Throwable) {
        // Errors thrown while starting the download are only printed. Unlike loadSafeBackground,
        // failCallback is not invoked on this path.
        e.printStackTrace()
    }
}

/**
 * A missing tag, or one that is not a Glide Target, means nothing to cancel. Clearing is wrapped
 * because Glide.with(view) can throw. The tag is removed either way, so any late callback from the
 * old target fails its identity check.
 */
fun ImageLoader.clearFixedSizeDrawableLoad(targetView: View) {
    val currentTarget = targetView.getTag(R.id.we_image_loader_fixed_size_target) as? Target<*> ?: return
    runCatching {
        (Glide.with(targetView) as GlideRequests).clear(currentTarget)
    }
    targetView.setTag(R.id.we_image_loader_fixed_size_target, null)
}

/**
 * Examples: scaleType FIT_XY adds no transformation, and null options give centerCrop.
 * transform=true skips the scale mapping and calls dontTransform instead. isFadeAnimation only
 * gates the scale mapping; no transition is added here.
 */
@SuppressLint("CheckResult")
fun dealOptions(
    imageOptions: ImageOptions?,
    isFadeAnimation: Boolean,
    priority: Priority? = null,
    transform: Boolean = false
): RequestOptions {
    val requestOptions = RequestOptions()
    if (imageOptions != null) {
        // The options' width value is used as the placeholder resource id and height as the error
        // resource id; -1 means none.
        val resId = imageOptions.width
        if (resId != -1) {
            requestOptions.placeholder(resId)
        }
        val errorResId = imageOptions.height
        if (errorResId != -1) {
            requestOptions.error(errorResId)
        }
    }
    if (isFadeAnimation) {
        if (!transform) {
            if (imageOptions != null) {
                when (imageOptions.scaleType) {
                    ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER -> {}
                    ImageView.ScaleType.CENTER_CROP -> requestOptions.centerCrop()
                    ImageView.ScaleType.FIT_CENTER -> requestOptions.fitCenter()
                    ImageView.ScaleType.CENTER_INSIDE -> {}
                    null -> requestOptions.centerCrop()
                }
            } else {
                requestOptions.centerCrop()
            }
        }
    }
    if (transform) {
        requestOptions.dontTransform()
    }
    priority?.let {
        requestOptions.priority(it)
    }
    return requestOptions
}

/**
 * Each call first cancels the previous fixed-size load on the same view. Results arrive only
 * through the callbacks, each guarded by an identity check against the tag. Example: two quick
 * calls on one view leave only the second target tagged, so output from the first is dropped.
 */
@SuppressLint("CheckResult")
fun ImageLoader.loadDrawableWithFixedSize(
    targetView: View,
    url: String,
    width: Int,
    height: Int,
    options: ImageOptions = ImageOptions(ImageView.ScaleType.FIT_CENTER),
    onLoadReady: (Drawable) -> Unit,
    onLoadFailed: (() -> Unit)? = null,
    onLoadCleared: ((Drawable?) -> Unit)? = null
) {
    clearFixedSizeDrawableLoad(targetView)
    // The earlier load has already been cleared, so an invalid size leaves the view with no
    // pending load and reports failure.
    if (width <= 0 || height <= 0) {
        CloseClickListener.log("loadDrawableWithFixedSize ignored invalid size: width=$width, height=$height")
        onLoadFailed?.invoke()
        return
    }
    val target = object : CustomTarget<Drawable>(width, height) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // A target that another call has replaced no longer matches the tag, so its result is
            // ignored.
            if (targetView.getTag(R.id.we_image_loader_fixed_size_target) === this) {
                onLoadReady(resource)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            if (targetView.getTag(R.id.we_image_loader_fixed_size_target) === this) {
                onLoadCleared?.invoke(placeholder)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (targetView.getTag(R.id.we_image_loader_fixed_size_target) === this) {
                onLoadFailed?.invoke()
            }
        }
    }
    // The tag is set before into() because Glide may deliver a memory-cached result synchronously
    // inside into(), and the identity checks would otherwise fail.
    targetView.setTag(R.id.we_image_loader_fixed_size_target, target)
    runCatching {
        (Glide.with(targetView) as GlideRequests)
            .load(url.safeUrl())
            .apply(GlideImageLoader.buildOptions(options, true))
            .dontAnimate()
            .into(target)
    }.onFailure {
        // onLoadFailed is reported only when this target is still current. A newer load that
        // already replaced the tag keeps its state.
        val currentTag = targetView.getTag(R.id.we_image_loader_fixed_size_target)
        if (currentTag === target) {
            targetView.setTag(R.id.we_image_loader_fixed_size_target, null)
            onLoadFailed?.invoke()
        }
    }
}

/**
 * 自动获取图片比例并设置ImageView的宽高比
 * @param imageView RatioImageView实例
 * @param url 图片路径或URL
 */
fun ImageLoader.loadImageAutoSize(imageView: RatioImageView, url: String?) {
    (Glide.with(imageView.context) as GlideRequests)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                return false
            }

            // Returning false here and in onLoadFailed lets Glide still put the bitmap or error
            // into imageView.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // 图片加载完成后计算比例
                imageView.post {
                    // For a 1080 by 720 bitmap the ratio is 1.5. The ratio is posted to the view,
                    // so it is applied on the main thread.
                    val ratio = resource.width.toFloat() / resource.height
                    imageView.setImageRatio(ratio)
                }
                return false
            }
        })
        .into(imageView)
}

/**
 * 使用系统API加载文件中的NinePatchDrawable
 * @param context 上下文
 * @param file 图片文件
 * @return 成功返回NinePatchDrawable，失败返回null
 */
fun loadNinePatchDrawableFromFileBySysApi(context: Context, file: File): NinePatchDrawable? {
    // Returns null for a missing file, an undecodable file, or a bitmap whose decoded chunk is not
    // a valid nine-patch chunk. Such a chunk is normally present only for compiled nine-patch
    // images.
    if (!file.exists()) {
        return null
    }
    
    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
    if (bitmap == null) {
        return null
    }
    
    val ninePatchChunk = bitmap.ninePatchChunk
    return if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
        NinePatchDrawable(context.resources, bitmap, ninePatchChunk, null, null)
    } else {
        null
    }
}

/**
 * 安全加载背景资源，区分九图和普通图片
 *
 * @param view 目标View
 * @param url 资源URL
 * @param callback 加载失败回调
 */
@SuppressLint("CheckResult")
fun ImageLoader.loadSafeBackground(view: View, url: String, callback: (() -> Unit)? = null) {
    // Any throwable, including one from safeUrl, is printed and also reported through callback.
    // allowRetry=true permits one re-download.
    try {
        loadLocalBackground(view.context, url.safeUrl(), view, callback, true)
    } catch (e: Throwable) {
        e.printStackTrace()
        callback?.invoke()
    }
}

/**
 * Uses the download variant that bypasses interceptors. A non-nine-patch file is decoded as a
 * Bitmap sized to the view once it has been laid out; before layout, Glide's default sizing is
 * used.
 */
private fun loadLocalBackground(context: Context, safeImageUrl: String, view: View, failCallback: (() -> Unit)?, allowRetry: Boolean) {
    downloadImageWithAutoNameBypassInterceptors(context, safeImageUrl, object : DownloadCallback {
        override fun onDownloadComplete(isNinePatch: Boolean, file: File) {
            if (isNinePatch) {
                val ninePatchDrawable = loadNinePatchDrawableFromFileBySysApi(context, file)
                if (ninePatchDrawable != null) {
                    view.setSafeBackgroundOnUi(ninePatchDrawable)
                } else {
                    failCallback?.invoke()
                }
            } else {
                val requestBuilder = (Glide.with(context) as GlideRequests)
                    .asBitmap()
                    .load(file)

                if (view.width > 0 && view.height > 0) {
                    // view.width and view.height are 0 before layout, so the override applies only
                    // to a measured view.
                    requestBuilder.override(view.width, view.height)
                }

                requestBuilder.into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            val drawable = BitmapDrawable(context.resources, resource)
                            // into() targets receive callbacks on the main thread, so the direct
                            // setter is used here.
                            view.setSafeBackground(drawable)
                        } catch (ignored: Throwable) {
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // 本地文件解码失败时删除后重新下载一次
                        if (allowRetry && file.exists()) {
                            file.delete()
                            loadLocalBackground(context, safeImageUrl, view, failCallback, false)
                        } else failCallback?.invoke()
                    }
                })
            }
        }

        // Download failures are never retried; only a decode failure triggers a second attempt.
        override fun onDownloadFailed(error: Throwable) {
            failCallback?.invoke()
        }
    })
}

/**
 * 安全地设置View背景
 */
@SuppressLint("ObsoleteSdkInt")
fun View.setSafeBackground(drawable: Drawable?) {
    // Exceptions thrown while the background is assigned are printed, not rethrown.
    try {
        background = drawable
    } catch (e: Exception) {
        // 捕获可能的异常
        e.printStackTrace()
    }
}


fun View.setSafeBackgroundOnUi(drawable: Drawable?) {
    // On the main thread the background is set at once. From any other thread the call is posted
    // to the view's message queue.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setSafeBackground(drawable)
    } else {
        post { setSafeBackground(drawable) }
    }
}

/**
 * Surrounding whitespace is trimmed first. URI.toASCIIString percent-encodes any non-ASCII
 * characters. If parsing fails, for example "a b.png" with a raw space, only spaces are replaced,
 * giving "a%20b.png".
 */
fun String.safeUrl():String{
    val trimmedUrl = trim()
    // 使用 URI 编码
    val safeUrl = try {
        URI(trimmedUrl).toASCIIString()  // 转义非 ASCII 字符
    } catch (e: Exception) {
        // 如果 trimmedUrl 本身非法（如含未转义空格），尝试修复
        trimmedUrl.replace(" ", "%20")
    }
    return safeUrl
}
