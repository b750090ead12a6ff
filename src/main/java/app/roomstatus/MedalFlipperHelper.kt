/*
 * Fills a ViewFlipper with one fixed-size child per medal URL, using an SVGAImageView for URLs
 * ending in ".svga" and a plain ImageView otherwise, then rotates among them. bindImages reuses
 * children by position and skips reloading when a child's R.id.tag_key tag already holds the same
 * URL. It then trims surplus children and clamps the displayed index. That tag is shared state:
 * releaseView clears it, and SvgaLoadCallback checks it to tell whether a finished load still
 * belongs to its view. updatePlayback runs after binding, on child attach and around each
 * in-animation.
 */
package app.roomstatus

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGAImageView
import cn.ralvitor.image.ImageLoader as ImageLoadConfig
import callback.SvgaLoadListener

object MedalFlipperHelper {

    /**
     * Sizes in dp, converted to pixels for every child by createLayoutParams.
     */
    private const val ITEM_WIDTH = 56
    private const val ITEM_HEIGHT = 29

    fun bindImages(viewFlipper: ViewFlipper, list: MutableList<String>?) {
        // Flipping and animations are dropped while the child list is rebuilt and set again only
        // when two or more children remain.
        viewFlipper.stopFlipping()
        viewFlipper.inAnimation = null
        viewFlipper.outAnimation = null
        // A null or empty list releases and removes every child and hides the flipper.
        if (list.isNullOrEmpty()) {
            clearViews(viewFlipper, removeViews = true)
            viewFlipper.visibility = View.GONE
            return
        }
        viewFlipper.visibility = View.VISIBLE
        list.forEachIndexed { index, url ->
            val isSvga = url.endsWith(".svga", ignoreCase = true)
            val targetView = obtainChildView(viewFlipper, index, isSvga)
            // The same URL already at this slot means its content is loaded, so rebinding an
            // unchanged list reloads nothing.
            if (targetView.getTag(R.id.tag_key) == url) {
                return@forEachIndexed
            }
            // Release must come before tagging, because releaseView clears the tag of ImageViews.
            releaseView(targetView)
            targetView.setTag(R.id.tag_key, url)
            if (targetView is SVGAImageView) {
                loadSvga(viewFlipper, targetView, index, url)
            } else {
                ImageLoader.getInstance().loadInto(
                    viewFlipper.context,
                    targetView,
                    url,
                    ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
        }
        // Surplus children come from a longer earlier binding; with 4 children and 2 URLs, indices
        // 3 then 2 are released and removed.
        while (viewFlipper.childCount > list.size) {
            val lastIndex = viewFlipper.childCount - 1
            val view = viewFlipper.getChildAt(lastIndex)
            releaseView(view)
            viewFlipper.removeViewAt(lastIndex)
        }
        val displayedChild = viewFlipper.displayedChild
        // Keeps the index valid after trimming: displayed child 3 with 2 children left becomes 1.
        viewFlipper.displayedChild = if (displayedChild > viewFlipper.childCount - 1) {
            viewFlipper.childCount - 1
        } else displayedChild
        updatePlayback(viewFlipper)
        if (viewFlipper.childCount > 1) {
            viewFlipper.setInAnimation(viewFlipper.context, R.anim.anim_flipper_right_in)
            viewFlipper.setOutAnimation(viewFlipper.context, R.anim.anim_flipper_left_out)
            // Only the in-animation gets the listener, so playback is re-evaluated once per flip.
            viewFlipper.inAnimation?.setAnimationListener(
                FlipperAnimationListener(viewFlipper)
            )
            viewFlipper.startFlipping()
        }
    }

    private fun loadSvga(
        flipper: ViewFlipper,
        imageView: SVGAImageView,
        index: Int,
        url: String
    ) {
        imageView.loops = 0
        imageView.fillMode = SVGAImageView.FillMode.Clear
        ImageLoader.getInstance().loadWithAllCallbacks(
            imageView.context,
            imageView,
            url,
            ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER),
            SvgaLoadCallback(imageView, url, flipper, index)
        )
    }

    /**
     * Children stay in place unless removeViews is true, so a later bindImages can reuse them.
     */
    fun clearViews(flipper: ViewFlipper, removeViews: Boolean = false) {
        flipper.stopFlipping()
        flipper.inAnimation = null
        flipper.outAnimation = null
        for (index in 0 until flipper.childCount) {
            releaseView(flipper.getChildAt(index))
        }
        if (removeViews) {
            flipper.removeAllViews()
        }
    }

    fun releaseView(view: View) {
        when (view) {
            is SVGAImageView -> {
                view.A(false)
                view.f()
            }
        }
        // Clearing the tag makes the next bind of this view load its URL again instead of skipping
        // it.
        if (view is ImageView) {
            ImageLoader.getInstance().clearView(view.context, view)
            view.setTag(R.id.tag_key, null)
        }
    }

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            UiUtils.dpToPx(ITEM_WIDTH),
            UiUtils.dpToPx(ITEM_HEIGHT)
        )
    }

    private fun createSvgaView(flipper: ViewFlipper): SVGAImageView {
        return SVGAImageView(flipper.context).apply {
            addOnAttachStateChangeListener(FlipperAttachListener())
        }
    }

    private fun obtainChildView(
        flipper: ViewFlipper,
        index: Int,
        isSvga: Boolean
    ): ImageView {
        val existingView = flipper.getChildAt(index)
        // A child is reused only when its kind, SVGA or not, matches the URL; its layout params
        // are reapplied each time.
        if (existingView != null && existingView is SVGAImageView == isSvga) {
            existingView.layoutParams = createLayoutParams()
            return existingView as ImageView
        }
        // A child of the wrong kind is released and replaced at the same index, so child positions
        // keep matching list indices.
        if (existingView != null) {
            releaseView(existingView)
            flipper.removeViewAt(index)
        }
        val newView = if (isSvga) {
            createSvgaView(flipper)
        } else {
            ImageView(flipper.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        flipper.addView(newView, index, createLayoutParams())
        return newView
    }

    private fun updatePlayback(flipper: ViewFlipper) {
        for (index in 0 until flipper.childCount) {
            val imageView = flipper.getChildAt(index) as? SVGAImageView ?: continue
            // Only the SVGA child at displayedChild, in a flipper attached to a window, is treated
            // as the one to play; a child whose drawable is still null is skipped.
            val shouldPlay = flipper.isAttachedToWindow &&
                    index == flipper.displayedChild
            if (shouldPlay) {
                if (!imageView.c && imageView.drawable != null) {
                    imageView.s()
                }
            } else if (imageView.c) {
                imageView.A(false)
            }
        }
    }

    private class FlipperAttachListener : View.OnAttachStateChangeListener {
        /**
         * Posting defers updatePlayback until the attach pass in progress has finished.
         */
        override fun onViewAttachedToWindow(view: View) {
            (view.parent as? ViewFlipper)?.let { flipper ->
                flipper.post { updatePlayback(flipper) }
            }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private class FlipperAnimationListener(
        private val flipper: ViewFlipper
    ) : Animation.AnimationListener {
        /**
         * Checked after start via post and again directly at end, so the incoming child is handled
         * both as the flip begins and once it settles.
         */
        override fun onAnimationStart(animation: Animation) {
            flipper.post { updatePlayback(flipper) }
        }

        override fun onAnimationEnd(animation: Animation) {
            updatePlayback(flipper)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * url and index are captured at load time so onLoadReady can detect that the view was rebound
     * or moved before the load finished.
     */
    private class SvgaLoadCallback(
        private val view: SVGAImageView,
        private val url: String,
        private val flipper: ViewFlipper,
        private val index: Int
    ) : SvgaLoadListener(0) {
        override fun onLoadReady(videoItem: com.opensource.svgaplayer.e_2) {
            view.post {
                // Stop the loaded animation unless this view still shows this url as the displayed, attached child
                val active = view.getTag(R.id.tag_key) == url &&
                        flipper.indexOfChild(view) == index &&
                        flipper.displayedChild == index &&
                        flipper.isAttachedToWindow &&
                        view.isAttachedToWindow
                if (!active) {
                    view.A(false)
                }
            }
        }

        override fun onLoadFailed() {
            // Only a tag still holding this URL is cleared, so a newer URL's tag is kept while a
            // failed URL is retried on the next bind.
            if (view.getTag(R.id.tag_key) == url) {
                view.setTag(R.id.tag_key, null)
            }
        }
    }
}
