package cn.lannenia.common.dialog.managerv2

import app.dialog.DialogRequest

/**
 * The default strategy of a dialog group: each request waits in the group's queue, by priority,
 * until the dialog before it is gone; a forced request of higher priority replaces the dialog of
 * its class that is showing.
 */
class QueuedHandler() : DialogQueueOperations {

    /** The int argument is ignored. */
    constructor(unused: Int) : this()

    override fun enqueue(
        dialogRequest: DialogRequest,
        fragmentManagerGroup: DialogQueueManager.FragmentManagerGroup,
        dialogKey: String,
        override: Boolean
    ) {
        fragmentManagerGroup.enqueueWithPriority(dialogRequest, override, dialogKey)
    }

    override fun cancel(fragmentManagerGroup: DialogQueueManager.FragmentManagerGroup, dialogClazzName: String) {
        fragmentManagerGroup.cancel()
    }
}
