/*
 * Shows a slide-in image entry on a fragment, driven by BraridexViewModel state. updateVisibility
 * marks the entry active and asks the view model to load state; the observed state then either
 * loads the entry icon or hides the view. Each image load is stamped with a generation number, and
 * the load callback and the pre-draw animation both check isCurrentEntry, so a late result for a
 * replaced state or a hidden entry is dropped. Clicking the active entry hides it and requests the
 * reminder popup, which is shown as a dialog; fragment results are forwarded to the view model as
 * dismiss or action calls. release is the final call.
 */
package gallerex

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.chat.holder.FragmentViewModelProvider
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean
import cn.lannenia.peanut.module.message.braridex.dialog.BraridexUserDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import toast.ToastUtils
import callback.ImageLoadCallback
import java.lang.ref.WeakReference

class BraridexEntryController(
    fragment: Fragment,
    lifecycleOwner: LifecycleOwner,
    entryView: ImageView
) {
    /**
     * Held weakly: updateVisibility returns and showReminderDialog skips the dialog once the
     * fragment has been collected or cleared by release.
     */
    private val fragmentRef = WeakReference(fragment)
    private val viewModel: BraridexViewModel =
        FragmentViewModelProvider.get(fragment, BraridexViewModel::class.java)
    /**
     * Nullable so release can drop the view; every method touching it returns early once it is
     * null.
     */
    private var entryImage: ImageView? = entryView

    /**
     * Set only by updateVisibility and cleared by stop; clicks, isCurrentEntry and
     * showReminderDialog all require it.
     */
    private var entryVisible = false

    /** 图片加载版本号（防止并发冲突） */
    private var generation = 0

    init {
        // Clicks are ignored unless the entry is active; hiding first bumps generation so a
        // pending entry load cannot reappear while the popup loads.
        entryView.setOnClickListener {
            if (entryVisible) {
                AnalyticsReporter.reportClick(entryView.context, -4678, 22)
                hideEntry()
                viewModel.loadReminderPopup()
            }
        }

        fragment.parentFragmentManager.setFragmentResultListener(
            "braridex_interaction_request",
            lifecycleOwner
        ) { _, result ->
            if (result.keySet().isEmpty()) {
                viewModel.dismissReminder()
                return@setFragmentResultListener
            }
            // A missing or non-positive uid becomes null, e.g. 0 gives null and 42 stays 42.
            val targetUid = result.getLong("braridex_interaction_target_uid", 0L).takeIf { it > 0L }
            viewModel.sendInteraction(
                action = result.getString("braridex_interaction_action"),
                targetUid = targetUid
            )
        }

        viewModel.state.observe(lifecycleOwner) {
            applyState(it)
        }

        // Null values, written by clearReminder, are skipped, so clearing does not reopen the
        // dialog.
        viewModel.reminder.observe(lifecycleOwner) { reminderBean ->
            reminderBean?.let(::showReminderDialog)
        }

        viewModel.error.observe(lifecycleOwner) { error ->
            if (error == null) {
                return@observe
            }
            val context = entryView.context
            if (context != null) {
                // A blank message falls back to the generic network error string.
                ToastUtils.showAppTextToast(if (error.isBlank()) context.getString(R.string.net_request_error) else error)
            }
            // Cleared after showing so the same error is not shown again when the observer is
            // registered anew.
            viewModel.clearError()
        }
    }

    /**
     * 隐藏入口并释放资源
     */
    private fun hideEntry() {
        // Bumped before the null check so pending callbacks and animations are invalidated even
        // after release.
        generation++
        val image = entryImage ?: return
        image.animate().cancel()
        ImageLoader.instance().clear(image.context, image)
        image.setImageDrawable(null)
        image.translationX = 0f
        image.visibility = View.GONE
    }

    /**
     * 入口图片加载回调，仅在仍为当前入口时展示
     */
    private class EntryImageCallback(
        private val imageRef: WeakReference<ImageView>,
        private val controller: BraridexEntryController,
        private val entryState: BraridexState.Visible,
        private val generation: Int
    ) : ImageLoadCallback() {

        /**
         * A null drawable leaves the view GONE, as loadEntryImage left it.
         */
        override fun onLoadReady(drawable: Drawable?) {
            val imageView = imageRef.get() ?: return
            if (drawable == null) {
                return
            }
            if (!controller.isCurrentEntry(imageView, entryState, generation)) {
                return
            }

            imageView.setImageDrawable(drawable)
            // INVISIBLE rather than GONE so the view gets laid out and has a width when the
            // pre-draw animation reads it.
            imageView.visibility = View.INVISIBLE

            // 布局完成后触发入场动画
            OneShotPreDrawListener.add(imageView) {
                controller.animateEntryIn(imageView, entryState, generation)
            }
        }

        override fun onLoadFailed() {
            val imageView = imageRef.get() ?: return
            // Only a still-current load may hide the entry, so a stale failure cannot hide a newer
            // one.
            if (controller.isCurrentEntry(imageView, entryState, generation)) {
                controller.hideEntry()
            }
        }
    }

    private fun isCurrentEntry(
        image: ImageView,
        entryState: BraridexState.Visible,
        generation: Int
    ): Boolean {
        // Also requires the live state to equal the one the load started with, using the data
        // class equality of Visible, which compares userSide.
        val current = viewModel.state.value as? BraridexState.Visible ?: return false
        return entryImage === image &&
            entryVisible &&
            this.generation == generation &&
            current == entryState
    }

    private fun loadEntryImage(entryState: BraridexState.Visible) {
        val image = entryImage ?: return
        // Pre-increment tags this load with a new number, e.g. generation 3 becomes 4, and any
        // callback still carrying 3 fails isCurrentEntry.
        val currentGeneration = ++generation

        image.animate().cancel()
        image.translationX = 0f
        // Stays GONE until onLoadReady succeeds, so the old image never shows during the new load.
        image.visibility = View.GONE
        ImageLoader.instance().clear(image.context, image)

        val imageRef = WeakReference(image)

        ImageLoader.instance().loadWithCallback(
            image.context,
            entryState.trimmedEntryIcon,
            UiUtils.imageLoadOptions(),
            EntryImageCallback(imageRef, this, entryState, currentGeneration)
        )
    }

    fun stop() {
        // Cleared first so any callback arriving during reset already fails isCurrentEntry.
        entryVisible = false
        viewModel.reset()
        // Called directly as well, since the reset state only reaches applyState while the
        // observer is active.
        hideEntry()
    }

    /**
     * 根据页面可见性加载或停止入口
     */
    fun updateVisibility() {
        val fragment = fragmentRef.get() ?: return
        // Both the user-visible hint and the fragment's own visibility must be true.
        val isPageVisible = fragment.userVisibleHint && fragment.isVisible

        if (!isPageVisible) {
            stop()
            return
        }

        // The entry never shows inside LantaRenActivity.
        if (fragment.activity is LantaRenActivity) {
            stop()
            return
        }

        entryVisible = true
        // The view model first posts Hidden, then Visible or Hidden from the response, each
        // reaching applyState.
        viewModel.loadEntryState()
    }

    /**
     * 释放资源
     */
    fun release() {
        stop()
        entryImage?.setOnClickListener(null)
        entryImage = null
        fragmentRef.clear()
    }

    private fun applyState(state: BraridexState) {
        when (state) {
            is BraridexState.Visible -> loadEntryImage(state)
            BraridexState.Hidden -> hideEntry()
        }
    }

    private fun showReminderDialog(reminderBean: BraridexReminderBean) {
        val fragment = fragmentRef.get()
        // The dialog needs the entry still active and the fragment attached; the reminder is
        // cleared either way so it is not shown later.
        if (entryVisible && fragment != null && fragment.isAdded) {
            BraridexUserDialog.show(fragment.parentFragmentManager, reminderBean)
        }
        viewModel.clearReminder()
    }

    /**
     * 入场动画
     */
    private fun animateEntryIn(
        image: ImageView,
        entryState: BraridexState.Visible,
        generation: Int
    ) {
        // 入口已失效则放弃动画
        if (!isCurrentEntry(image, entryState, generation)) {
            return
        }

        // Uses the larger of laid-out and measured width, since one may still be 0; if both are 0
        // the entry is hidden rather than animated.
        val width = maxOf(image.width, image.measuredWidth)
        if (width <= 0) {
            hideEntry()
            return
        }

        // Starts shifted right by its own width and slides back over 300 ms, e.g. width 120 px
        // animates translationX from 120 to 0.
        image.translationX = width.toFloat()
        image.visibility = View.VISIBLE
        image.animate()
            .translationX(0f)
            .setDuration(300L)
            .start()

        // A view event is reported each time the entry animates in.
        AnalyticsReporter.reportView(
            image.context,
            -4678,
            22
        )
    }
}
