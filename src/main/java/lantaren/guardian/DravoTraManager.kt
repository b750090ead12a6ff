/*
 * Turns call-queue JSON into LiveData updates, and drives calling dialogs, a success dialog and a
 * draggable mini entry on a LantaRenActivity from them. parseCallQueue sets callQueueLiveData. The
 * observer set up by bind either tears everything down when the call is finished, or opens status
 * dialogs, shows the success dialog and updates the mini entry. A missing mini entry is requested
 * through miniEntryLiveData, whose own observer adds the view. The one-shot dialog flags and
 * currentCallQueue are shared across these steps, and resetState restores them on teardown.
 */
package lantaren.guardian

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.json.JsonUtils
import app.touch3.EdgeDragTouchListener
import app.ui.binding.GuardianRoomCallEntryBinding
import app.ui.binding.LantaRenActivityBinding
import app.util.SystemUtils
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog.DravoTraSuccessDialog
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog.GuardianCallingAuthorDialog
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog.GuardianCallingBystanderDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import cn.lannenia.sweet.R
import lantaren.guardian.viewmodel.DravoTraViewModel

/**
 * This is a process-wide singleton, so its flags and currentCallQueue outlive any one activity.
 * Each bind must be paired with an unbind for the same LantaRenActivity.
 */
object DravoTraManager {
    /**
     * Public holder of callQueueLiveData and miniEntryLiveData, and the only channel between
     * parsing and the activity observers.
     */
    val viewModel = DravoTraViewModel()

    /**
     * true means the dialog may still be shown, and each flag becomes false after the first show.
     * resetState restores both callingDialogShown and callFailedDialogShown to true.
     */
    private var callingDialogShown = true
    private var callFailedDialogShown = true

    /**
     * The queue handled last by the observer. showSuccessDialog compares the incoming status with
     * it, so it must still hold the previous queue while the handlers run.
     */
    private var currentCallQueue: UnionCallQueueBean? = null

    /**
     * Both observers are tied to the activity's lifecycle, so LiveData drops them when that
     * activity is destroyed.
     */
    fun bind(activity: LantaRenActivity, binding: LantaRenActivityBinding) {
        observeCallQueue(activity, binding)
        observeDismissState(activity, binding)
    }

    /**
     * Observers are removed before the value is cleared, so this activity never reacts to the
     * null. A later bind then receives null first, which counts as finished and runs
     * removeMiniEntry.
     */
    fun unbind(activity: LantaRenActivity) {
        resetState()
        val callQueueLiveData = viewModel.callQueueLiveData
        callQueueLiveData.removeObservers(activity)
        callQueueLiveData.value = null
    }

    /**
     * A null parse result or any exception clears the LiveData. For example, call_id null becomes
     * -1 and clears it, while call_id 5 posts the queue. Because value is assigned directly, this
     * has to run on the main thread.
     */
    fun parseCallQueue(data: String?, isPull: Boolean) {
        try {
            val callQueue = JsonUtils.fromJsonParameterized<UnionCallQueueBean>(data, UnionCallQueueBean::class.java)
            if (callQueue != null) {
                callQueue.pull = isPull
                // A call id that is missing or not positive means there is no active call
                viewModel.callQueueLiveData.value = if ((callQueue.call_id ?: -1L) <= 0L) null else callQueue
                return
            }
            viewModel.callQueueLiveData.value = null
        } catch (e: Exception) {
            viewModel.callQueueLiveData.value = null
        }
    }

    /**
     * Resets the flags, dismisses both calling dialogs by tag and detaches the entry view, found
     * by id anywhere in the activity.
     */
    fun removeMiniEntry(activity: LantaRenActivity) {
        resetState()
        val fragmentManager = activity.supportFragmentManager
        (fragmentManager.findFragmentByTag("GuardianCallingAuthorDialog") as? DialogFragment)?.dismissAllowingStateLoss()
        (fragmentManager.findFragmentByTag("GuardianCallingBystanderDialog") as? DialogFragment)?.dismissAllowingStateLoss()
        activity.findViewById<View>(R.id.unionCallMiniEntry)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    private fun observeCallQueue(activity: LantaRenActivity, binding: LantaRenActivityBinding) {
        // The order matters: showSuccessDialog reads currentCallQueue before it is replaced at the
        // end of the block. Assigning it earlier would make the status always equal and suppress
        // the success dialog.
        viewModel.callQueueLiveData.observe(activity, ObserverWrapper { callQueue ->
            if (isCallFinished(callQueue)) {
                currentCallQueue = null
                removeMiniEntry(activity)
                return@ObserverWrapper
            }

            // A null callQueue has already returned above, so this block always runs here.
            callQueue?.run {
                handleAssembleStatus(this, activity)
                showSuccessDialog(this, activity)
                updateMiniEntry(this, binding)
                currentCallQueue = this
            }
        })
    }

    private fun observeDismissState(activity: LantaRenActivity, binding: LantaRenActivityBinding) {
        // Adds the entry only on true, only if none is present and only while a call is active.
        // Repeated true values therefore never create a second entry.
        viewModel.miniEntryLiveData.observe(activity, ObserverWrapper { isShow ->
            if (!isShow) return@ObserverWrapper
            if (findMiniEntryView(binding) != null) return@ObserverWrapper
            val callQueue = viewModel.callQueueLiveData.value
            if (isCallFinished(callQueue)) return@ObserverWrapper

            addMiniEntry(activity, binding, callQueue)
        })
    }

    private fun handleAssembleStatus(callQueue: UnionCallQueueBean, activity: LantaRenActivity) {
        // Pulled queues never open dialogs, though the mini entry text still updates.
        if (callQueue.pull) return

        // Status 0 and status 3 each open the call dialog at most once until resetState. Other
        // statuses do nothing here.
        when (callQueue.assemble_status) {
            0 -> if (callingDialogShown) {
                callingDialogShown = false
                showCallDialog(callQueue, activity, isCallStatus = true)
            }
            3 -> if (callFailedDialogShown) {
                callFailedDialogShown = false
                showCallDialog(callQueue, activity, isCallStatus = true)
            }
            else -> Unit
        }
    }

    /**
     * Shows only on a change to status 1. For example, previous 0 and new 1 shows the dialog,
     * while previous 1 and new 1 is skipped. Calling dialogs are dismissed first so they do not
     * stay under it.
     */
    private fun showSuccessDialog(callQueue: UnionCallQueueBean, activity: LantaRenActivity) {
        if (callQueue.pull) return
        if (callQueue.assemble_status != 1) return
        if (currentCallQueue?.assemble_status == callQueue.assemble_status) return

        val fragmentManager = activity.supportFragmentManager
        (fragmentManager.findFragmentByTag("GuardianCallingAuthorDialog") as? DialogFragment)?.dismissAllowingStateLoss()
        (fragmentManager.findFragmentByTag("GuardianCallingBystanderDialog") as? DialogFragment)?.dismissAllowingStateLoss()
        DravoTraSuccessDialog.show(activity.supportFragmentManager, callQueue)
    }

    /**
     * The click listener captures this callQueue, so later queue updates change the text but not
     * the queue the click uses.
     */
    private fun addMiniEntry(
        activity: LantaRenActivity,
        binding: LantaRenActivityBinding,
        callQueue: UnionCallQueueBean?
    ) {
        val entry = GuardianRoomCallEntryBinding.inflate(activity.layoutInflater, binding.rootLayout, false)
        val params = buildLayoutParams(binding.rootLayout)
        binding.rootLayout.addView(entry.rootLayout, params)

        bindEntryListeners(callQueue, entry, activity, binding)
        entry.callStatusTv.text = getStatusText(callQueue)
    }

    /**
     * A missing entry is not added here. Setting miniEntryLiveData to true lets
     * observeDismissState add it after its guards.
     */
    private fun updateMiniEntry(callQueue: UnionCallQueueBean?, binding: LantaRenActivityBinding) {
        val entryView = findMiniEntryView(binding)
        if (entryView == null) {
            viewModel.miniEntryLiveData.value = true
        } else {
            GuardianRoomCallEntryBinding.bind(entryView).callStatusTv.text = getStatusText(callQueue)
        }
    }

    /**
     * Both branches give a 117×20 dp box with a 15 dp end margin. A ConstraintLayout root gets a
     * 0.53 vertical bias. Any other root gets a top margin of 53% of the screen height, for
     * example 1060 px on a 2000 px screen.
     */
    private fun buildLayoutParams(rootLayout: ViewGroup): ViewGroup.LayoutParams {
        if (rootLayout is ConstraintLayout) {
            return ConstraintLayout.LayoutParams(
                UiUtils.dp2px(117),
                UiUtils.dp2px(20)
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = UiUtils.dp2px(15)
                verticalBias = 0.53f
            }
        }

        val topMargin = (rootLayout.context.resources.displayMetrics.heightPixels * 0.53f).toInt()
        return FrameLayout.LayoutParams(
            UiUtils.dp2px(117),
            UiUtils.dp2px(20)
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            marginEnd = UiUtils.dp2px(15)
            this.topMargin = topMargin
        }
    }

    private fun bindEntryListeners(
        callQueue: UnionCallQueueBean?,
        entry: GuardianRoomCallEntryBinding,
        activity: LantaRenActivity,
        binding: LantaRenActivityBinding
    ) {
        // Clicks open the matching call dialog with isCallStatus false, unlike the automatic
        // opens.
        entry.rootLayout.setOnClickListener(DebouncedClickListener { view ->
            onMiniEntryClick(callQueue, activity, view)
        })

        // The drag listener is rebuilt after layout so its bottom limit uses the current top of
        // clBottomStub.
        entry.rootLayout.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onMiniEntryLayoutChange(
                binding,
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }

    private fun onMiniEntryClick(
        callQueue: UnionCallQueueBean?,
        activity: LantaRenActivity,
        view: View
    ) {
        showCallDialog(
            callQueue,
            activity,
            isCallStatus = false
        )
    }

    private fun onMiniEntryLayoutChange(
        binding: LantaRenActivityBinding,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // True when any edge moved, so a pure move without resizing also replaces the touch
        // listener.
        val sizeChanged =
            left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom
        if (!sizeChanged) return

        // Dragging is bounded below the status bar and above clBottomStub, and the view does not
        // snap to an edge.
        view.setOnTouchListener(
            EdgeDragTouchListener(
                bottomLimit = binding.clBottomStub.top,
                snapToEdge = false,
                topMargin = SystemUtils.getStatusBarHeight(view.context)
            )
        )
    }

    /**
     * Picks the author dialog when isMyRequestCall() is true and the bystander dialog otherwise.
     * It opens nothing if a dialog with that tag already exists.
     */
    private fun showCallDialog(
        callQueue: UnionCallQueueBean?,
        activity: LantaRenActivity,
        isCallStatus: Boolean,
    ) {
        callQueue ?: return
        if (callQueue.isMyRequestCall()) {
            if (activity.supportFragmentManager.findFragmentByTag("GuardianCallingAuthorDialog") == null) {
                activity.run {
                    GuardianCallingAuthorDialog.show(supportFragmentManager, isCallStatus)
                }
            }
        } else {
            if (activity.supportFragmentManager.findFragmentByTag("GuardianCallingBystanderDialog") == null) {
                activity.run {
                    GuardianCallingBystanderDialog.show(supportFragmentManager, isCallStatus)
                }
            }
        }
    }

    private fun getStatusText(callQueue: UnionCallQueueBean?): String {
        // Null and any status other than 0, 1 or 2 fall back to the calling text.
        return when (callQueue?.assemble_status) {
            0 -> UiUtils.getString(R.string.txt_guardian_calling)
            1 -> UiUtils.getString(R.string.txt_guardian_call_success)
            2 -> UiUtils.getString(R.string.txt_guardian_call_failed)
            else -> UiUtils.getString(R.string.txt_guardian_calling)
        }
    }

    private fun findMiniEntryView(binding: LantaRenActivityBinding): View? {
        return binding.rootLayout.findViewById(R.id.unionCallMiniEntry)
    }

    private fun isCallFinished(callQueue: UnionCallQueueBean?): Boolean {
        // Status 2 and a null queue count as finished. Every other status, including 3, keeps the
        // entry alive.
        return callQueue == null || callQueue.assemble_status == 2
    }

    private fun resetState() {
        // Setting false lets a later true be treated as a new request to add the entry.
        viewModel.miniEntryLiveData.value = false
        callingDialogShown = true
        callFailedDialogShown = true
        currentCallQueue = null
    }

    private fun getRoomCombineInfo(): LantaRenCombineInfo? {
        return LantaRenManager.getInstance().combineInfo
    }

    /**
     * Outside code may overwrite currentCallQueue, which changes whether the next status-1 update
     * shows the success dialog.
     */
    fun getCurrentCallQueue(): UnionCallQueueBean? = currentCallQueue

    fun setCurrentCallQueue(callQueue: UnionCallQueueBean?) {
        currentCallQueue = callQueue
    }

    fun getGuardianBeastCallInfo(): GuardianBeastCallInfoBean? {
        return getRoomCombineInfo()?.guardian_beast_call_info
    }

    /**
     * Does nothing when LantaRenManager has no combineInfo.
     */
    fun setGuardianBeastCallInfo(guardianBeastCallInfoBean: GuardianBeastCallInfoBean) {
        getRoomCombineInfo()?.guardian_beast_call_info = guardianBeastCallInfoBean
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. equals and hashCode delegate to the wrapped
     * function, so two wrappers around the same function instance count as the same observer.
     */
    private class ObserverWrapper<T>(
        private val function: kotlin.Function1<T, kotlin.Unit>
    ) : androidx.lifecycle.Observer<T>, kotlin.jvm.internal.FunctionAdapter {
        override fun getFunctionDelegate(): kotlin.Function<*> = function

        override fun equals(other: Any?): Boolean {
            if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
                return getFunctionDelegate() == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: T) {
            function(value)
        }
    }
}
