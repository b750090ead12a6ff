/*
 * Loads a GIF URL into an ImageView through Glide's download-only path, decodes the downloaded
 * file off the main thread into an e_2 drawable, and shows it only while the activity is started
 * and the view is attached. Attaching the view registers the holder as an activity lifecycle
 * observer. Stop or detach releases the drawable, and start reloads the remembered url. A
 * generation counter, bumped by every release, lets stale Glide callbacks and decode results be
 * discarded. The completion callback runs on interception, on load or decode failure, or after the
 * requested number of loops.
 */
package cn.lannenia.peanut.module.lantaren.performance

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.DomainWhitelistManager
import cn.lannenia.peanut.view.CommonNetImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util.SpUtils
import lantaren.performance.rememberGifFrameRate
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifAnimationMetaData
import pl.droidsonroids.gif.e_2
import pl.droidsonroids.gif.f_2

internal class LantaRenGifLoaderHolder(
    private val imageView: ImageView,
    private val activity: LantaRenActivity,
    private val parentView: CommonNetImageView? = null,
) : View.OnAttachStateChangeListener, DefaultLifecycleObserver {
    private var target: CustomTarget<File>? = null
    /**
     * Set while a downloaded file is being decoded; while it is non-null, load only records its
     * arguments, and the decode's finally block calls load again afterwards.
     */
    private var readyTarget: CustomTarget<File>? = null
    private var gifDrawable: e_2? = null
    private var url: String? = null
    /**
     * Incremented by every releaseGif; each request captures the current value, and a later
     * mismatch marks its result as stale. Example: a request captures 3, onStop bumps the counter
     * to 4, and the ready callback then returns early.
     */
    private var generation = 0
    private var destroyed = false
    /**
     * Seeded from the current lifecycle state so that a load made before any lifecycle callback
     * can proceed.
     */
    private var started = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    // 循环播放计数相关
    private var loopCount = 0
    private var completionCallback: Runnable? = null
    private var loadedCallback: ((e_2) -> Unit)? = null

    override fun onStart(owner: LifecycleOwner) {
        if (destroyed) return
        started = true
        // Reloads the remembered url; it is cleared only on completion, failure, interception or
        // destroy, so a plain stop keeps it.
        url?.let { load(it) }
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        releaseGif()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    override fun onViewAttachedToWindow(view: View) {
        if (destroyed) return
        activity.lifecycle.addObserver(this)
    }

    override fun onViewDetachedFromWindow(view: View) {
        started = false
        releaseGif()
        // Once the observer is removed, onStart no longer reloads until the view is attached
        // again.
        activity.lifecycle.removeObserver(this)
    }

    /**
     * @param url GIF 地址
     * @param loopCount 循环次数，0表示无限循环，1表示播放一次，以此类推。默认沿用当前值
     * @param completionCallback 当达到指定循环次数、加载失败或被拦截后执行的回调。默认沿用当前值
     * @param loadedCallback GIF 加载完成并开始播放后的回调。默认沿用当前值
     */
    fun load(
        url: String,
        loopCount: Int = this.loopCount,
        completionCallback: Runnable? = this.completionCallback,
        loadedCallback: ((e_2) -> Unit)? = this.loadedCallback
    ) {
        if (destroyed) return
        releaseGif()
        this.url = url
        // Negative counts become 0, so -3 behaves like infinite looping.
        this.loopCount = if (loopCount < 0) 0 else loopCount
        this.completionCallback = completionCallback
        this.loadedCallback = loadedCallback
        // When not started, the arguments are kept for onStart. When a decode is in flight, the
        // generation bumped by releaseGif makes that decode's finally block call load again with
        // the stored url.
        if (!started || readyTarget != null) return
        val hasAgreedPrivacy = SpUtils.getBoolean("AGREE_PRIVACY")
        // Interception is checked only after privacy agreement. An intercepted url is cleared so
        // lifecycle restarts won't retry it, and the placeholder is set before the completion
        // callback runs.
        if (hasAgreedPrivacy && DomainWhitelistManager.instance.shouldInterceptUrl(url)) {
            this.url = null
            imageView.setImageResource(R.drawable.cover_white_place_holder)
            this.completionCallback?.run()
            return
        }

        val metrics = imageView.resources.displayMetrics
        // Falls back from the measured width minus padding, to a positive layout-params width
        // (MATCH_PARENT and WRAP_CONTENT are negative and skipped), to the screen width. Example:
        // an unmeasured view with layout width 300 gives 300.
        val targetWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight)
            .takeIf { it > 0 }
            ?: imageView.layoutParams?.width?.takeIf { it > 0 }
            ?: metrics.widthPixels.coerceAtLeast(1)
        val targetHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom)
            .takeIf { it > 0 }
            ?: imageView.layoutParams?.height?.takeIf { it > 0 }
            ?: metrics.heightPixels.coerceAtLeast(1)
        val requestGeneration = generation
        val request = GifFileTarget(
            requestGeneration = requestGeneration,
            targetWidth = targetWidth,
            targetHeight = targetHeight
        )
        target = request
        // downloadOnly delivers a cached file rather than a decoded image, so decoding with a
        // sample size happens in GifFileTarget.
        Glide.with(imageView)
            .downloadOnly()
            .load(url)
            .into(request)
    }

    private fun releaseGif() {
        generation++
        target?.let {
            // The target whose file is being decoded is not cleared here; the decode's finally
            // block clears it after use.
            if (it !== readyTarget) {
                Glide.with(imageView.context.applicationContext).clear(it)
            }
        }
        target = null
        gifDrawable?.let {
            // The view is emptied only if it still shows this drawable, so an image set on it
            // meanwhile is kept.
            if (imageView.drawable === it) {
                imageView.setImageDrawable(null)
            }
            it.y()
        }
        gifDrawable = null
    }

    fun destroy() {
        if (destroyed) return
        destroyed = true
        releaseGif()
        url = null
        completionCallback = null
        loadedCallback = null
        activity.lifecycle.removeObserver(this)
        imageView.removeOnAttachStateChangeListener(this)
        // The tag is cleared only if it still points at this holder, so a different holder stored
        // there is left in place.
        if (imageView.getTag(R.id.lantaRenGifLoader) === this) {
            imageView.setTag(R.id.lantaRenGifLoader, null)
        }
    }

    private inner class GifFileTarget(
        private val requestGeneration: Int,
        private val targetWidth: Int,
        private val targetHeight: Int,
    ) : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // Results of superseded requests, or those arriving while stopped or destroyed, are
            // ignored.
            if (generation != requestGeneration || !started || destroyed) return
            readyTarget = this
            // UNDISPATCHED runs the coroutine immediately on the calling thread until the switch
            // to IO.
            activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
                var decodedDrawable: e_2? = null
                var decodeFailed = false
                try {
                    withContext(Dispatchers.IO) {
                        val metaData = GifAnimationMetaData(resource)
                        // Integer division, the smaller ratio wins, clamped to 1..65535. Example:
                        // metaData.e 800 over width 300 gives 2, metaData.d 600 over height 400
                        // gives 1, so the sample size is 1.
                        val sampleSize = min(
                            metaData.e / targetWidth,
                            metaData.d / targetHeight
                        ).coerceIn(1, 65535)
                        decodedDrawable = f_2(0)
                            .f(resource)
                            .s(sampleSize)
                            .a()
                        decodedDrawable?.stop()
                    }
                } catch (e: CancellationException) {
                    decodeFailed = true
                    throw e
                } catch (e: IOException) {
                    decodeFailed = true
                } catch (e: RuntimeException) {
                    decodeFailed = true
                } finally {
                    // NonCancellable lets cleanup and the Glide clear run on the main thread even
                    // after the activity scope is cancelled.
                    withContext(NonCancellable + Dispatchers.Main) {
                        readyTarget = null
                        if (target === this@GifFileTarget) {
                            target = null
                        }
                        Glide.with(imageView.context.applicationContext).clear(this@GifFileTarget)
                        // Drawables that are no longer wanted go to y() instead of the view.
                        // Completion runs only for a failure of the current request, so a stale
                        // failure stays silent.
                        if (decodeFailed || generation != requestGeneration || !started || destroyed || activity.isDestroyed) {
                            decodedDrawable?.y()
                            if (decodeFailed && generation == requestGeneration) {
                                url = null
                                completionCallback?.run()
                            }
                        } else {
                            decodedDrawable?.let { drawable ->
                                val frameRate = if (isVisibleToUser()) {
                                    activity.getMaxFps("gif")
                                } else {
                                    0
                                }
                                drawable.K(frameRate)
                                rememberGifFrameRate(drawable, 0)
                                drawable.I(loopCount)
                                if (loopCount > 0) {
                                    // Registered only for finite counts. With loopCount 2,
                                    // completion runs when loopIndex reaches 1. The identity check
                                    // ignores loops of a drawable that has already been replaced.
                                    drawable.a { loopIndex ->
                                        // 检查是否已经达到指定的循环次数
                                        if (generation == requestGeneration && gifDrawable === drawable && loopIndex + 1 >= loopCount) {
                                            url = null
                                            completionCallback?.run()
                                        }
                                    }
                                }
                                gifDrawable = drawable
                                imageView.setImageDrawable(drawable)
                                drawable.start()
                                loadedCallback?.invoke(drawable)
                            }
                        }
                        // A load that arrived during the decode only stored its url; it is
                        // replayed here once the decode has finished.
                        if (generation != requestGeneration && started && !destroyed && !activity.isDestroyed) {
                            url?.let { load(it) }
                        }
                    }
                }
            }
        }

        /**
         * The view never receives a Glide drawable, so there is nothing to remove.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Failures of superseded requests are ignored.
            if (generation != requestGeneration) return
            url = null
            completionCallback?.run()
        }
    }

    private fun isVisibleToUser(): Boolean {
        // 自身在主舞台中可见 -> 直接使用主舞台FPS
        if (activity.isViewVisibleOnStage(imageView)) return true

        // 父容器有MaxFPS提供者且可见 -> 使用父容器FPS
        parentView?.let { parent ->
            if (imageView.parent === parent && parent.hasMaxFpsProvider() && activity.isViewVisibleOnStage(parent)) {
                return true
            }
        }

        return false
    }

}
