/*
 * Shows invite banners one at a time in an overlay that is inflated from a stub on first use; each
 * banner slides in from the left, stays for a while, then slides out. enqueueAttachment parses an
 * attachment and moves to the main thread. enqueueItem keeps only items for the current room and
 * starts showNext when nothing is on screen. slideIn, scheduleShow, slideOutIfCurrent and
 * hideIfCurrent then run in that order, and hideIfCurrent calls showNext again. Every callback
 * checks sessionId or animationId, so work left over from a reset or release has no effect.
 */
package lantaren.guide.invite

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.MainThread
import androidx.core.view.doOnPreDraw
import analytics2.AnalyticsReporter
import app.ui.binding.AuditionGuideAuthorPromptBinding
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.command.LantaRenGuideInviteAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import java.util.ArrayDeque

class LantaRenGuideInviteOverlayManager(
    private val viewStub: ViewStub
) {

    /**
     * Parsed invite; banner is never blank and roomId has already been converted from its string
     * form.
     */
    data class LantaRenGuideInviteItem(
        val roomId: Long,
        val fromUid: String,
        val nickname: String,
        val avatar: String,
        val banner: String
    )

    private val handler = Handler(Looper.getMainLooper())
    private val queue = ArrayDeque<LantaRenGuideInviteItem>()

    private var promptViews: AuditionGuideAuthorPromptBinding? = null

    /**
     * A non-null value blocks showNext, which keeps a single banner visible at a time.
     */
    private var current: LantaRenGuideInviteItem? = null
    private var animator: ObjectAnimator? = null
    /**
     * Kept so reset can remove the delayed slide-out before it fires.
     */
    private var pendingRunnable: Runnable? = null

    // Bumped for every shown item and on reset; stale animation callbacks compare against it.
    private var animationId = 0L

    // Bumped on reset; items captured before a reset are dropped when they arrive.
    @Volatile
    private var sessionId = 0L

    /**
     * Read on the caller's thread in enqueueAttachment; nothing here sets it back to false, so a
     * released manager never shows anything again.
     */
    @Volatile
    private var destroyed = false

    @MainThread
    fun release() {
        destroyed = true
        // Also drops enqueueItem posts still waiting from background threads.
        handler.removeCallbacksAndMessages(null)
        reset()
    }

    @MainThread
    fun reset() {
        // Bumping both counters turns every pending post, pre-draw and animation-end callback into
        // a no-op.
        sessionId += 1L
        animationId += 1L
        queue.clear()
        current = null
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        // Listeners are removed first because cancel() reports an end to its listeners.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        promptViews?.let { clearViews(it) }
    }

    fun enqueueAttachment(
        attachment: LantaRenGuideInviteAttachment
    ) {
        if (destroyed) return
        val item = parseAttachment(attachment) ?: return
        // Captured on the caller's thread, so an item parsed before a reset but run after it is
        // discarded.
        val captured = sessionId
        if (Looper.myLooper() == Looper.getMainLooper()) {
            enqueueItem(item, captured)
        } else {
            handler.post { enqueueItem(item, captured) }
        }
    }

    @MainThread
    private fun enqueueItem(item: LantaRenGuideInviteItem, capturedSession: Long) {
        if (destroyed || capturedSession != sessionId) return
        // The room can change while an item waits in the queue, so showNext checks it again.
        if (item.roomId != LantaRenManager.getInstance().lantaRenId) return
        queue.addLast(item)
        if (current == null) {
            showNext()
        }
    }

    @MainThread
    private fun showNext() {
        if (destroyed || current != null) return
        val item = queue.pollFirst() ?: return
        // Skips items for other rooms; the recursion goes no deeper than the queue length.
        if (item.roomId != LantaRenManager.getInstance().lantaRenId) {
            showNext()
            return
        }
        val views = ensureViews() ?: return
        current = item
        bindItem(views, item)
        animationId += 1L
        // Local copy that the pre-draw callback compares with the field.
        val animationId = animationId
        val root = views.rootLayout
        // Waits for layout so that left and width are known when slideIn computes the off-screen
        // start.
        root.doOnPreDraw {
            if (destroyed || animationId != this.animationId || current !== item) {
                return@doOnPreDraw
            }
            slideIn(views, animationId)
        }
    }

    @MainThread
    private fun ensureViews(): AuditionGuideAuthorPromptBinding? {
        promptViews?.let { return it }
        if (destroyed) return null
        // A ViewStub has a parent only until it is inflated; after that, the inflated root is
        // found by id.
        val root = if (viewStub.parent != null) {
            try {
                viewStub.inflate()
            } catch (_: Throwable) {
                null
            }
        } else {
            viewStub.rootView.findViewById<View>(R.id.auditionGuideAuthorPromptRoot)
        } ?: return null
        return AuditionGuideAuthorPromptBinding.bind(root).also { promptViews = it }
    }

    private fun bindItem(views: AuditionGuideAuthorPromptBinding, item: LantaRenGuideInviteItem) {
        views.nicknameTxt.text = item.nickname
        views.bannerTxt.text = item.banner
        ImageLoader.getInstance()
            .loadImage(views.rootLayout.context, views.avatarIv, UiUtils.resizeImageUrl(item.avatar, 34), UiUtils.defaultLoadOptions())
        // INVISIBLE rather than GONE, so the view is still laid out and measured before slideIn.
        views.rootLayout.visibility = View.INVISIBLE
    }

    private fun parseAttachment(attachment: LantaRenGuideInviteAttachment): LantaRenGuideInviteItem? {
        // For example, a lantaRenId of "123" becomes 123L, while "abc" or a blank banner drops the
        // attachment.
        val banner = attachment.youSee?.banner?.takeIf { it.isNotBlank() } ?: return null
        val roomId = attachment.lantaRenId?.toLongOrNull() ?: return null
        return LantaRenGuideInviteItem(
            roomId = roomId,
            fromUid = attachment.fromUid.orEmpty(),
            nickname = attachment.nickname.orEmpty(),
            avatar = attachment.avatar.orEmpty(),
            banner = banner
        )
    }

    @MainThread
    private fun slideIn(views: AuditionGuideAuthorPromptBinding, animationId: Long) {
        val item = current ?: return
        val root = views.rootLayout
        // For example, with left 16 and width 300, translationX is -316, which puts the right edge
        // at the parent's left edge.
        root.translationX = -(root.left + root.width).toFloat()
        root.visibility = View.VISIBLE
        reportExposure(root.context, item)
        // Each item takes about 200 ms in, 2300 ms visible and 250 ms out.
        animateTranslationX(root, 0f, 200L, animationId) {
            scheduleShow(views, animationId)
        }
    }

    @MainThread
    private fun hideIfCurrent(views: AuditionGuideAuthorPromptBinding, animationId: Long) {
        // Ignored when a reset or a newer item has changed the id.
        if (animationId != this@LantaRenGuideInviteOverlayManager.animationId) return
        pendingRunnable = null
        current = null
        clearViews(views)
        showNext()
    }

    @MainThread
    private fun scheduleShow(views: AuditionGuideAuthorPromptBinding, animationId: Long) {
        val hideRunnable = Runnable {
            slideOutIfCurrent(animationId, views)
        }
        pendingRunnable = hideRunnable
        handler.postDelayed(hideRunnable, 2300L)
    }

    private fun slideOutIfCurrent(animationId: Long, views: AuditionGuideAuthorPromptBinding) {
        // Runs from the main-looper handler posted in scheduleShow.
        if (destroyed || animationId != this@LantaRenGuideInviteOverlayManager.animationId) return
        val root = views.rootLayout
        animateTranslationX(root, -(root.left + root.width).toFloat(), 250L, animationId) {
            hideIfCurrent(views, animationId)
        }
    }

    @MainThread
    private fun animateTranslationX(
        target: View,
        translationX: Float,
        duration: Long,
        animationId: Long,
        onEnd: () -> Unit
    ) {
        val animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, translationX).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animationId != this@LantaRenGuideInviteOverlayManager.animationId || destroyed) {
                        return
                    }
                    // Only the animator stored last may call onEnd, so an older one ending cannot
                    // advance the queue.
                    if (animation !== this@LantaRenGuideInviteOverlayManager.animator) {
                        return
                    }
                    this@LantaRenGuideInviteOverlayManager.animator = null
                    onEnd()
                }
            })
        }
        animator.start()
        // Stored right after start; with a non-zero duration the end callback comes later and
        // finds it here.
        this.animator = animator
    }

    private fun clearViews(views: AuditionGuideAuthorPromptBinding) {
        views.rootLayout.visibility = View.GONE
        // Brings the view back to a neutral position for the next bindItem.
        views.rootLayout.translationX = 0f
        views.nicknameTxt.text = null
        views.bannerTxt.text = null
        ImageLoader.getInstance().clear(views.rootLayout.context, views.avatarIv)
    }

    private fun reportExposure(context: Context, item: LantaRenGuideInviteItem) {
        // No exposure is reported when the sender uid is blank.
        if (item.fromUid.isBlank()) return
        // Any exception from building or sending the event is swallowed, so it cannot break the
        // display.
        runCatching {
            val params = JsonParams().apply {
                // The room id is read from the manager at report time, not taken from item.roomId.
                put("room_id", LantaRenManager.getInstance().lantaRenId)
                put("to_uid", item.fromUid)
            }
            AnalyticsReporter.reportViewWithExtra(
                context,
                -50010,
                25,
                params.json.toString()
            )
        }
    }
}
