/*
 * Reacts to each new call queue state from the view model by clearing, prompting or updating the
 * call UI. A null queue or status 3 ends the call: the stored state is cleared and the dialog and
 * entry are removed. Otherwise the observer may show the calling or success dialog. It then either
 * updates the entry's text or sets the loading flag so that CallEntryObserver builds the entry.
 * Finally it stores the queue as the last handled state, which the success check compares against.
 */
package union.presenter

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.ui.binding.UnionCallEntryBinding
import app.ui.binding.LantaRenActivityBinding
import cn.lannenia.peanut.module.union.bean.UnionCallQueueBean
import cn.lannenia.peanut.module.union.dialog.UnionCallSuccessDialog
import cn.lannenia.peanut.module.union.dialog.UnionCallingDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity

class CallStatusObserver(
    private val activity: LantaRenActivity,
    private val binding: LantaRenActivityBinding
) : Observer<UnionCallQueueBean?> {

    override fun onChanged(callQueue: UnionCallQueueBean?) {
        if (callQueue == null || callQueue.assemble_status == 3) {
            UnionCallManager.currentCallQueue = null
            UnionCallManager.dismissCallViews(activity)
            return
        }
        // The calling dialog opens on its own at most once, until resetCallState sets
        // callDialogEnabled back to true. It never opens for states marked pull.
        if (!callQueue.pull && UnionCallManager.callDialogEnabled && callQueue.assemble_status == 1) {
            UnionCallManager.callDialogEnabled = false
            val fragmentTag = "UnionCallingDialog"
            // The tag lookup keeps a second calling dialog from stacking on one already shown.
            if (activity.supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                UnionCallingDialog().apply {
                    arguments = bundleOf(Pair("object", true))
                }.show(activity.supportFragmentManager, fragmentTag)
            }
        }
        // Success is shown only on a change into status 2. A previous status of 1 followed by 2
        // shows it; 2 followed by 2 does not. After a reset the stored state is null, so the next
        // 2 shows it.
        if (!callQueue.pull && callQueue.assemble_status == 2 && UnionCallManager.currentCallQueue?.assemble_status != callQueue.assemble_status) {
            UnionCallSuccessDialog().apply {
                arguments = bundleOf(Pair("image_url", callQueue.assemble_success_img))
            }.show(activity.supportFragmentManager, "UnionCallSuccessDialog")
        }
        val entryView = UnionCallManager.findCallEntryView(binding)
        if (entryView == null) {
            // This triggers CallEntryObserver, which inflates the entry and sets its text from
            // this same queue.
            UnionCallManager.callViewModel.getLoading().value = true
        } else {
            UnionCallEntryBinding.bind(entryView).callStatusTv.text = UnionCallManager.getCallStatusText(callQueue)
        }
        // The queue is stored last so that the comparison above still sees the previous state.
        UnionCallManager.currentCallQueue = callQueue
    }
}
