package cn.lannenia.common.dialog.managerv2

import app.dialog.DialogRequest

/**
 * The strategy of a dialog group that shows each request at once, beside the dialogs already
 * showing, without waiting in the group's queue.
 */
class ImmediateHandler : DialogQueueOperations {

    override fun enqueue(
        dialogRequest: DialogRequest,
        fragmentManagerGroup: DialogQueueManager.FragmentManagerGroup,
        dialogKey: String,
        override: Boolean
    ) {
        fragmentManagerGroup.enqueueSequential(dialogRequest, dialogKey)
    }

    override fun cancel(fragmentManagerGroup: DialogQueueManager.FragmentManagerGroup, dialogClazzName: String) {
        fragmentManagerGroup.cancel()
    }
}
