/*
 * Shows a pending leave application and a return reminder as rows in a LinearLayout, driven by the
 * review view model's state and error LiveData. Every state emission, and every resume, goes
 * through bindState: it inflates rows lazily, rebinds them, shows or hides the container,
 * schedules an exposure check and a layout diagnostic report, and restarts a one-second countdown
 * poll. Exposure events are sent only when a row is really on screen, and only once per leave id
 * or reminder key. `resumed` gates exposure and polling. After release, which is idempotent, every
 * entry point returns early.
 */
package cn.lannenia.peanut.module.lantaren.scheduling.ui

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveApplyAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveNoticeAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import queue.notice.LeaveNoticeFormatter
import app.ui.binding.VeltaRiaLeaveReportBinding
import app.util.JsonParams
import org.json.JSONObject
import veltaria.report.VeltaRiaLeaveReport
import queue.assistants.state.VeltaRiaLeaveState
import melvario.review.MelvaRioReviewViewModel

/**
 * Shows queue assistant leave applications and return reminders in the container
 * and reports their exposure and clicks.
 */
class VeltaRiaLeaveController(
    private val owner: LifecycleOwner,
    private val container: LinearLayout,
    private val model: MelvaRioReviewViewModel,
    private val refreshSeatCountdown: () -> Unit
) : DefaultLifecycleObserver {
    /**
     * Created on the first application and reused afterwards. It is inflated already attached, so
     * row order in the container follows inflation order.
     */
    private var applyBinding: VeltaRiaLeaveReportBinding? = null
    private var reviewBinding: VeltaRiaLeaveReportBinding? = null
    /**
     * Set true in onResume and false in onPause. Exposure reporting and the poll chain run only
     * while it is true.
     */
    private var resumed = false
    /**
     * Never reset once set, so a released controller cannot be revived.
     */
    private var released = false
    /**
     * The diagnostic runnable that trackBound posts to the apply row. It is cancelled before each
     * new post, so at most one is outstanding.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Leave id already reported as viewed. It is cleared when the application disappears, so the
     * same id reappearing is reported again.
     */
    private var lastLeaveId: Long? = null
    /**
     * The leave id paired with hasReminder; a change in either half counts as a new exposure.
     */
    private var lastReminderState: Pair<Long?, Boolean?>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val layoutRunnable = Runnable { reportExposure() }
    /**
     * Fires on every layout pass of the container's tree, so reportExposure runs often; only the
     * dedup keys keep reports to one per item.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        reportExposure()
    }
    private val pollRunnable = PollRunnable()

    init {
        // The listener is added before observing, so rows bound by the first state emission are
        // covered by layout-driven exposure checks.
        model.refreshSession()
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        model.state.observe(owner, ::handleState)
        model.error.observe(owner, ::handleError)
        // Lifecycle replays the owner's current state to a newly added observer, so an owner that
        // is already resumed triggers onResume here.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Fills the "ui_bound" detail payload with the operating flag and the visibility context at
     * bind time.
     */
    private fun recordBoundState(operating: Boolean, json: JSONObject) {
        json.put("operating", operating)
        json.put("resumed", resumed)
        json.put("lifecycle", owner.lifecycle.currentState.name)
        json.put("container_visible", container.visibility == View.VISIBLE)
    }

    /**
     * Runs one message-queue turn after binding. It drops the report if the controller was
     * released or the shown application changed to another leave id since it was posted.
     */
    private fun onLayoutPosted(
        attachment: VeltaRiaLeaveApplyAttachment, binding: VeltaRiaLeaveReportBinding
    ) {
        pendingRunnable = null
        if (released || model.state.value?.application?.leaveId != attachment.leaveId) {
            return
        }
        VeltaRiaLeaveReport.reportDetails("ui_layout", attachment.leaveId) {
            recordLayoutState(binding, it)
        }
    }

    /**
     * Snapshots the apply row's attachment, layout, size and on-screen rect, to show whether a
     * bound row actually became visible.
     */
    private fun recordLayoutState(binding: VeltaRiaLeaveReportBinding, json: JSONObject) {
        val visibleRect = Rect()
        json.put("shown", binding.rootLayout.isShown)
        json.put("attached", binding.rootLayout.isAttachedToWindow)
        json.put("laid_out", binding.rootLayout.isLaidOut)
        json.put("layout_requested", binding.rootLayout.isLayoutRequested)
        json.put("width_px", binding.rootLayout.width)
        json.put("height_px", binding.rootLayout.height)
        json.put("container_width_px", container.width)
        json.put("container_height_px", container.height)
        json.put("has_visible_rect", binding.rootLayout.getGlobalVisibleRect(visibleRect))
        json.put("visible_width_px", visibleRect.width())
        json.put("visible_height_px", visibleRect.height())
        json.put("window_visibility", binding.rootLayout.windowVisibility)
        json.put("lifecycle", owner.lifecycle.currentState.name)
        json.put("approve_enabled", binding.approveText.isEnabled)
        json.put("reject_enabled", binding.rejectText.isEnabled)
    }

    /**
     * Reads the model's current application at click time, not the bound one, and does nothing if
     * it is gone. The analytics value is 0 for approve while the review argument is 1; reject uses
     * 1 and 0.
     */
    private fun onApproveClick(view: View) {
        model.state.value?.application?.let { item ->
            trackEvent(-2911, item.leaveId, "button", 0, item.uid)
            model.review(1)
        }
    }

    private fun onRejectClick(view: View) {
        model.state.value?.application?.let { item ->
            trackEvent(-2911, item.leaveId, "button", 1, item.uid)
            model.review(0)
        }
    }

    /**
     * State 0 means a reminder is present and 1 means none, the same mapping the exposure report
     * uses.
     */
    private fun onReviewClick(view: View) {
        model.state.value?.notice?.let { item ->
            trackEvent(
                -2912,
                item.leaveId,
                "state",
                if (item.hasReminder()) 0 else 1
            )
            model.reviewNotice()
        }
    }

    private fun trackEvent(
        eventId: Int,
        leaveId: Long?,
        key: String,
        value: Int,
        anchorUid: Long? = null
    ) {
        AnalyticsReporter.reportClickWithExtra(
            container.context, eventId, 25, JsonParams().apply {
                put("leave_id", leaveId)
                put(key, value)
                put("anchor_uid", anchorUid)
            }.params.toString()
        )
    }

    /** Refreshes the return countdown once a second while resumed and on seat. */
    private inner class PollRunnable : Runnable {
        /**
         * Ends the chain without rescheduling when released, paused, the session check fails, the
         * user is off seat or there is no notice; bindState starts a new chain.
         */
        override fun run() {
            if (released || !resumed || !model.ensureSession()) {
                return
            }
            val state = model.state.value ?: return
            if (!state.onSeat || state.notice == null) {
                return
            }
            // Only redraws the countdown while the reminder row is shown, but the seat countdown
            // callback still runs on every tick.
            if (state.showNotice && container.isShown) {
                reviewBinding?.let { bindReturnCountdown(it, state.notice) }
            }
            refreshSeatCountdown()
            // bindState removes any queued tick before posting, so only one chain runs at a time.
            handler.postDelayed(this, 1_000L)
        }
    }

    /**
     * Called from the global layout listener and from the runnable posted after each bind.
     */
    fun reportExposure() {
        if (released || !resumed) {
            return
        }
        model.state.value?.let { state ->
            state.application?.let { item ->
                val leaveId = item.leaveId ?: return@let
                // Example: leave 42 bound but not yet laid out on screen sends nothing and leaves
                // lastLeaveId unchanged, so the next layout pass retries. Once visible it reports,
                // and later passes skip id 42.
                if (lastLeaveId != leaveId && applyBinding?.rootLayout.isViewVisible()) {
                    AnalyticsReporter.reportViewWithExtra(
                        container.context, -2911,
                        25, JsonParams().apply {
                            put("leave_id", leaveId)
                            put("anchor_uid", item.uid)
                        }.params.toString()
                    )
                    lastLeaveId = leaveId
                }
            }
            state.notice?.takeIf { state.showNotice }?.let { item ->
                val key = item.leaveId to item.hasReminder()
                // Example: key (42, true) reported, then the reminder clears to (42, false); the
                // key differs, so a second view event with state 1 is sent.
                if (key != lastReminderState && reviewBinding?.rootLayout.isViewVisible()) {
                    AnalyticsReporter.reportViewWithExtra(
                        container.context, -2912,
                        25, JsonParams().apply {
                            put("leave_id", item.leaveId)
                            put("state", if (item.hasReminder()) 0 else 1)
                        }.params.toString()
                    )
                    lastReminderState = key
                }
            }
        }
    }

    /**
     * True only for a non-null view that is attached, shown with all ancestors visible, and has a
     * non-empty on-screen rectangle.
     */
    private fun View?.isViewVisible(): Boolean {
        return this != null && isAttachedToWindow && isShown && getGlobalVisibleRect(Rect())
    }

    /**
     * Idempotent; called from onDestroy or directly by the host.
     */
    fun release() {
        if (released) {
            return
        }
        model.state.value?.application?.let { item ->
            VeltaRiaLeaveReport.reportDetails("controller_released", item.leaveId)
        }
        released = true
        // A dead ViewTreeObserver throws on listener removal, hence the isAlive check.
        container.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(layoutListener)
        pendingRunnable?.let { runnable -> applyBinding?.rootLayout?.removeCallbacks(runnable) }
        pendingRunnable = null
        owner.lifecycle.removeObserver(this)
        // removeObservers(owner) drops every observer registered with this owner on these
        // LiveData, not only this controller's.
        model.state.removeObservers(owner)
        model.error.removeObservers(owner)
        // Runs before the bindings are nulled so reset can still cancel the runnable posted on the
        // apply row.
        reset()
        applyBinding?.rootLayout?.let(container::removeView)
        reviewBinding?.rootLayout?.let(container::removeView)
        applyBinding = null
        reviewBinding = null
    }

    /**
     * Cancels the poll first; it is re-posted at the end only if the conditions still hold.
     */
    fun bindState(state: VeltaRiaLeaveState) {
        handler.removeCallbacks(pollRunnable)
        // The elvis branch runs only when there is no application, because bindUserInfo returns
        // Unit and the let result is never null. That branch hides the row but keeps it for reuse.
        state.application?.let { item ->
            val binding = applyBinding ?: inflateItem().also { created ->
                applyBinding = created
                // Listeners are attached once, at creation; they read the latest state, so
                // rebinding needs none.
                created.approveText.setOnClickListener(::onApproveClick)
                created.rejectText.setOnClickListener(::onRejectClick)
            }
            binding.rootLayout.visibility = View.VISIBLE
            binding.titleText.setText(R.string.queue_assistants_leave_title)
            // Both buttons stay disabled while a review operation is in flight.
            binding.approveText.isEnabled = !state.operating
            binding.rejectText.isEnabled = !state.operating
            // A null or blank message falls back to the default text.
            val message = if (item.message?.isBlank() == false) {
                item.message
            } else {
                container.context.getString(R.string.queue_assistants_leave_default_message)
            }
            bindUserInfo(binding, item.nickName, message, item.avatar)
        } ?: applyBinding?.rootLayout?.let { layout ->
            layout.visibility = View.GONE
        }

        val reminder = state.notice?.takeIf { state.showNotice }
        reminder?.let { notice ->
            val binding = reviewBinding ?: inflateItem().also { created ->
                reviewBinding = created
                // The reminder row reuses the same layout, hiding the approve and reject area and
                // showing the return button instead.
                created.reviewLayout.visibility = View.GONE
                created.returnText.visibility = View.VISIBLE
                created.returnText.setOnClickListener(::onReviewClick)
            }
            binding.rootLayout.visibility = View.VISIBLE
            binding.returnText.isEnabled = !state.operating
            bindUserInfo(
                binding, notice.reminderNickName, notice.reminderMessage, notice.reminderAvatar
            )
            binding.detailLayout.visibility = if (notice.hasReminder()) View.VISIBLE else View.GONE
            bindReturnCountdown(binding, notice)
        } ?: reviewBinding?.rootLayout?.let { layout ->
            layout.visibility = View.GONE
        }
        refreshSeatCountdown()
        // The container shows if either row has content; otherwise it is GONE.
        container.visibility = if (state.application != null || reminder != null) View.VISIBLE else View.GONE
        // Clearing the keys lets the same item report exposure again when it reappears.
        if (state.application == null) {
            lastLeaveId = null
        }
        if (reminder == null) {
            lastReminderState = null
        }
        // Remove then post, so only one exposure check is pending after a burst of binds.
        container.removeCallbacks(layoutRunnable)
        container.post(layoutRunnable)
        // Cancels the earlier diagnostic runnable before trackBound posts a fresh one for this
        // bind.
        pendingRunnable?.let { runnable -> applyBinding?.rootLayout?.removeCallbacks(runnable) }
        pendingRunnable = null
        state.application?.let { item ->
            trackBound(item, state.operating)
        }
        // The first tick comes one second after binding; onResume rebinds, so the poll resumes
        // after a pause.
        if (resumed && state.onSeat && state.notice != null) {
            handler.postDelayed(pollRunnable, 1_000L)
        }
    }

    /**
     * Example: nickname "A" and message "hi" give "A hi" with only "A" colored. A null nickname
     * gives just "hi" with no span and no leading space.
     */
    private fun bindUserInfo(
        binding: VeltaRiaLeaveReportBinding,
        nickName: String?,
        message: String?,
        avatar: String?
    ) {
        binding.avatarImage.apply {
            // The avatar view is hidden when the URL is blank, but the loader is still called with
            // it.
            visibility = if (avatar.isNullOrBlank()) View.GONE else View.VISIBLE
            ImageLoader.getInstance().display(context, this, avatar, UiUtils.imageOptions())
        }
        binding.messageText.text = SpannableStringBuilder().apply {
            append(nickName.orEmpty())
            if (isNotEmpty()) {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            container.context,
                            R.color.color_ffd47b
                        )
                    ), 0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (!nickName.isNullOrBlank() && !message.isNullOrBlank()) {
                append(' ')
            }
            append(message.orEmpty())
        }
    }

    /**
     * Reads server time once, so the overdue flag and the countdown text agree.
     */
    private fun bindReturnCountdown(
        binding: VeltaRiaLeaveReportBinding, notice: VeltaRiaLeaveNoticeAttachment
    ) {
        val now = UiUtils.serverTime()
        val overdue = notice.isOverdue(now)
        val countdown =
            LeaveNoticeFormatter.formatCountdown(notice, now) ?: return
        val suffix = container.context.getString(
            if (overdue) R.string.queue_assistants_return_overdue else R.string.queue_assistants_return_countdown,
            countdown
        )
        // The color and underline spans cover only the countdown suffix, not the title before it.
        binding.titleText.text = SpannableStringBuilder().apply {
            append(container.context.getString(R.string.queue_assistants_return_title))
            append(' ')
            val start = length
            append(suffix)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(container.context, R.color.color_ffd47b)),
                start,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(UnderlineSpan(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Overdue switches the string, the row background and the return-text color together.
        binding.rootLayout.setBackgroundResource(
            if (overdue) R.drawable.shape_b3ffa250_b3ffbbe1_b0_5_white30_r6
            else R.drawable.shape_b345efff_b381b7f0_b0_5_white30_r6
        )
        binding.returnText.setTextColor(
            ContextCompat.getColor(
                container.context,
                if (overdue) R.color.color_db7546 else R.color.color_2ca0af
            )
        )
    }

    /**
     * Ignored after release.
     */
    fun requestData() {
        if (!released) {
            model.refreshSession()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Stops the countdown chain; exposure reporting also stops while `resumed` is false.
     */
    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        handler.removeCallbacks(pollRunnable)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (released) {
            return
        }
        // Set before bindState so that rebinding can report exposure and restart the poll.
        resumed = true
        model.refreshSession()
        model.fetchReports()
        model.state.value?.let { state -> bindState(state) }
    }

    private fun handleState(state: VeltaRiaLeaveState) {
        if (!released) {
            bindState(state)
        }
    }

    /**
     * Null emissions are ignored. The model's error is cleared before it is shown.
     */
    private fun handleError(throwable: Throwable?) {
        if (!released && throwable != null) {
            model.clearError()
            UiUtils.showError(throwable)
        }
    }

    /**
     * Unlike release, this keeps the bindings, observers and layout listener. It cancels scheduled
     * work, clears the dedup keys so the next bind reports exposure again, and hides the
     * container.
     */
    fun reset() {
        handler.removeCallbacks(pollRunnable)
        container.removeCallbacks(layoutRunnable)
        lastLeaveId = null
        lastReminderState = null
        pendingRunnable?.let { runnable -> applyBinding?.rootLayout?.removeCallbacks(runnable) }
        pendingRunnable = null
        refreshSeatCountdown()
        container.visibility = View.GONE
    }

    /**
     * Each call appends a new row to the container, so callers keep and reuse the result.
     */
    private fun inflateItem(): VeltaRiaLeaveReportBinding {
        val binding = VeltaRiaLeaveReportBinding.inflate(
            LayoutInflater.from(container.context), container, true
        )
        return binding
    }

    /**
     * Does nothing before the apply row exists. Posting to the row's own view puts the diagnostic
     * after the current layout work in the main queue.
     */
    private fun trackBound(
        attachment: VeltaRiaLeaveApplyAttachment, operating: Boolean
    ) {
        val binding = applyBinding ?: return
        VeltaRiaLeaveReport.reportDetails("ui_bound", attachment.leaveId) {
            recordBoundState(operating, it)
        }
        pendingRunnable = Runnable {
            onLayoutPosted(attachment, binding)
        }.also(binding.rootLayout::post)
    }
}
