/*
 * Binds a fans-group entry button into a room view group beside its collect button, choosing the
 * button's background and click handlers. It then either pins the button visible or alternates it
 * with the collect button, and may schedule a delayed guide that widens it to show text.
 * bindWelviLioEntry leads into showEntryButton, which first cancels every Handler task and
 * animation left by an earlier bind. The swap loop and the guide share mutable fields:
 * canShowGuide says which button is up, animating blocks the guide mid-swap, guidePending marks a
 * guide waiting its turn, and a non-null animatorSet means one is playing. clearGuideViews and
 * resetForGroup tear this down and remove the entry view.
 */
package lantaren.welvilio.entry

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.util.Logger
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioHomeDialog
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import kotlin.jvm.internal.Ref

/**
 * Shows the fans group entry button next to the room's collect button and plays
 * its swap and guide animations.
 */
class WelviLioEntryHelper {
    /**
     * Non-null only while a guide sequence runs; playGuideAnimation will not start another while
     * it is set.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * True while the collect button is the visible one; the guide plays only when this is false,
     * that is, when the entry button is on screen.
     */
    private var canShowGuide = true
    /**
     * Set during a swap so a guide cannot start while the two buttons are sliding.
     */
    private var animating = false
    /**
     * Set when the guide delay elapses and cleared once the guide plays or is dropped, so each
     * schedule plays at most once.
     */
    private var guidePending = false
    /**
     * Holds the room id passed by scheduleGuide and used as the key for the show count; 0 means no
     * guide is scheduled.
     */
    private var guideTimestamp = 0L
    private var guideTextRes = R.string.join_fans_join_bt
    private var isRecallGuide = false
    /**
     * The repeating swap task, kept so it can be removed while a guide plays and reposted
     * afterwards.
     */
    private var pendingGuideTask: Runnable? = null
    private var pendingShowTask: Runnable? = null
    /**
     * Entry info captured when the guide was scheduled; the recall guide rechecks its lightStatus
     * before playing.
     */
    private var pendingInfo: WelviLioEntryInfo? = null
    private var lastWelviLioId = 0L

    /**
     * Returns false and tears down any existing entry view when the room has no welviLio info or
     * the icon is null or empty; otherwise shows the entry and returns true.
     */
    fun bindWelviLioEntry(
        activity: LantaRenActivity,
        group: ViewGroup,
        roomCombineInfo: LantaRenCombineInfo,
        isPreview: Boolean,
        onCollectClick: () -> Unit,
        onWelviLioClick: (WelviLioEntryInfo) -> Unit,
    ): Boolean {
        val enterInfo = roomCombineInfo.welviLio ?: run {
            clearGuideViews(group)
            return false
        }
        val isOwner = enterInfo.owner == 1
        val iconUrl = enterInfo.icon
        if (iconUrl.isNullOrEmpty()) {
            clearGuideViews(group)
            return false
        }
        // A missing voice room gives id 0, which later turns off the guide because shouldShowGuide
        // requires an id above 0.
        val lantaRenId = roomCombineInfo.voice_room?.voice_room_id ?: 0L
        val isCollected = roomCombineInfo.voice_room?.collect_status == true
        showEntryButton(
            activity = activity,
            group = group,
            info = enterInfo,
            icon = iconUrl,
            lantaRenId = lantaRenId,
            isCollected = isCollected,
            isOwner = isOwner,
            isPreview = isPreview,
            onCollectClick = onCollectClick,
            onWelviLioClick = onWelviLioClick,
        )
        return true
    }

    fun updateOwnerDialog(activity: LantaRenActivity, info: LantaRenCombineInfo?) {
        val enterInfo = info?.welviLio ?: return
        // Shows the owner dialog at most once per welviLioId until resetForGroup clears
        // lastWelviLioId.
        if (enterInfo.owner != 1 || enterInfo.updateName != 1 || enterInfo.welviLioId <= 0L || lastWelviLioId == enterInfo.welviLioId) return
        // Recorded before showing, so repeated updates carrying the same id do not open the dialog
        // again.
        lastWelviLioId = enterInfo.welviLioId
        OwnerWelviLioHomeDialog.show(activity.supportFragmentManager, enterInfo.welviLioId)
    }

    fun clearGuideViews(group: ViewGroup) {
        // Handler tasks are removed only when the context is a LantaRenActivity.
        val activity = group.context as? LantaRenActivity
        // Null when no entry button was ever added; resetGuideState accepts null.
        val entryView = group.findViewById<View>(R.id.fans_group_entry_button)
        activity?.let {
            resetGuideState(it, entryView)
            cancelPendingHide(it)
        }
        // Returns the collect button to full opacity, no offset and visible, since the swap loop
        // may have left it hidden or mid-slide.
        group.findViewById<View>(R.id.tv_chat_room_collect)?.also(::resetViewState)?.visibility = View.VISIBLE
        entryView?.also { view ->
            resetViewState(view)
            // Removing the view means the next bind inflates a fresh one in
            // getOrCreateEntryButton.
            group.removeView(view)
        }
    }

    fun resetForGroup(group: ViewGroup) {
        // Forgetting the id lets the owner dialog show again for the same welviLioId.
        lastWelviLioId = 0L
        clearGuideViews(group)
    }

    private fun showEntryButton(
        activity: LantaRenActivity,
        group: ViewGroup,
        info: WelviLioEntryInfo,
        icon: String,
        lantaRenId: Long,
        isCollected: Boolean,
        isOwner: Boolean,
        isPreview: Boolean,
        onCollectClick: () -> Unit,
        onWelviLioClick: (WelviLioEntryInfo) -> Unit,
    ) {
        // Without a collect button nothing is shown and no earlier state is reset.
        val collectView = group.findViewById<View>(R.id.tv_chat_room_collect) ?: return
        val entryView = getOrCreateEntryButton(activity, group)
        val isJoined = info.joinStatus == 1
        // Join guide: a non-owner who has not joined, and only when a delay is supplied.
        val isUnjoinedGuide = !isOwner && !isJoined && info.guideDelaySecond != null
        // Recall guide: a joined non-owner whose lightStatus is 0; joinStatus keeps it exclusive
        // with the join guide.
        val isRecallGuide = !isOwner && isJoined && info.lightStatus == 0 && info.recallEffectDelaySecond != null
        Logger.logVerboseLazy("fans_group_entry_tag") { "isUnjoinedGuide====>$isUnjoinedGuide,isRecallGuide====>$isRecallGuide" }
        val guideDelay = when {
            isUnjoinedGuide -> info.guideDelaySecond
            isRecallGuide -> info.recallEffectDelaySecond
            else -> null
        }
        val guideTextRes = if (isRecallGuide) R.string.light_fans_group else R.string.join_fans_join_bt
        // The recall guide ignores the per-room limit; the join guide is skipped once the stored
        // count for this room reaches 3.
        val shouldShowGuide = guideDelay != null && lantaRenId > 0L && (isRecallGuide || !hasReachedGuideLimit(lantaRenId))

        // Runs before rebinding so tasks from a previous bind, which hold the old views and info,
        // cannot fire against this one.
        resetGuideState(activity, entryView)
        cancelPendingHide(activity)
        resetViewState(collectView)
        resetViewState(entryView)
        loadEntryIcon(activity, entryView, icon)
        entryView.setBackgroundResource(getEntryBackground(info, isOwner))
        entryView.setOnClickListener(DebouncedClickListener {
            onWelviLioClick(info)
        })
        collectView.setOnClickListener(DebouncedClickListener {
            onCollectClick()
        })
        // In these cases the entry stays visible with no swapping, and canShowGuide false lets a
        // scheduled guide play as soon as its delay ends.
        if (isOwner || isCollected || isJoined || isPreview) {
            canShowGuide = false
            collectView.visibility = View.INVISIBLE
            entryView.visibility = View.VISIBLE
        } else {
            startGuideCycle(activity, collectView, entryView)
        }
        if (shouldShowGuide) scheduleGuide(activity, entryView, lantaRenId, guideDelay, guideTextRes, isRecallGuide, info)
    }

    private fun getOrCreateEntryButton(activity: LantaRenActivity, group: ViewGroup): View {
        // Reuses an existing button so repeated binds do not add duplicates.
        group.findViewById<View>(R.id.fans_group_entry_button)?.let { return it }
        val entryView = activity.layoutInflater.inflate(R.layout.view_fans_group_entry_button, group, false)
        // Fixed 37dp by 22dp, centred vertically and pinned to the parent's end.
        val entryParams = ConstraintLayout.LayoutParams(
            activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_37_dp),
            activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_22_dp)
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        group.addView(entryView, entryParams)
        return entryView
    }

    private fun getEntryBackground(info: WelviLioEntryInfo, isOwner: Boolean): Int {
        return when {
            isOwner || info.joinStatus == 1 -> {
                // Reads lightStatusRaw, not lightStatus; only 0 picks the unlit background.
                if (info.lightStatusRaw == 0) R.drawable.bg_fans_group_entry_joined_unlight
                else R.drawable.bg_fans_group_entry_joined
            }
            else -> R.drawable.bg_fans_group_entry_join
        }
    }

    // Swaps the collect button and the entry button every 3 seconds.
    private fun startGuideCycle(activity: LantaRenActivity, collectView: View, entryView: View) {
        canShowGuide = true
        collectView.visibility = View.VISIBLE
        entryView.visibility = View.INVISIBLE
        val task = object : Runnable {
            override fun run() {
                // When the collect button is up, this swap hides it and reveals the entry; the
                // flag then flips so the next tick swaps back.
                val showCollect = canShowGuide
                canShowGuide = !showCollect
                animating = true
                swapEntryViews(collectView, entryView, showCollect) {
                    animating = false
                    // A guide that became pending while the collect button was up waits for the
                    // swap that reveals the entry, then plays here.
                    if (showCollect && guidePending) playGuideAnimation(activity, entryView)
                }
                // Reposts every 3 s without waiting for the swap to finish; a playing guide
                // removes this task.
                activity.mainHandler.postDelayed(this, 3000)
            }
        }
        pendingGuideTask = task
        activity.mainHandler.postDelayed(task, 3000)
    }

    private fun scheduleGuide(
        activity: LantaRenActivity,
        entryView: View,
        lantaRenId: Long,
        guideDelay: Int?,
        guideTextRes: Int,
        isRecallGuide: Boolean,
        info: WelviLioEntryInfo,
    ) {
        val delay = guideDelay ?: return
        guideTimestamp = lantaRenId
        this.guideTextRes = guideTextRes
        this.isRecallGuide = isRecallGuide
        pendingInfo = info
        pendingShowTask = Runnable { showGuideDelayed(activity, entryView) }
        // The delay is in seconds, and negative values clamp to 0; for example, 5 gives 5000 ms.
        activity.mainHandler.postDelayed(pendingShowTask!!, delay.coerceAtLeast(0) * 1000L)
    }

    private fun showGuideDelayed(activity: LantaRenActivity, entryView: View) {
        pendingShowTask = null
        guidePending = true
        // If the entry is hidden or a swap is running, guidePending stays true and the swap's end
        // callback retries.
        playGuideAnimation(activity, entryView)
    }

    // The join guide is shown at most 3 times per room for the current user.
    private fun hasReachedGuideLimit(timestamp: Long): Boolean {
        return KeyValueManager.getWelviLioEntryGuideShowCount(AccountManager.getUid4(), timestamp) >= 3
    }

    private fun playGuideAnimation(activity: LantaRenActivity, entryView: View) {
        // Returning here leaves guidePending untouched so a later call can still play it.
        if (!guidePending || canShowGuide || animating || animatorSet != null) return
        // Drops the recall guide unless the captured info still reports lightStatus 0.
        if (isRecallGuide && pendingInfo?.lightStatus != 0) {
            guidePending = false
            guideTimestamp = 0L
            return
        }
        // The limit is checked again because the stored count may have changed since scheduling.
        if (!isRecallGuide && hasReachedGuideLimit(guideTimestamp)) {
            guidePending = false
            guideTimestamp = 0L
            return
        }
        // Stops the swap loop so the entry stays on screen while it expands.
        pendingGuideTask?.also { task -> activity.mainHandler.removeCallbacks(task) }
        // Only the join guide records a showing for its limit.
        if (!isRecallGuide) KeyValueManager.saveWelviLioEntryGuideShowTime(AccountManager.getUid4(), guideTimestamp)
        guidePending = false
        val entryWidth = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_37_dp)
        val guideWidth = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_94_dp)
        val guideTextTv = entryView.findViewById<TextView>(R.id.fans_group_guide_text_tv)
        val container = entryView.parent as? ViewGroup
        // Turns off clipping so the widened button and the shifted container can draw outside
        // their bounds; restoreEntryLayout turns it back on.
        container?.apply {
            clipChildren = false
            clipToPadding = false
        }
        guideTextTv.setText(guideTextRes)
        guideTextTv.visibility = View.VISIBLE

        // Expand, hold, then collapse the entry button back to its normal width.
        val expand = createWidthAnimator(entryView, entryWidth, guideWidth).apply { duration = 200 }
        // A constant-value animator used only as a 2600 ms hold, making the whole sequence 200 +
        // 2600 + 200 = 3000 ms.
        val stay = ValueAnimator.ofInt(guideWidth, guideWidth).apply { duration = 2600 }
        val collapse = createWidthAnimator(entryView, guideWidth, entryWidth).apply { duration = 200 }
        // Lets the listener note a cancel, because onAnimationEnd runs after a cancel as well.
        val isCanceled = Ref.BooleanRef()

        animatorSet = AnimatorSet().apply {
            playSequentially(expand, stay, collapse)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    isCanceled.element = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cleared first so a later guide is free to start.
                    animatorSet = null
                    restoreEntryLayout(entryView)
                    if (!isCanceled.element) {
                        // Restarts the swap loop only after a natural finish; a cancel from
                        // resetGuideState leaves the loop to the new bind.
                        pendingGuideTask?.also { activity.mainHandler.postDelayed(it, 3000) }
                    }
                }
            })
            start()
        }
    }

    private fun swapEntryViews(
        collectView: View,
        entryView: View,
        showCollect: Boolean,
        onEnd: (() -> Unit)? = null,
    ) {
        val hideView = if (showCollect) collectView else entryView
        val showView = if (showCollect) entryView else collectView
        // The hidden view slides up by one button height, and then slideInView brings the other
        // one up from below.
        val distance = getSwapHeight(hideView, showView)
        hideView.animate()
            .translationY(-distance)
            .alpha(0f)
            .setDuration(180)
            .withEndAction { slideInView(hideView, showView, distance, onEnd) }
            .start()
    }

    private fun cancelPendingHide(activity: LantaRenActivity) {
        pendingGuideTask?.also(activity.mainHandler::removeCallbacks)
        pendingGuideTask = null
        // Cleared because cancelling a view animation skips its end action, which would otherwise
        // leave animating stuck and block every guide.
        animating = false
    }

    private fun resetGuideState(activity: LantaRenActivity, entryView: View?) {
        pendingShowTask?.also(activity.mainHandler::removeCallbacks)
        pendingShowTask = null
        guidePending = false
        guideTimestamp = 0L
        guideTextRes = R.string.join_fans_join_bt
        isRecallGuide = false
        pendingInfo = null
        // The cancel fires onAnimationCancel and then onAnimationEnd, which restores the layout
        // and skips reposting the loop.
        animatorSet?.cancel()
        animatorSet = null
        entryView?.let(::restoreEntryLayout)
    }

    private fun getSwapHeight(fromView: View, toView: View): Float {
        // Heights are 0 before the first layout, so a 22dp fallback is used.
        val height = maxOf(fromView.height, toView.height)
        if (height > 0) return height.toFloat()
        return fromView.resources.getDimension(cn.lannenia.im.R.dimen.dimen_22_dp)
    }

    private fun loadEntryIcon(activity: LantaRenActivity, entryView: View, iconUrl: String) {
        val iconImageView = entryView.findViewById<NetImageView>(R.id.fans_group_icon_iv)
        ImageLoader.getInstance().load(activity, iconImageView, iconUrl)
    }

    private fun resetViewState(view: View) {
        view.animate().cancel()
        view.translationY = 0f
        view.alpha = 1f
    }

    private fun slideInView(hideView: View, showView: View, distance: Float, onEnd: (() -> Unit)?) {
        // The hidden view goes back to its rest state so the next swap starts from a normal
        // position.
        hideView.visibility = View.INVISIBLE
        hideView.translationY = 0f
        hideView.alpha = 1f
        showView.translationY = distance
        showView.alpha = 0f
        showView.visibility = View.VISIBLE
        showView.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(180)
            .withEndAction { onEnd?.invoke() }
            .start()
    }

    private fun restoreEntryLayout(entryView: View) {
        val fixedWidth = entryView.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_37_dp)
        entryView.layoutParams = entryView.layoutParams.apply { width = fixedWidth }
        (entryView.parent as? ViewGroup)?.apply {
            // Container goes back to WRAP_CONTENT with no shift, undoing what createWidthAnimator
            // set.
            layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
            translationX = 0f
            clipChildren = true
            clipToPadding = true
        }
        entryView.findViewById<TextView>(R.id.fans_group_guide_text_tv)?.visibility = View.INVISIBLE
    }

    // Animates the width of the entry button and its parent, shifting the parent left as it grows.
    private fun createWidthAnimator(entryView: View, fromWidth: Int, toWidth: Int): ValueAnimator {
        val entryWidth = entryView.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_37_dp)
        val container = entryView.parent as? View
        return ValueAnimator.ofInt(fromWidth, toWidth).apply {
            addUpdateListener { animator ->
                val width = animator.animatedValue as Int
                entryView.layoutParams = entryView.layoutParams.apply { this.width = width }
                container?.let {
                    it.layoutParams = it.layoutParams.apply { this.width = width }
                    // Keeps the right edge fixed while the button grows leftward; at 1x density, a
                    // width of 94 against 37 gives translationX -57.
                    it.translationX = -(width - entryWidth).toFloat()
                }
            }
        }
    }
}
