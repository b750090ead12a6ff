/*
 * Shows a pet animation inside a host FrameLayout by inflating a binding, optionally showing a
 * level icon, and playing a list of PAG URLs one after another in a loop. showPetView sets up the
 * views and the click report, setPages copies the URL list, and bindImage attaches a detach
 * listener and starts playPag. Each finished animation advances pageIndex and plays the next one
 * on the main handler, while a failed load skips ahead after delayMillis. These callbacks share
 * pageIndex, isAnimating and the weak view references, and release clears them along with any
 * pending handler work.
 */
package app.pet3

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import app.common.util.AnimViewHelper
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.CommPetAnimatorPagBinding
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.util.JsonParams
import java.lang.ref.WeakReference
import media.glide.WeMediaLoader
import animation.pag.AnimationType
import app.route.RouteScheme

class PetPagAnimator {
    /**
     * Stops bindImage from restarting while a page plays; playPag sets it true, and completion or
     * failure sets it false.
     */
    private var isAnimating: Boolean = false
    private var holderRef: WeakReference<CommPetAnimatorPagBinding>? = null
    /**
     * A null value means no detach listener is tracked for the current image; the detach callback
     * and release reset it to null.
     */
    private var imageRef: WeakReference<RendaLorImageView>? = null
    private var attachListener: View.OnAttachStateChangeListener? = null
    /**
     * A private copy of the URLs, so later changes to the caller's list do not affect playback.
     */
    private val pages = mutableListOf<String>()
    private var pageIndex: Int = 0
    /**
     * Posts to the main looper, so next-page and retry work runs on the UI thread; pending posts
     * are dropped on detach and in release.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wait before retrying after a failed load, e.g. page 1 fails and page 2 is tried 500 ms
     * later.
     */
    private val delayMillis = 500L

    /**
     * Does nothing when the binding is gone; a non-null size changes only the icon's height.
     */
    fun setPetLevelIcon(petLevelIcon: String, size: Int?): PetPagAnimator {
        holderRef?.get()?.commPetLevelIv?.apply {
            if (size != null) this.layoutParams.height = size
            ImageLoader.getInstance().loadWithOptions(
                this@apply.context,
                this@apply,
                petLevelIcon,
                ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            this@apply.isVisible = true
        }
        return this@PetPagAnimator
    }

    fun showPetView(
        layoutInflater: LayoutInflater, layout: FrameLayout?,
        pages: ArrayList<String>?,
        petLevelIcon: String? = null,
        size: Int? = UiUtils.dp2px(14),
        scheme: String? = ""
    ) {
        try {
            // Null or empty pages remove the pet view and drop the binding, so the next non-empty
            // call inflates a fresh one.
            if (pages.isNullOrEmpty()) {
                layout?.removeAllViews()
                holderRef = null
            } else {
                // Inflates again when the weak reference was never set or its binding has been
                // collected.
                if (holderRef?.get()?.root == null) {
                    holderRef = WeakReference(CommPetAnimatorPagBinding.inflate(layoutInflater))
                }
                // Existing children, including this same root from an earlier call, are removed
                // first so the root is never added to the layout twice.
                if (layout?.childCount != 0) {
                    layout?.removeAllViews()
                }
                if (holderRef?.get()?.root != null) {
                    layout?.let {
                        it.addView(holderRef?.get()?.root)
                        // The click listener goes on the host layout, and only when a scheme is
                        // given.
                        if (!scheme.isNullOrEmpty()) {
                            it.setOnClickListener { v ->
                                reportPetClick(it, scheme, v)
                            }
                        }
                    }
                    if (!petLevelIcon.isNullOrEmpty()) {
                        setPetLevelIcon(petLevelIcon, size)
                    }
                    // setPages must run before bindImage, because bindImage reads pages to decide
                    // whether to play or hide.
                    setPages(pages)
                    bindImage(holderRef?.get()?.commPetPag)
                }
            }
            // The host is visible only when there are pages to play.
            layout?.isVisible = !pages.isNullOrEmpty()
        } catch (tie: Exception) {
            //其他异常
        }
    }

    private fun reportPetClick(layout: FrameLayout, scheme: String, v: View?) {
        // The click report carries the current uid as a JSON extra, and then the scheme is opened.
        val state = JsonParams()
        state.put("uid", AccountManager.getUid())
        AnalyticsReporter.reportClickWithExtra(
            layout.context,
            -810,
            30,
            state.toJsonString()
        )
        RouteScheme.navigate(scheme, null)
    }

    /**
     * Replaces the whole list; null leaves it empty.
     */
    fun setPages(pages: ArrayList<String>?): PetPagAnimator {
        this@PetPagAnimator.pages.clear()
        if (pages != null) {
            this@PetPagAnimator.pages.addAll(pages)
        }
        return this@PetPagAnimator
    }

    /**
     * The default reset=true clears isAnimating so a fresh bind restarts playback; the retry path
     * passes false and relies on onFailed having already cleared the flag.
     */
    fun bindImage(image: RendaLorImageView?, reset: Boolean = true): PetPagAnimator {
        if (image != null) {
            if (reset) isAnimating = false
            if (!isAnimating) {
                // The listener is added only while imageRef is null, and any previous listener is
                // removed first; detach resets imageRef, so a later bind attaches again.
                if (imageRef == null) {
                    attachListener?.let { image.removeOnAttachStateChangeListener(it) }
                    image.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // On detach, queued next-page and retry posts are cancelled and
                            // playback is paused, so nothing keeps playing for a view that left
                            // the window.
                            handler.removeCallbacksAndMessages(null)
                            AnimViewHelper.pause(image)
                            imageRef = null
                        }
                    }.also { attachListener = it })
                    imageRef = WeakReference(image)
                }
                // Without pages, the index resets to 0 and the image is paused and hidden.
                if (pages.isEmpty()) {
                    pageIndex = 0
                    image.pause()
                    image.isVisible = false
                } else {
                    // The view is made visible if needed, and playback resumes from the current
                    // pageIndex.
                    if (image.isVisible.not()) image.isVisible = true
                    playPag(image)
                }
            }
        }

        return this@PetPagAnimator
    }

    fun playPag(image: RendaLorImageView?) {
        if (image == null) return
        // 关键步骤：确保索引不会超出范围
        if (pageIndex > pages.size - 1) {
            // This makes the list loop: with 3 pages, index 3 after the last page wraps back to 0.
            pageIndex = 0
        }
        // The flag is set before loading starts, so a bindImage call during the load does not
        // start a second one.
        isAnimating = true
        val media = WeMediaLoader.withView(image)
        media.setUrl(pages[pageIndex])
        media.setPriority(1)
        media.setSkipMemoryCache(true)
        media.setProgressListener(object : LoadCallback {
            override fun onFailed(errMsg: String) {
                // 异常时索引+1继续播放
                pageIndex++
                isAnimating = false
                // The retry goes through bindImage instead of playPag, so it checks again whether
                // pages is empty before playing the next index.
                handler.postDelayed({
                    bindImage(image, false)
                }, delayMillis)
            }

            override fun onStart() {

            }

            override fun onSuccess(resource: Any) {

            }

        })
        // Registers the completion hook before loadPagImage starts the load.
        media.configure {
            bindEndListener(image, this)
        }
        media.loadPagImage(image)

    }

    /**
     * Every completed page advances the loop through advanceAndPlay.
     */
    private fun bindEndListener(image: RendaLorImageView?, it: AnimationListenerBuilder) {
        it.setOnComplete {
            advanceAndPlay(image, it)
        }
    }

    /**
     * Posting defers the next load to a later main-thread message instead of starting it inside
     * the completion callback.
     */
    private fun advanceAndPlay(imageView: RendaLorImageView?, animationType: AnimationType) {
        pageIndex++
        isAnimating = false
        handler.post {
            playPag(imageView)
        }
    }

    // 记得在释放时清除 Handler
    fun release() {
        // With pages cleared, a later bindImage hides the image instead of playing; the cleared
        // references require showPetView to rebuild everything before reuse.
        pages.clear()
        handler.removeCallbacksAndMessages(null)
        AnimViewHelper.pause(imageRef?.get())
        imageRef = null
        holderRef = null
    }
}
