/*
 * Shows a bottom-sheet dialog where the user picks seats and issue types, may type a description,
 * and submits a stutter report through StutterViewModel. The companion show() adds the dialog only
 * when none is present and a snapshot can be built. onViewCreated wires adapters, listeners and
 * insets, then redraws the views from the view model's state LiveData on every change. Submitting
 * waits on a cooling-down check from DiagnoseTaskRepository, then rechecks the session and state
 * before calling submit. Dismissal and binding release dispose the pending subscription and detach
 * listeners and adapters.
 */
package cn.lannenia.peanut.module.lantaren.stutter.ui

import ui.stutter.StutterIssueAdapter
import ui.stutter.StutterSeatAdapter
import analytics2.AnalyticsReporter
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.ScaleXSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LantaRenStutterReportBinding
import cn.lannenia.common.dialog.managerv2.BaseBindingDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.view.DebouncedClickListener
import constants.StutterIssue
import diagnose.task.DiagnoseTaskRepository
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import org.json.JSONObject
import app.config.request.StutterRepository
import toast.ToastUtils
import stutter.viewmodel.StutterViewModel

class StutterReportDialog : BaseBindingDialogFragment<LantaRenStutterReportBinding>() {

    companion object {
        /**
         * Fragment tag that show() looks up, so at most one dialog with this tag is added to a
         * FragmentManager at a time.
         */
        const val TAG2 = "StutterReportDialog"
        /**
         * Adds the dialog only if the manager is not destroyed, no fragment has TAG2, and
         * buildSnapshot returns non-null; the snapshot itself is discarded.
         * commitNowAllowingStateLoss runs synchronously, so a call right after this one already
         * finds the tag. Exceptions are printed, not thrown.
         */
        fun show(manager: FragmentManager) {
            runCatching {
                if (manager.isDestroyed || manager.findFragmentByTag(TAG2) != null) return
                StutterRepository().buildSnapshot() ?: return
                manager.beginTransaction().add(StutterReportDialog(), TAG2).commitNowAllowingStateLoss()
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    /**
     * Scoped to this fragment, so the same view model outlives configuration-change recreation;
     * created lazily on first use.
     */
    private val viewModel by lazy { ViewModelProvider(this)[StutterViewModel::class.java] }

    /**
     * Held as fields so onBindingReleasing can drop them together with the views.
     */
    private var seatAdapter: StutterSeatAdapter? = null
    private var issueAdapter: StutterIssueAdapter? = null
    /**
     * Kept so the exact instance added in onViewCreated can be removed in onBindingReleasing.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Subscription to the cooling-down check started by submitReport.
     */
    private var disposable: Disposable? = null
    /**
     * Blocks a second submit while the cooling-down check is pending; cleared in its callback, on
     * dismiss and on binding release.
     */
    private var isSubmitting = false
    /**
     * Makes onResume send the exposure event only once per fragment instance.
     */
    private var hasReportedExposure = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWindowHeight(): Int = resources.getDimensionPixelSize(R.dimen.dimen_500_dp)

    override fun getThemeResId(): Int = R.style.dialog_bottom_anim

    /**
     * Sends room type and id as a JSON string to reportViewFull; it skips when the fragment has no
     * context or the room id is not positive, and runCatching swallows any failure.
     */
    private fun reportExposure() {
        runCatching {
            val context = context ?: return
            val lantaRenManager = LantaRenManager.getInstance()
            val roomId = lantaRenManager.lantaRenId
            if (roomId <= 0L) return
            val slMap = JSONObject()
                .put("room_type", lantaRenManager.lantaRenType)
                .put("room_id", roomId)
                .toString()
            AnalyticsReporter.reportViewFull(
                context,
                -525,
                25,
                "",
                slMap,
                "",
                0
            )
        }
    }

    private fun submitReport() {
        if (isSubmitting || !viewModel.validateState() || !viewModel.isSubmittable) return
        val state = viewModel.state.value ?: return
        // Only R.string.voice_room_stutter_valid means valid; any other resource is shown as a
        // toast and submission stops.
        val validationRes = state.getValidationMessageRes()
        if (validationRes != R.string.voice_room_stutter_valid) {
            ToastUtils.showAppResToast(validationRes)
            return
        }
        // Captured before the async wait so the callback can tell, via isSessionValid, whether the
        // session changed meanwhile.
        val sequence = DiagnoseTaskRepository.currentSequence()
        isSubmitting = true
        // An error in the stream becomes false, which reaches the callback as shouldReport = false
        // instead of failing.
        val coolingDown = DiagnoseTaskRepository.observeCoolingDown(state.snapshot.ownerId)
            .onErrorReturnItem(false)
        // isSubmitting is cleared first so every early return below leaves submitting possible
        // again.
        disposable = coolingDown.subscribe { shouldReport ->
            isSubmitting = false
            if (!DiagnoseTaskRepository.isSessionValid(state.snapshot.ownerId, sequence) || !viewModel.validateState()) return@subscribe
            // Identity check: if the state object was replaced while waiting, this stale
            // submission is dropped.
            if (viewModel.state.value !== state) return@subscribe
            val activity = activity as? LantaRenActivity
            // The key is passed only when viewModel.key is false, and the third argument is the
            // inverse of shouldReport; a non-null result is a string resource shown as a toast.
            val error = viewModel.submit(
                if (viewModel.key) null else activity?.getStutterReportKey(),
                activity?.getStutterReportExtra(),
                !shouldReport
            )
            error?.let { ToastUtils.showAppResToast(it) }
        }
    }

    /**
     * Sets bottom padding to the padding captured before any insets plus the system-bar bottom
     * inset. Using the captured value, not the current padding, keeps repeated dispatches from
     * adding up: 16px initial and a 48px bar give 64px every time. The insets are returned
     * unconsumed.
     */
    private fun WindowInsetsCompat.applyBottomInsets(
        binding: LantaRenStutterReportBinding,
        initialBottom: Int
    ): WindowInsetsCompat {
        val navBar = getInsets(WindowInsetsCompat.Type.systemBars())
        binding.contentLayout.setPadding(
            binding.contentLayout.paddingLeft,
            binding.contentLayout.paddingTop,
            binding.contentLayout.paddingRight,
            initialBottom + navBar.bottom
        )
        return this
    }

    /**
     * Appends the multi-select hint after the text with one space, then styles it. Empty hint or
     * blank text returns the input unchanged.
     */
    private fun CharSequence.highlightMultiSelectHint(): CharSequence {
        val hint = getString(R.string.voice_room_stutter_multi_select)
        if (hint.isEmpty() || isBlank()) return this
        // If the text already holds the hint it is not appended again; indexOf then uses its first
        // occurrence.
        val withHint = if (contains(hint)) this else trimEnd().toString() + " " + hint
        val start = withHint.indexOf(hint)
        val end = start + hint.length
        val targetSize = resources.getDimension(R.dimen.dimen_12_dp)
        // Index just past the last non-space character before the hint, so [shortTitleStart,
        // start) is the gap. For "Seats " + hint, start is 6 and shortTitleStart is 5, so the one
        // space is drawn twice as wide.
        val shortTitleStart = withHint.subSequence(0, start).indexOfLast { !it.isWhitespace() } + 1
        return SpannableString(withHint).apply {
            // Widens the whitespace between the title and the hint
            if (shortTitleStart < start) {
                setSpan(ScaleXSpan(2f), shortTitleStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.white_45)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Draws the hint smaller while keeping it vertically centred on the title
            setSpan(object : MetricAffectingSpan() {
                // Drawing reuses the measuring logic so the drawn size and shift match the
                // measured ones.
                override fun updateDrawState(tp: TextPaint) {
                    updateMeasureState(tp)
                }

                override fun updateMeasureState(tp: TextPaint) {
                    // Centre of ascent and descent relative to the baseline; ascent is negative.
                    // If the centre is -6px at the old size and -4px at the new one, baselineShift
                    // drops by 2, lifting the smaller hint so both centres line up.
                    val oldCenter = (tp.descent() + tp.ascent()) / 2f
                    tp.textSize = targetSize
                    val newCenter = (tp.descent() + tp.ascent()) / 2f
                    tp.baselineShift += (oldCenter - newCenter).roundToInt()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Disposes the pending submit and detaches adapters, click, text and inset listeners from
     * views that are being released, then drops the fragment's own references.
     */
    override fun onBindingReleasing() {
        disposable?.dispose()
        disposable = null
        isSubmitting = false
        withBinding {
            it.seatsRecycler.adapter = null
            it.issuesRecycler.adapter = null
            it.cancelTxt.setOnClickListener(null)
            it.closeLayout.setOnClickListener(null)
            it.submitTxt.setOnClickListener(null)
            it.noticeTxt.setOnClickListener(null)
            it.descriptionEt.removeTextChangedListener(textWatcher)
            ViewCompat.setOnApplyWindowInsetsListener(it.rootLayout, null)
        }
        textWatcher = null
        seatAdapter = null
        issueAdapter = null
    }

    @Deprecated("Deprecated in Java")
    override fun onDismiss(dialog: DialogInterface) {
        disposable?.dispose()
        disposable = null
        isSubmitting = false
        // The view model survives a configuration change, so stop() is skipped then; a null
        // activity counts as not changing, so stop() runs.
        if (activity?.isChangingConfigurations != true) {
            viewModel.stop()
        }
        super.onDismiss(dialog)
    }

    /**
     * Dismisses if the view model state is no longer valid; otherwise sends the exposure event the
     * first time only.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.validateState()) {
            dismissAllowingStateLoss()
            return
        }
        if (!hasReportedExposure) {
            hasReportedExposure = true
            reportExposure()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the view model whether the fragment is being restored from saved state.
        viewModel.startDiagnose(savedInstanceState != null)
        seatAdapter = StutterSeatAdapter { viewModel.toggleOption(it) }
        issueAdapter = StutterIssueAdapter { viewModel.toggleIssue(it) }
        withBinding { binding ->
            binding.seatsTitleTxt.text = binding.seatsTitleTxt.text.highlightMultiSelectHint()
            binding.issuesTitleTxt.text = binding.issuesTitleTxt.text.highlightMultiSelectHint()
            binding.seatsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.seatsRecycler.adapter = seatAdapter
            binding.issuesRecycler.layoutManager = GridLayoutManager(context, 3)
            binding.issuesRecycler.adapter = issueAdapter
            binding.cancelTxt.setOnClickListener { dismiss() }
            binding.closeLayout.setOnClickListener { dismiss() }
            binding.submitTxt.apply {
                // Starts disabled; the state observer enables it from isSubmittable.
                isEnabled = false
                setOnClickListener(DebouncedClickListener { submitReport() })
            }
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Updates the length counter and pushes the text to the view model. With 1 to 4
                // characters the part before the first '/' is coloured red; empty text stays
                // uncoloured.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    binding.descriptionCountTxt.text =
                        SpannableString(getString(R.string.common_text_length_200, text.length)).apply {
                            if (text.length < 5 && text.isNotEmpty()) {
                                setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_D73636)),
                                    0,
                                    indexOf('/'),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    viewModel.changeDescription(text)
                }
            }.also(binding.descriptionEt::addTextChangedListener)
            // Set after the watcher is attached so the restored description also updates the
            // counter and the view model.
            binding.descriptionEt.setText(viewModel.getDescription())
            // Captured once, before any inset dispatch, so applyBottomInsets always adds to the
            // original padding.
            val initialPaddingBottom = binding.contentLayout.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.rootLayout,
                OnApplyWindowInsetsListener { _, insets -> insets.applyBottomInsets(binding, initialPaddingBottom) }
            )
            // Forces an inset dispatch so the padding applies without waiting for a system change.
            ViewCompat.requestApplyInsets(binding.rootLayout)
        }
        // A null or inactive state dismisses the dialog before any view is touched.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == null || !state.active) {
                dismissAllowingStateLoss()
                return@observe
            }
            seatAdapter?.setState(state)
            issueAdapter?.setData(state.issues, viewModel.config?.validOptions().orEmpty())
            val toast = viewModel.takeErrorMessage()
            // A non-null message is shown as a text toast.
            if (toast != null) ToastUtils.showAppTextToast(toast)
            // Finished: passes report metadata to the activity when present, shows the success
            // toast and dismisses without redrawing the form.
            if (viewModel.isFinished) {
                val meta = viewModel.takeReportMeta()
                if (meta != null) (activity as? LantaRenActivity)?.onStutterReported(meta)
                ToastUtils.showAppResToast(R.string.voice_room_stutter_valid)
                dismissAllowingStateLoss()
                return@observe
            }
            withBinding {
                // Rebuilt from the config title on each update; with no config the blank text is
                // left unstyled.
                it.issuesTitleTxt.text = viewModel.config?.issueTitle.orEmpty().highlightMultiSelectHint()
                val loadFailed = viewModel.loadFailed
                // A load failure takes priority over loading, which takes priority over the config
                // description.
                it.noticeTxt.text = when {
                    loadFailed -> getString(R.string.error_failed_load_click_try_again)
                    viewModel.config == null -> getString(R.string.txt_loading_)
                    else -> viewModel.config?.description.orEmpty()
                }
                // Tapping the notice retries fetchConfig only after a failure; otherwise the
                // listener is removed.
                it.noticeTxt.setOnClickListener(if (loadFailed) View.OnClickListener { _ -> viewModel.fetchConfig() } else null)
                it.descriptionEt.isEnabled = !viewModel.isLoading
                // With no one on a seat, the empty text shows in place of the seat list.
                it.emptyTxt.visibility = if (state.snapshot.seats.isEmpty()) View.VISIBLE else View.GONE
                it.seatsRecycler.visibility = if (state.snapshot.seats.isEmpty()) View.GONE else View.VISIBLE
                it.submitTxt.isEnabled = viewModel.isSubmittable
                it.submitTxt.setText(if (viewModel.isLoading) R.string.txt_loading_ else R.string.voice_room_stutter_submit)
                // Disabled submit is dimmed to 40% opacity.
                it.submitTxt.alpha = if (it.submitTxt.isEnabled) 1f else 0.4f
                // Read before the visibility changes so scrolling happens only when OTHER becomes
                // newly selected, not on every update.
                val wasDescriptionVisible = it.descriptionLayout.visibility == View.VISIBLE
                val descriptionVisible = state.issues.contains(StutterIssue.OTHER)
                it.descriptionLayout.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
                if (descriptionVisible && !wasDescriptionVisible) {
                    // Runs later, so it rechecks attachment and visibility before scrolling to the
                    // bottom of the scroll view's content.
                    val scrollToDescription = Runnable {
                        runCatching {
                            if (!it.descriptionLayout.isAttachedToWindow || it.descriptionLayout.visibility != View.VISIBLE) return@runCatching
                            it.scrollView.smoothScrollTo(0, it.scrollView.getChildAt(0).height)
                        }
                    }
                    // If the layout is already measured with no layout pending, the scroll is
                    // posted now; otherwise it waits for the next layout pass.
                    if (it.descriptionLayout.isLaidOut && !it.descriptionLayout.isLayoutRequested) {
                        it.scrollView.post(scrollToDescription)
                    } else {
                        it.descriptionLayout.addOnLayoutChangeListener(
                            object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Removed first so the listener fires only once.
                                    it.descriptionLayout.removeOnLayoutChangeListener(this)
                                    it.scrollView.post(scrollToDescription)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

}
