/*
 * Holds process-wide state for a union call: a view model with the call queue and a loading flag,
 * the last handled queue, and whether the calling dialog may still open on its own.
 * updateCallQueue parses incoming JSON into the queue. observeCallState ties the two observers to
 * an activity. dismissCallViews and resetCallState tear down the UI and the state.
 */
package union.presenter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.json.JsonUtils
import app.ui.binding.LantaRenActivityBinding
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.sweet.R

/**
 * Manages union call queue logic (status text, call views, etc.).
 */
object UnionCallManager {
    // Whether the calling dialog may still be shown automatically
    var callDialogEnabled = true

    // Call queue state that was handled last
    var currentCallQueue: UnionCallQueueBean? = null

    /**
     * A single instance serves the whole process, so every activity observing it shares the same
     * queue and loading flag.
     */
    val callViewModel = UnionCallQueueViewModel()

    fun updateCallQueue(json: String?, pull: Boolean) {
        val queue = JsonUtils.fromJsonParameterized<UnionCallQueueBean>(json, UnionCallQueueBean::class.java)
        // If parsing yields null, null is posted, and CallStatusObserver treats that as the end of
        // the call.
        queue?.pull = pull
        callViewModel.getCallQueue().value = queue
    }

    fun findCallEntryView(activityBinding: LantaRenActivityBinding): View? {
        // The search covers only the views below rootLayout and uses the id of the inflated entry.
        return activityBinding.rootLayout.findViewById<View>(R.id.union_call_mini_entry)
    }

    fun getCallStatusText(queue: UnionCallQueueBean): String {
        // Statuses 1, 2 and 3 each map to a fixed label; any other value gives an empty string.
        return when (queue.assemble_status) {
            1 -> "联盟集结中"
            2 -> "联盟集结成功"
            3 -> "联盟集结失败"
            else -> ""
        }
    }

    fun observeCallState(activity: LantaRenActivity, binding: LantaRenActivityBinding) {
        val viewModel = callViewModel
        viewModel.getCallQueue().observe(activity, CallStatusObserver(activity, binding))
        viewModel.getLoading().observe(activity, CallEntryObserver(binding, activity))
    }

    fun dismissCallViews(activity: LantaRenActivity) {
        val dialog = activity.supportFragmentManager.findFragmentByTag("UnionCallingDialog") as? DialogFragment
        dialog?.dismissAllowingStateLoss()
        // The entry is looked up across the whole activity and removed from whichever parent holds
        // it.
        val entryView = activity.findViewById<View>(R.id.union_call_mini_entry)
        val parent = entryView?.parent as? ViewGroup
        parent?.removeView(entryView)
    }

    fun resetCallState(activity: LantaRenActivity) {
        // The queue is cleared before its observers are removed, so CallStatusObserver still
        // receives the null and dismisses the call views. Setting loading to false then makes
        // CallEntryObserver return early.
        callViewModel.getCallQueue().setValue(null)
        callViewModel.getLoading().setValue(false)
        callViewModel.getCallQueue().removeObservers(activity)
        callDialogEnabled = true
        currentCallQueue = null
    }
}
